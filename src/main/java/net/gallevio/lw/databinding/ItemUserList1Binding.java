/*
 * Binds the item_user_list1 layout, a ConstraintLayout with twenty-one required child views. These
 * include containers (iul_styles_1 and iul_styles_2 as ConstraintLayouts, iul_styles_3 as a
 * RelativeLayout), avatars, images, text views and plain views. bind looks up each child by id in
 * a fixed order. It stops at the first one that cannot be found and throws with its resource name;
 * otherwise it hands all of them, with the cast root, to the private constructor. Both inflate
 * overloads inflate the layout and end in bind, so every instance has all fields non-null.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ItemUserList1Binding implements ViewBinding {

    /**
     * The inflated or supplied root, cast to ConstraintLayout in bind and returned unchanged by
     * getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * iul2View.
     */
    @NonNull
    public final View dividingLineV;

    @NonNull
    public final AvatarView friendAvatar;

    @NonNull
    public final AppCompatImageView iul1Ima;

    @NonNull
    public final AppCompatTextView iul1Title;

    @NonNull
    public final AppCompatTextView iul2Add;

    @NonNull
    public final AppCompatImageView iul2Del;

    @NonNull
    public final RoundImageView iul2Ima1;

    @NonNull
    public final AppCompatTextView iul2Name;

    @NonNull
    public final AppCompatImageView iul2Right;

    @NonNull
    public final ConstraintLayout iul2Send;

    @NonNull
    public final View iul2View;

    @NonNull
    public final AppCompatTextView iul3Go;

    @NonNull
    public final ImageView iul3Ima;

    @NonNull
    public final AppCompatTextView iul3Title;

    @NonNull
    public final AppCompatTextView iulPhoneNumber;

    @NonNull
    public final AppCompatImageView iulSnetIma;

    @NonNull
    public final ConstraintLayout iulStyles1;

    @NonNull
    public final ConstraintLayout iulStyles2;

    @NonNull
    public final RelativeLayout iulStyles3;

    @NonNull
    public final AvatarView ivAvatarView;

    @NonNull
    public final AppCompatImageView ivLabelNew;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     * Each field is assigned from the argument of the same name.
     */
    private ItemUserList1Binding(@NonNull ConstraintLayout rootView, @NonNull View dividingLineV,
            @NonNull AvatarView friendAvatar, @NonNull AppCompatImageView iul1Ima,
            @NonNull AppCompatTextView iul1Title, @NonNull AppCompatTextView iul2Add,
            @NonNull AppCompatImageView iul2Del, @NonNull RoundImageView iul2Ima1,
            @NonNull AppCompatTextView iul2Name, @NonNull AppCompatImageView iul2Right,
            @NonNull ConstraintLayout iul2Send, @NonNull View iul2View,
            @NonNull AppCompatTextView iul3Go, @NonNull ImageView iul3Ima,
            @NonNull AppCompatTextView iul3Title, @NonNull AppCompatTextView iulPhoneNumber,
            @NonNull AppCompatImageView iulSnetIma, @NonNull ConstraintLayout iulStyles1,
            @NonNull ConstraintLayout iulStyles2, @NonNull RelativeLayout iulStyles3,
            @NonNull AvatarView ivAvatarView, @NonNull AppCompatImageView ivLabelNew) {
        this.rootView = rootView;
        this.dividingLineV = dividingLineV;
        this.friendAvatar = friendAvatar;
        this.iul1Ima = iul1Ima;
        this.iul1Title = iul1Title;
        this.iul2Add = iul2Add;
        this.iul2Del = iul2Del;
        this.iul2Ima1 = iul2Ima1;
        this.iul2Name = iul2Name;
        this.iul2Right = iul2Right;
        this.iul2Send = iul2Send;
        this.iul2View = iul2View;
        this.iul3Go = iul3Go;
        this.iul3Ima = iul3Ima;
        this.iul3Title = iul3Title;
        this.iulPhoneNumber = iulPhoneNumber;
        this.iulSnetIma = iulSnetIma;
        this.iulStyles1 = iulStyles1;
        this.iulStyles2 = iulStyles2;
        this.iulStyles3 = iulStyles3;
        this.ivAvatarView = ivAvatarView;
        this.ivLabelNew = ivLabelNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserList1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserList1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A given parent only supplies LayoutParams, and
        // attachToParent is honoured by the addView call below.
        View root = inflater.inflate(R.layout.item_user_list1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserList1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.dividing_line_v;
            // If rootView is not a ViewGroup, findChildViewById returns null for every id. This
            // first lookup then already breaks out, and the message names dividing_line_v.
            View dividingLineV = ViewBindings.findChildViewById(rootView, id);
            if (dividingLineV == null) {
                break missingId;
            }

            id = R.id.friend_avatar;
            // The generic result is cast to the declared type at this assignment. A view with this
            // id but of another class fails with ClassCastException here instead of reaching the
            // null check. The same applies to every typed lookup below.
            AvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.iul_1_ima;
            AppCompatImageView iul1Ima = ViewBindings.findChildViewById(rootView, id);
            if (iul1Ima == null) {
                break missingId;
            }

            id = R.id.iul_1_title;
            AppCompatTextView iul1Title = ViewBindings.findChildViewById(rootView, id);
            if (iul1Title == null) {
                break missingId;
            }

            id = R.id.iul_2_add;
            AppCompatTextView iul2Add = ViewBindings.findChildViewById(rootView, id);
            if (iul2Add == null) {
                break missingId;
            }

            id = R.id.iul_2_del;
            AppCompatImageView iul2Del = ViewBindings.findChildViewById(rootView, id);
            if (iul2Del == null) {
                break missingId;
            }

            id = R.id.iul_2_ima1;
            RoundImageView iul2Ima1 = ViewBindings.findChildViewById(rootView, id);
            if (iul2Ima1 == null) {
                break missingId;
            }

            id = R.id.iul_2_name;
            AppCompatTextView iul2Name = ViewBindings.findChildViewById(rootView, id);
            if (iul2Name == null) {
                break missingId;
            }

            id = R.id.iul_2_right;
            AppCompatImageView iul2Right = ViewBindings.findChildViewById(rootView, id);
            if (iul2Right == null) {
                break missingId;
            }

            id = R.id.iul_2_send;
            // The search covers nested views as well as direct children, but never the root
            // itself. When more than one child subtree holds this id, the first one in child order
            // wins.
            ConstraintLayout iul2Send = ViewBindings.findChildViewById(rootView, id);
            if (iul2Send == null) {
                break missingId;
            }

            id = R.id.iul_2_view;
            View iul2View = ViewBindings.findChildViewById(rootView, id);
            if (iul2View == null) {
                break missingId;
            }

            id = R.id.iul_3_go;
            AppCompatTextView iul3Go = ViewBindings.findChildViewById(rootView, id);
            if (iul3Go == null) {
                break missingId;
            }

            id = R.id.iul_3_ima;
            ImageView iul3Ima = ViewBindings.findChildViewById(rootView, id);
            if (iul3Ima == null) {
                break missingId;
            }

            id = R.id.iul_3_title;
            AppCompatTextView iul3Title = ViewBindings.findChildViewById(rootView, id);
            if (iul3Title == null) {
                break missingId;
            }

            id = R.id.iul_phone_number;
            AppCompatTextView iulPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (iulPhoneNumber == null) {
                break missingId;
            }

            id = R.id.iul_snet_ima;
            AppCompatImageView iulSnetIma = ViewBindings.findChildViewById(rootView, id);
            if (iulSnetIma == null) {
                break missingId;
            }

            id = R.id.iul_styles_1;
            // iul_styles_1, iul_styles_2 and iul_styles_3 are looked up like any other child. A
            // missing container fails the whole bind even though all earlier views were found.
            ConstraintLayout iulStyles1 = ViewBindings.findChildViewById(rootView, id);
            if (iulStyles1 == null) {
                break missingId;
            }

            id = R.id.iul_styles_2;
            ConstraintLayout iulStyles2 = ViewBindings.findChildViewById(rootView, id);
            if (iulStyles2 == null) {
                break missingId;
            }

            id = R.id.iul_styles_3;
            RelativeLayout iulStyles3 = ViewBindings.findChildViewById(rootView, id);
            if (iulStyles3 == null) {
                break missingId;
            }

            id = R.id.iv_avatarView;
            AvatarView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarView == null) {
                break missingId;
            }

            id = R.id.iv_label_new;
            AppCompatImageView ivLabelNew = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelNew == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeeded. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemUserList1Binding((ConstraintLayout) rootView, dividingLineV,
                    friendAvatar, iul1Ima, iul1Title, iul2Add, iul2Del, iul2Ima1, iul2Name,
                    iul2Right, iul2Send, iul2View, iul3Go, iul3Ima, iul3Title, iulPhoneNumber,
                    iulSnetIma, iulStyles1, iulStyles2, iulStyles3, ivAvatarView, ivLabelNew);
        }
        // Example: with every view present except iv_label_new, twenty lookups pass, id is
        // R.id.iv_label_new at the break, and the message names that resource. With iul_2_del and
        // iv_label_new both missing, only iul_2_del is reported, because its check comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
