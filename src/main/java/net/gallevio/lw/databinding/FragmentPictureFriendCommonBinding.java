/*
 * Binds the fragment_picture_friend_common layout: a LinearLayout root holding an ImageView at
 * friend_avatar and a TextView at friend_name. It follows the same inflate-then-bind path as
 * FragmentPictureFriendBinding and uses the same two ids. Its avatar only has to be an ImageView,
 * so the two bindings accept different layouts.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentPictureFriendCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Any ImageView subclass at friend_avatar passes bind, but callers see only ImageView methods
     * through this field.
     */
    @NonNull
    public final ImageView friendAvatar;

    @NonNull
    public final TextView friendName;

    private FragmentPictureFriendCommonBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView friendAvatar, @NonNull TextView friendName) {
        this.rootView = rootView;
        this.friendAvatar = friendAvatar;
        this.friendName = friendName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPictureFriendCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPictureFriendCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root; the manual addView then
        // attaches it, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_picture_friend_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPictureFriendCommonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.friend_avatar;
            ImageView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FragmentPictureFriendCommonBinding((LinearLayout) rootView, friendAvatar,
                    friendName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
