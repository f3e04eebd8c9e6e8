/*
 * Gives typed access to the root ConstraintLayout and 19 child views of the
 * fragment_picturefragment layout. Many ids match those in FragmentPhotoTogetherBinding, yet some
 * are typed differently here: picture_button is a plain View and savingaction a Button. As there,
 * the inflate overloads produce a root and bind looks up every child in field order, throwing on
 * the first missing one. The private constructor only stores the results, so every field of a
 * returned instance is non-null.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

/**
 * Instances are created only by bind; the class is final and holds no state beyond the view
 * references.
 */
public final class FragmentPicturefragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; callers attach or return this view, while the public fields point into
     * its subtree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout afterPictured;

    @NonNull
    public final ImageView cameraSwitcher;

    @NonNull
    public final ImageView capturePreview;

    @NonNull
    public final ImageView flashSwitcher;

    @NonNull
    public final ImageView friend;

    @NonNull
    public final ConstraintLayout normal;

    @NonNull
    public final ConstraintLayout optPanel;

    /**
     * Typed as View, so bind accepts any view class at picture_button; unlike the same id in
     * FragmentPhotoTogetherBinding, callers cannot use ImageView methods on it without a cast.
     */
    @NonNull
    public final View pictureButton;

    @NonNull
    public final FrameLayout pictureButtonPanel;

    @NonNull
    public final ImageView pictureCancel;

    @NonNull
    public final ImageView pictureDown;

    @NonNull
    public final FrameLayout previewRect;

    /**
     * A Button here but an ImageView in FragmentPhotoTogetherBinding, so each layout must declare
     * the class its own binding expects at savingaction, or bind throws ClassCastException.
     */
    @NonNull
    public final Button savingaction;

    @NonNull
    public final ImageView scrolltobottom;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final FrameLayout sharePanel;

    @NonNull
    public final ImageView toFriend;

    @NonNull
    public final ImageView uploadSuccess;

    @NonNull
    public final FrameLayout uploadstatPanel;

    /**
     * Stores the 19 views and the root exactly as bind passes them. The argument order must stay
     * in step with the call in bind, since several adjacent parameters share a type and a swap
     * would still compile.
     */
    private FragmentPicturefragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout afterPictured, @NonNull ImageView cameraSwitcher,
            @NonNull ImageView capturePreview, @NonNull ImageView flashSwitcher,
            @NonNull ImageView friend, @NonNull ConstraintLayout normal,
            @NonNull ConstraintLayout optPanel, @NonNull View pictureButton,
            @NonNull FrameLayout pictureButtonPanel, @NonNull ImageView pictureCancel,
            @NonNull ImageView pictureDown, @NonNull FrameLayout previewRect,
            @NonNull Button savingaction, @NonNull ImageView scrolltobottom,
            @NonNull ImageView setting, @NonNull FrameLayout sharePanel,
            @NonNull ImageView toFriend, @NonNull ImageView uploadSuccess,
            @NonNull FrameLayout uploadstatPanel) {
        this.rootView = rootView;
        this.afterPictured = afterPictured;
        this.cameraSwitcher = cameraSwitcher;
        this.capturePreview = capturePreview;
        this.flashSwitcher = flashSwitcher;
        this.friend = friend;
        this.normal = normal;
        this.optPanel = optPanel;
        this.pictureButton = pictureButton;
        this.pictureButtonPanel = pictureButtonPanel;
        this.pictureCancel = pictureCancel;
        this.pictureDown = pictureDown;
        this.previewRect = previewRect;
        this.savingaction = savingaction;
        this.scrolltobottom = scrolltobottom;
        this.setting = setting;
        this.sharePanel = sharePanel;
        this.toFriend = toFriend;
        this.uploadSuccess = uploadSuccess;
        this.uploadstatPanel = uploadstatPanel;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attaching; layout params on the root
     * element are then not resolved against any parent.
     */
    @NonNull
    public static FragmentPicturefragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPicturefragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root itself rather than parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_picturefragment, parent, false);
        // Requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a view tree inflated elsewhere, as long as its root is a
     * ConstraintLayout and every required id lies below it.
     */
    @NonNull
    public static FragmentPicturefragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // After a break, id holds the failing id because each lookup assigns it first; all 19
        // failures then share the single throw after the block.
        missingId: {
            id = R.id.after_pictured;
            FrameLayout afterPictured = ViewBindings.findChildViewById(rootView, id);
            if (afterPictured == null) {
                break missingId;
            }

            id = R.id.camera_switcher;
            ImageView cameraSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (cameraSwitcher == null) {
                break missingId;
            }

            id = R.id.capture_preview;
            ImageView capturePreview = ViewBindings.findChildViewById(rootView, id);
            if (capturePreview == null) {
                break missingId;
            }

            id = R.id.flash_switcher;
            ImageView flashSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (flashSwitcher == null) {
                break missingId;
            }

            id = R.id.friend;
            ImageView friend = ViewBindings.findChildViewById(rootView, id);
            if (friend == null) {
                break missingId;
            }

            id = R.id.normal;
            ConstraintLayout normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.opt_panel;
            ConstraintLayout optPanel = ViewBindings.findChildViewById(rootView, id);
            if (optPanel == null) {
                break missingId;
            }

            id = R.id.picture_button;
            // Assigned to View, so this lookup fails only when the id is absent, never on class.
            View pictureButton = ViewBindings.findChildViewById(rootView, id);
            if (pictureButton == null) {
                break missingId;
            }

            id = R.id.picture_button_panel;
            FrameLayout pictureButtonPanel = ViewBindings.findChildViewById(rootView, id);
            if (pictureButtonPanel == null) {
                break missingId;
            }

            id = R.id.picture_cancel;
            ImageView pictureCancel = ViewBindings.findChildViewById(rootView, id);
            if (pictureCancel == null) {
                break missingId;
            }

            id = R.id.picture_down;
            ImageView pictureDown = ViewBindings.findChildViewById(rootView, id);
            if (pictureDown == null) {
                break missingId;
            }

            id = R.id.preview_rect;
            FrameLayout previewRect = ViewBindings.findChildViewById(rootView, id);
            if (previewRect == null) {
                break missingId;
            }

            id = R.id.savingaction;
            // Here the generic lookup is cast to Button on assignment; a non-Button view at
            // savingaction throws ClassCastException rather than breaking out.
            Button savingaction = ViewBindings.findChildViewById(rootView, id);
            if (savingaction == null) {
                break missingId;
            }

            id = R.id.scrolltobottom;
            ImageView scrolltobottom = ViewBindings.findChildViewById(rootView, id);
            if (scrolltobottom == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.share_panel;
            FrameLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
            if (sharePanel == null) {
                break missingId;
            }

            id = R.id.to_friend;
            ImageView toFriend = ViewBindings.findChildViewById(rootView, id);
            if (toFriend == null) {
                break missingId;
            }

            id = R.id.upload_success;
            ImageView uploadSuccess = ViewBindings.findChildViewById(rootView, id);
            if (uploadSuccess == null) {
                break missingId;
            }

            id = R.id.uploadstat_panel;
            FrameLayout uploadstatPanel = ViewBindings.findChildViewById(rootView, id);
            if (uploadstatPanel == null) {
                break missingId;
            }

            // Only reached after all 19 lookups succeeded; the root cast is checked last, after
            // every child.
            return new FragmentPicturefragmentBinding((ConstraintLayout) rootView, afterPictured,
                    cameraSwitcher, capturePreview, flashSwitcher, friend, normal, optPanel,
                    pictureButton, pictureButtonPanel, pictureCancel, pictureDown, previewRect,
                    savingaction, scrolltobottom, setting, sharePanel, toFriend, uploadSuccess,
                    uploadstatPanel);
        }
        // Example: if the first twelve lookups succeed but savingaction is missing, id holds
        // R.id.savingaction, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent id is named, so fixing a layout may reveal further missing ids one
        // at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
