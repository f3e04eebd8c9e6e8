/*
 * Wraps the views of the fragment_androidx_picture layout in one object that holds typed
 * references to its root ConstraintLayout and fifty-two child views. A caller gets an instance
 * from inflate, which builds the view tree from the layout resource, or from bind, when the tree
 * already exists; both paths end in bind. bind looks up every child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. An instance therefore exists
 * only when every view was found. All fields are final and are set once by the private
 * constructor.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;
import net.gallevio.lw.widget.CustomSwitch;
import net.gallevio.lw.widget.ShootVideoView;
import net.gallevio.lw.widget.TextSwitchButton;
import net.gallevio.lw.widget.TogetherGestureImageView;
import net.gallevio.lw.widget.VideoPlayer;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Each
 * public field mirrors the id it was looked up with, converted to camel case where the id uses
 * underscores.
 */
public final class FragmentAndroidxPictureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout afterPictured;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView baseSetting;

  @NonNull
  public final ConstraintLayout beforePicture;

  @NonNull
  public final FrameLayout beforeShare;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView cameraSwitcher;

  @NonNull
  public final ImageView captureGuideIv;

  @NonNull
  public final RelativeLayout captureGuideRly;

  @NonNull
  public final TextView captureGuideSkipTv;

  @NonNull
  public final TextView captureGuideTv;

  @NonNull
  public final ImageView capturePreview;

  @NonNull
  public final CameraCoverView ccvAds;

  @NonNull
  public final ImageView changePosition;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final ImageView flashSwitcher;

  @NonNull
  public final FrameLayout friend;

  @NonNull
  public final RecyclerView friends;

  @NonNull
  public final TogetherGestureImageView halfOtherPicture;

  @NonNull
  public final TextView idVideoPrepare;

  /**
   * Holds the view found under layout_camera_preview. Like every field, its declared type is
   * enforced when bind assigns the lookup result, so a layout view of another class fails there
   * and never reaches this field.
   */
  @NonNull
  public final PreviewView layoutCameraPreview;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ConstraintLayout normal;

  @NonNull
  public final ConstraintLayout openSelector;

  @NonNull
  public final FrameLayout photoArea;

  @NonNull
  public final ImageView pictureButton;

  @NonNull
  public final ImageView pictureCancel;

  @NonNull
  public final FrameLayout pictureOptPanel;

  @NonNull
  public final FrameLayout previewRect;

  /**
   * Declared as plain View, so only View methods are available without a cast; redDotAvatar below
   * is typed the same way.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final View redDotAvatar;

  @NonNull
  public final ImageView saveToHistory;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final LinearLayout selectFriends;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout shotRly;

  @NonNull
  public final TextSwitchButton switchButtonSw;

  @NonNull
  public final LinearLayout switchToHistory;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final LinearLayout toFriend;

  @NonNull
  public final ImageView togetherBaseSetting;

  @NonNull
  public final ImageView togetherCameraSwitcher;

  @NonNull
  public final TogetherGestureImageView togetherCapturePreview;

  @NonNull
  public final ConstraintLayout togetherMode;

  @NonNull
  public final ImageView togetherPictureButton;

  @NonNull
  public final CustomSwitch togetherSwitch;

  @NonNull
  public final ImageView togetherTips;

  @NonNull
  public final ImageView uploadSuccess;

  @NonNull
  public final LottieAnimationView uploading;

  @NonNull
  public final ShootVideoView videoButton;

  @NonNull
  public final VideoPlayer videoPlay;

  @NonNull
  public final ImageView videoPlayState;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, such as
   * the many ImageViews and several FrameLayouts, so reordering them here without changing the
   * call in bind would silently swap fields rather than fail to compile.
   */
  private FragmentAndroidxPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout afterPictured, @NonNull ImageView backBtn,
      @NonNull ImageView baseSetting, @NonNull ConstraintLayout beforePicture,
      @NonNull FrameLayout beforeShare, @NonNull LinearLayout bottomView,
      @NonNull ImageView cameraSwitcher, @NonNull ImageView captureGuideIv,
      @NonNull RelativeLayout captureGuideRly, @NonNull TextView captureGuideSkipTv,
      @NonNull TextView captureGuideTv, @NonNull ImageView capturePreview,
      @NonNull CameraCoverView ccvAds, @NonNull ImageView changePosition,
      @NonNull ImageView downIcon, @NonNull ImageView flashSwitcher, @NonNull FrameLayout friend,
      @NonNull RecyclerView friends, @NonNull TogetherGestureImageView halfOtherPicture,
      @NonNull TextView idVideoPrepare, @NonNull PreviewView layoutCameraPreview,
      @NonNull ImageView mainLogo, @NonNull ConstraintLayout normal,
      @NonNull ConstraintLayout openSelector, @NonNull FrameLayout photoArea,
      @NonNull ImageView pictureButton, @NonNull ImageView pictureCancel,
      @NonNull FrameLayout pictureOptPanel, @NonNull FrameLayout previewRect, @NonNull View redDot,
      @NonNull View redDotAvatar, @NonNull ImageView saveToHistory, @NonNull TextView selectAll,
      @NonNull LinearLayout selectFriends, @NonNull ImageView setting,
      @NonNull RelativeLayout shotRly, @NonNull TextSwitchButton switchButtonSw,
      @NonNull LinearLayout switchToHistory, @NonNull TextView textSend,
      @NonNull LinearLayout toFriend, @NonNull ImageView togetherBaseSetting,
      @NonNull ImageView togetherCameraSwitcher,
      @NonNull TogetherGestureImageView togetherCapturePreview,
      @NonNull ConstraintLayout togetherMode, @NonNull ImageView togetherPictureButton,
      @NonNull CustomSwitch togetherSwitch, @NonNull ImageView togetherTips,
      @NonNull ImageView uploadSuccess, @NonNull LottieAnimationView uploading,
      @NonNull ShootVideoView videoButton, @NonNull VideoPlayer videoPlay,
      @NonNull ImageView videoPlayState) {
    // One-to-one assignments with no checks, because bind has already rejected every null before
    // calling.
    this.rootView = rootView;
    this.afterPictured = afterPictured;
    this.backBtn = backBtn;
    this.baseSetting = baseSetting;
    this.beforePicture = beforePicture;
    this.beforeShare = beforeShare;
    this.bottomView = bottomView;
    this.cameraSwitcher = cameraSwitcher;
    this.captureGuideIv = captureGuideIv;
    this.captureGuideRly = captureGuideRly;
    this.captureGuideSkipTv = captureGuideSkipTv;
    this.captureGuideTv = captureGuideTv;
    this.capturePreview = capturePreview;
    this.ccvAds = ccvAds;
    this.changePosition = changePosition;
    this.downIcon = downIcon;
    this.flashSwitcher = flashSwitcher;
    this.friend = friend;
    this.friends = friends;
    this.halfOtherPicture = halfOtherPicture;
    this.idVideoPrepare = idVideoPrepare;
    this.layoutCameraPreview = layoutCameraPreview;
    this.mainLogo = mainLogo;
    this.normal = normal;
    this.openSelector = openSelector;
    this.photoArea = photoArea;
    this.pictureButton = pictureButton;
    this.pictureCancel = pictureCancel;
    this.pictureOptPanel = pictureOptPanel;
    this.previewRect = previewRect;
    this.redDot = redDot;
    this.redDotAvatar = redDotAvatar;
    this.saveToHistory = saveToHistory;
    this.selectAll = selectAll;
    this.selectFriends = selectFriends;
    this.setting = setting;
    this.shotRly = shotRly;
    this.switchButtonSw = switchButtonSw;
    this.switchToHistory = switchToHistory;
    this.textSend = textSend;
    this.toFriend = toFriend;
    this.togetherBaseSetting = togetherBaseSetting;
    this.togetherCameraSwitcher = togetherCameraSwitcher;
    this.togetherCapturePreview = togetherCapturePreview;
    this.togetherMode = togetherMode;
    this.togetherPictureButton = togetherPictureButton;
    this.togetherSwitch = togetherSwitch;
    this.togetherTips = togetherTips;
    this.uploadSuccess = uploadSuccess;
    this.uploading = uploading;
    this.videoButton = videoButton;
    this.videoPlay = videoPlay;
    this.videoPlayState = videoPlayState;
  }

  /**
   * Covariant override that returns ConstraintLayout instead of the View declared by ViewBinding,
   * so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, the same as the three-argument form with no parent and attachToParent
   * false. Layout params written on the root in the layout file are therefore not applied, since
   * there is no parent to generate them.
   */
  @NonNull
  public static FragmentAndroidxPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentAndroidxPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout's own root rather than
    // parent. A non-null parent still supplies the layout params the root is inflated with.
    View root = inflater.inflate(R.layout.fragment_androidx_picture, parent, false);
    // Attaching here, instead of letting the inflater do it, keeps root pointing at the layout
    // root, which bind must cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root may
    // already be a child of parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding all fifty-two ids, so it
   * can bind a view that was inflated elsewhere. Each call runs up to fifty-two lookups, stopping
   * at the first miss, and returns a new binding object.
   */
  @NonNull
  public static FragmentAndroidxPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as a forward jump. A failed lookup breaks out to the error code
    // below, and the success path returns from inside the block, so the code after the block runs
    // only on failure.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was not
      // found. For example, if back_btn is absent, the after_pictured lookup succeeds, id then
      // holds R.id.back_btn when the block exits, and no later lookup runs.
      id = R.id.after_pictured;
      // findChildViewById searches beneath rootView and returns null when the id is absent. The
      // generic result is cast to the declared local type at this assignment, so a view of another
      // class throws ClassCastException instead of breaking out.
      ConstraintLayout afterPictured = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.before_picture;
      ConstraintLayout beforePicture = ViewBindings.findChildViewById(rootView, id);
      if (beforePicture == null) {
        break missingId;
      }

      id = R.id.before_share;
      FrameLayout beforeShare = ViewBindings.findChildViewById(rootView, id);
      if (beforeShare == null) {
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

      id = R.id.capture_guide_iv;
      ImageView captureGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (captureGuideIv == null) {
        break missingId;
      }

      id = R.id.capture_guide_rly;
      RelativeLayout captureGuideRly = ViewBindings.findChildViewById(rootView, id);
      if (captureGuideRly == null) {
        break missingId;
      }

      id = R.id.capture_guide_skip_tv;
      TextView captureGuideSkipTv = ViewBindings.findChildViewById(rootView, id);
      if (captureGuideSkipTv == null) {
        break missingId;
      }

      id = R.id.capture_guide_tv;
      TextView captureGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (captureGuideTv == null) {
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

      // This id and several later ones, such as downIcon, halfOtherPicture, photoArea, videoPlay
      // and most together ids, are already camel case in the resource, so the field name equals
      // the id unchanged.
      id = R.id.changePosition;
      ImageView changePosition = ViewBindings.findChildViewById(rootView, id);
      if (changePosition == null) {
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
      FrameLayout friend = ViewBindings.findChildViewById(rootView, id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.friends;
      RecyclerView friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.halfOtherPicture;
      TogetherGestureImageView halfOtherPicture = ViewBindings.findChildViewById(rootView, id);
      if (halfOtherPicture == null) {
        break missingId;
      }

      id = R.id.id_video_prepare;
      TextView idVideoPrepare = ViewBindings.findChildViewById(rootView, id);
      if (idVideoPrepare == null) {
        break missingId;
      }

      id = R.id.layout_camera_preview;
      PreviewView layoutCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraPreview == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.normal;
      ConstraintLayout normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.open_selector;
      ConstraintLayout openSelector = ViewBindings.findChildViewById(rootView, id);
      if (openSelector == null) {
        break missingId;
      }

      id = R.id.photoArea;
      FrameLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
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

      // Because the local is typed as plain View, any view class under red_dot is accepted, and
      // the implicit cast at this assignment cannot fail.
      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.red_dot_avatar;
      View redDotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (redDotAvatar == null) {
        break missingId;
      }

      id = R.id.save_to_history;
      ImageView saveToHistory = ViewBindings.findChildViewById(rootView, id);
      if (saveToHistory == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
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

      id = R.id.shot_rly;
      RelativeLayout shotRly = ViewBindings.findChildViewById(rootView, id);
      if (shotRly == null) {
        break missingId;
      }

      id = R.id.switch_button_sw;
      TextSwitchButton switchButtonSw = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSw == null) {
        break missingId;
      }

      id = R.id.switch_to_history;
      LinearLayout switchToHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchToHistory == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.to_friend;
      LinearLayout toFriend = ViewBindings.findChildViewById(rootView, id);
      if (toFriend == null) {
        break missingId;
      }

      // These views are required like every other one. Only their presence under rootView matters,
      // not their visibility, since lookup by id ignores whether a view is shown.
      id = R.id.together_base_setting;
      ImageView togetherBaseSetting = ViewBindings.findChildViewById(rootView, id);
      if (togetherBaseSetting == null) {
        break missingId;
      }

      id = R.id.togetherCameraSwitcher;
      ImageView togetherCameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (togetherCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.togetherCapturePreview;
      TogetherGestureImageView togetherCapturePreview = ViewBindings.findChildViewById(rootView, id);
      if (togetherCapturePreview == null) {
        break missingId;
      }

      id = R.id.togetherMode;
      ConstraintLayout togetherMode = ViewBindings.findChildViewById(rootView, id);
      if (togetherMode == null) {
        break missingId;
      }

      id = R.id.togetherPictureButton;
      ImageView togetherPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (togetherPictureButton == null) {
        break missingId;
      }

      id = R.id.togetherSwitch;
      CustomSwitch togetherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (togetherSwitch == null) {
        break missingId;
      }

      id = R.id.togetherTips;
      ImageView togetherTips = ViewBindings.findChildViewById(rootView, id);
      if (togetherTips == null) {
        break missingId;
      }

      id = R.id.upload_success;
      ImageView uploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccess == null) {
        break missingId;
      }

      id = R.id.uploading;
      LottieAnimationView uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }

      id = R.id.video_button;
      ShootVideoView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.videoPlay;
      VideoPlayer videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all fifty-two views were found,
      // which is what makes every field non-null.
      id = R.id.video_play_state;
      ImageView videoPlayState = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were already found. The argument order must
      // match the constructor's parameter list exactly.
      return new FragmentAndroidxPictureBinding((ConstraintLayout) rootView, afterPictured, backBtn,
          baseSetting, beforePicture, beforeShare, bottomView, cameraSwitcher, captureGuideIv,
          captureGuideRly, captureGuideSkipTv, captureGuideTv, capturePreview, ccvAds,
          changePosition, downIcon, flashSwitcher, friend, friends, halfOtherPicture,
          idVideoPrepare, layoutCameraPreview, mainLogo, normal, openSelector, photoArea,
          pictureButton, pictureCancel, pictureOptPanel, previewRect, redDot, redDotAvatar,
          saveToHistory, selectAll, selectFriends, setting, shotRly, switchButtonSw,
          switchToHistory, textSend, toFriend, togetherBaseSetting, togetherCameraSwitcher,
          togetherCapturePreview, togetherMode, togetherPictureButton, togetherSwitch, togetherTips,
          uploadSuccess, uploading, videoButton, videoPlay, videoPlayState);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message names a layout id instead of a number. It throws rather than returning null when
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to signal that a required view is null; the message ends
    // with the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
