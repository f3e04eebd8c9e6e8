/*
 * Gives typed access to the root ConstraintLayout and 27 child views of the
 * fragment_photo_together layout, so callers use fields instead of repeated id lookups. Both
 * inflate overloads build the tree from that layout and hand its root to bind. bind finds each
 * required child by id and only then calls the private constructor, and it also works on a tree
 * inflated elsewhere. Every field is final and set once. Since the constructor is reachable only
 * from bind, any instance that exists holds a non-null reference for each of the 28 views.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through getRoot
 * without knowing the concrete layout.
 */
public final class FragmentPhotoTogetherBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, and exposed only through getRoot; it is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout afterPictured;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView baseSetting;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final ImageView cameraSwitcher;

    @NonNull
    public final ImageView capturePreview;

    /**
     * Declared as the app's CameraCoverView, so the view at ccv_ads must be that class or a
     * subclass, or bind fails with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final CameraCoverView ccvAds;

    @NonNull
    public final ImageView downIcon;

    @NonNull
    public final ImageView flashSwitcher;

    @NonNull
    public final ImageView friend;

    @NonNull
    public final RecyclerView friends;

    /**
     * A CameraX PreviewView; this class only holds the reference, and nothing here connects it to
     * a camera.
     */
    @NonNull
    public final PreviewView layoutCameraPreview;

    @NonNull
    public final ConstraintLayout normal;

    @NonNull
    public final FrameLayout openSelector;

    @NonNull
    public final ConstraintLayout optPanel;

    @NonNull
    public final ImageView pictureButton;

    @NonNull
    public final ImageView pictureCancel;

    @NonNull
    public final FrameLayout pictureOptPanel;

    @NonNull
    public final FrameLayout previewRect;

    /**
     * Typed only as View, so bind accepts any view class at red_dot, and callers get no subclass
     * methods without their own cast.
     */
    @NonNull
    public final View redDot;

    @NonNull
    public final ImageView saveToHistory;

    @NonNull
    public final ImageView savingaction;

    @NonNull
    public final LinearLayout selectFriends;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final ImageView toFriend;

    @NonNull
    public final ImageView uploadSuccess;

    @NonNull
    public final FrameLayout uploadstatPanel;

    /**
     * Private so that instances come only from bind, after all 27 lookups returned non-null; the
     * arguments are stored as given, in field order, with no checks of their own.
     */
    private FragmentPhotoTogetherBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout afterPictured, @NonNull ImageView backBtn,
            @NonNull ImageView baseSetting, @NonNull LinearLayout bottomView,
            @NonNull ImageView cameraSwitcher, @NonNull ImageView capturePreview,
            @NonNull CameraCoverView ccvAds, @NonNull ImageView downIcon,
            @NonNull ImageView flashSwitcher, @NonNull ImageView friend,
            @NonNull RecyclerView friends, @NonNull PreviewView layoutCameraPreview,
            @NonNull ConstraintLayout normal, @NonNull FrameLayout openSelector,
            @NonNull ConstraintLayout optPanel, @NonNull ImageView pictureButton,
            @NonNull ImageView pictureCancel, @NonNull FrameLayout pictureOptPanel,
            @NonNull FrameLayout previewRect, @NonNull View redDot,
            @NonNull ImageView saveToHistory, @NonNull ImageView savingaction,
            @NonNull LinearLayout selectFriends, @NonNull ImageView setting,
            @NonNull ImageView toFriend, @NonNull ImageView uploadSuccess,
            @NonNull FrameLayout uploadstatPanel) {
        // Each field keeps the very view instance from the tree, so changes made through a field
        // act on the displayed view.
        this.rootView = rootView;
        this.afterPictured = afterPictured;
        this.backBtn = backBtn;
        this.baseSetting = baseSetting;
        this.bottomView = bottomView;
        this.cameraSwitcher = cameraSwitcher;
        this.capturePreview = capturePreview;
        this.ccvAds = ccvAds;
        this.downIcon = downIcon;
        this.flashSwitcher = flashSwitcher;
        this.friend = friend;
        this.friends = friends;
        this.layoutCameraPreview = layoutCameraPreview;
        this.normal = normal;
        this.openSelector = openSelector;
        this.optPanel = optPanel;
        this.pictureButton = pictureButton;
        this.pictureCancel = pictureCancel;
        this.pictureOptPanel = pictureOptPanel;
        this.previewRect = previewRect;
        this.redDot = redDot;
        this.saveToHistory = saveToHistory;
        this.savingaction = savingaction;
        this.selectFriends = selectFriends;
        this.setting = setting;
        this.toFriend = toFriend;
        this.uploadSuccess = uploadSuccess;
        this.uploadstatPanel = uploadstatPanel;
    }

    /**
     * The covariant ConstraintLayout return type spares callers a cast when they need
     * layout-specific methods on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params for the root
     * element, and the caller attaches the returned root itself.
     */
    @NonNull
    public static FragmentPhotoTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoTogetherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater would otherwise return parent
        // instead of the new tree's root, and bind needs that root; parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.fragment_photo_together, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it without a
        // check; the view is added after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root goes through the same checks as a direct bind call, so a layout
        // missing a required id fails here.
        return bind(root);
    }

    /**
     * Finds the 27 children in the order the fields are declared and returns a complete binding,
     * or throws for the first id it cannot find; rootView must be the layout's top view, since
     * lookups start below it.
     */
    @NonNull
    public static FragmentPhotoTogetherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed; the
        // labeled block gives all 27 failures one shared throw path after it.
        missingId: {
            id = R.id.after_pictured;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches; a view found with the wrong class throws
            // ClassCastException on this assignment instead of returning null.
            FrameLayout afterPictured = ViewBindings.findChildViewById(rootView, id);
            if (afterPictured == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.base_setting;
            ImageView baseSetting = ViewBindings.findChildViewById(rootView, id);
            if (baseSetting == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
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

            id = R.id.ccv_ads;
            CameraCoverView ccvAds = ViewBindings.findChildViewById(rootView, id);
            if (ccvAds == null) {
                break missingId;
            }

            id = R.id.downIcon;
            ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
            if (downIcon == null) {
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

            id = R.id.friends;
            RecyclerView friends = ViewBindings.findChildViewById(rootView, id);
            if (friends == null) {
                break missingId;
            }

            id = R.id.layout_camera_preview;
            PreviewView layoutCameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (layoutCameraPreview == null) {
                break missingId;
            }

            id = R.id.normal;
            ConstraintLayout normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.open_selector;
            FrameLayout openSelector = ViewBindings.findChildViewById(rootView, id);
            if (openSelector == null) {
                break missingId;
            }

            id = R.id.opt_panel;
            ConstraintLayout optPanel = ViewBindings.findChildViewById(rootView, id);
            if (optPanel == null) {
                break missingId;
            }

            id = R.id.picture_button;
            ImageView pictureButton = ViewBindings.findChildViewById(rootView, id);
            if (pictureButton == null) {
                break missingId;
            }

            id = R.id.picture_cancel;
            ImageView pictureCancel = ViewBindings.findChildViewById(rootView, id);
            if (pictureCancel == null) {
                break missingId;
            }

            id = R.id.picture_opt_panel;
            FrameLayout pictureOptPanel = ViewBindings.findChildViewById(rootView, id);
            if (pictureOptPanel == null) {
                break missingId;
            }

            id = R.id.preview_rect;
            FrameLayout previewRect = ViewBindings.findChildViewById(rootView, id);
            if (previewRect == null) {
                break missingId;
            }

            id = R.id.red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.save_to_history;
            ImageView saveToHistory = ViewBindings.findChildViewById(rootView, id);
            if (saveToHistory == null) {
                break missingId;
            }

            id = R.id.savingaction;
            ImageView savingaction = ViewBindings.findChildViewById(rootView, id);
            if (savingaction == null) {
                break missingId;
            }

            id = R.id.select_friends;
            LinearLayout selectFriends = ViewBindings.findChildViewById(rootView, id);
            if (selectFriends == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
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

            // Reached only when all 27 lookups succeeded; the cast to ConstraintLayout is checked
            // last, so a tree whose root is another class passes every child check and then throws
            // ClassCastException.
            return new FragmentPhotoTogetherBinding((ConstraintLayout) rootView, afterPictured,
                    backBtn, baseSetting, bottomView, cameraSwitcher, capturePreview, ccvAds,
                    downIcon, flashSwitcher, friend, friends, layoutCameraPreview, normal,
                    openSelector, optPanel, pictureButton, pictureCancel, pictureOptPanel,
                    previewRect, redDot, saveToHistory, savingaction, selectFriends, setting,
                    toFriend, uploadSuccess, uploadstatPanel);
        }
        // Reached only through a break. Example: if after_pictured and back_btn are found but
        // base_setting is absent, id still holds R.id.base_setting, and getResourceName turns it
        // into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly bound instance; only
        // the first missing id is reported, even if later ones are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
