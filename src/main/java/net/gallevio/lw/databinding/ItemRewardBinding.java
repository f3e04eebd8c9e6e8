/*
 * Wraps the item_reward layout so callers reach its avatar, photo, text, image and progress views
 * through final fields instead of repeated id lookups. Both inflate overloads inflate the layout
 * and then hand the root to bind. bind is the one place where the children are found and checked.
 * A missing child makes bind throw rather than return a partly filled binding, so every instance
 * has all fields non-null.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.ProgressBarView;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ItemRewardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarView iconAvatar;

    @NonNull
    public final AvatarView iconPhoto;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final ImageView isReceiveIv;

    /**
     * Not a child lookup: bind sets this to the root itself, so itemRly and getRoot() return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemRly;

    @NonNull
    public final RelativeLayout photoFly;

    @NonNull
    public final ProgressBarView progressPb;

    @NonNull
    public final TextView stateTv;

    private ItemRewardBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView iconAvatar,
            @NonNull AvatarView iconPhoto, @NonNull TextView infoTv,
            @NonNull ImageView isReceiveIv, @NonNull RelativeLayout itemRly,
            @NonNull RelativeLayout photoFly, @NonNull ProgressBarView progressPb,
            @NonNull TextView stateTv) {
        this.rootView = rootView;
        this.iconAvatar = iconAvatar;
        this.iconPhoto = iconPhoto;
        this.infoTv = infoTv;
        this.isReceiveIv = isReceiveIv;
        this.itemRly = itemRly;
        this.photoFly = photoFly;
        this.progressPb = progressPb;
        this.stateTv = stateTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. A given parent only supplies
        // LayoutParams here, and attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.item_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRewardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.icon_avatar;
            // findChildViewById returns null when no view with this id exists below rootView; the
            // root itself is never matched. Each null jumps to the throw with id still holding
            // this lookup's id.
            AvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.icon_photo;
            AvatarView iconPhoto = ViewBindings.findChildViewById(rootView, id);
            if (iconPhoto == null) {
                break missingId;
            }

            id = R.id.info_tv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.is_receive_iv;
            ImageView isReceiveIv = ViewBindings.findChildViewById(rootView, id);
            if (isReceiveIv == null) {
                break missingId;
            }

            // The root doubles as itemRly. This cast, and the one in the constructor call, throw
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout itemRly = (RelativeLayout) rootView;

            id = R.id.photo_fly;
            RelativeLayout photoFly = ViewBindings.findChildViewById(rootView, id);
            if (photoFly == null) {
                break missingId;
            }

            id = R.id.progress_pb;
            ProgressBarView progressPb = ViewBindings.findChildViewById(rootView, id);
            if (progressPb == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            return new ItemRewardBinding((RelativeLayout) rootView, iconAvatar, iconPhoto, infoTv,
                    isReceiveIv, itemRly, photoFly, progressPb, stateTv);
        }
        // Lookups run in a fixed order, so only the first absent id is reported. For example, if
        // info_tv and state_tv are both missing, id holds R.id.info_tv at the break and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
