/*
 * Binds the fragment_picture_friend layout, whose root must be a LinearLayout with an AvatarView
 * at friend_avatar and a TextView at friend_name. The inflate overloads build the tree and pass
 * its root to bind. bind checks the two children in that order and either builds the instance or
 * throws, naming the first id it could not find.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class FragmentPictureFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The app's AvatarView; FragmentPictureFriendCommonBinding binds the same id as a plain
     * ImageView, so each layout must match the class its own binding expects.
     */
    @NonNull
    public final AvatarView friendAvatar;

    @NonNull
    public final TextView friendName;

    private FragmentPictureFriendBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView friendAvatar, @NonNull TextView friendName) {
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
    public static FragmentPictureFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPictureFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the LinearLayout root that bind casts;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_picture_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPictureFriendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.friend_avatar;
            AvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            return new FragmentPictureFriendBinding((LinearLayout) rootView, friendAvatar,
                    friendName);
        }
        // Example: the avatar is found but friend_name is not, so id still holds R.id.friend_name,
        // and that resource name ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
