/*
 * Gives typed access to the children of the fragment_take_picture layout, so callers reach each
 * view through a final field instead of repeated ID lookups. Callers start with either inflate
 * overload, which inflates the layout and passes its root to bind. bind looks up each required
 * child by ID, wraps four included sub-layouts in their own binding objects, and hands every
 * result to the private constructor. If any lookup returns null, bind stops at that ID and throws,
 * so a binding that is returned has every field set. The layout's root must be a ConstraintLayout,
 * because bind casts it to one.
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
import net.gallevio.lw.widget.groupPhoto.GroupImageView;

/**
 * Holds the views of one inflated layout. Instances come only from bind, because the constructor
 * is private. The fields keep references to live views, so a binding is only useful while that
 * view tree is still in use.
 */
public final class FragmentTakePictureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * after the cast to ConstraintLayout.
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
  public final TextView doneBtn;

  @NonNull
  public final LottieAnimationView downIcon;

  @NonNull
  public final FrameLayout expressionContainer;

  /**
   * A nested binding rather than a view. bind finds the included layout's root by ID and calls
   * ExpressionLayoutBinding.bind on it, so that binding's own required children must also be
   * present.
   */
  @NonNull
  public final ExpressionLayoutBinding expressionLayout;

  @NonNull
  public final LottieAnimationView expressionView;

  @NonNull
  public final ImageView flashSwitcher;

  @NonNull
  public final FrameLayout friend;

  /**
   * Declared as plain View because bind looks it up without a narrower cast. Any view class in the
   * layout satisfies it.
   */
  @NonNull
  public final View guide;

  @NonNull
  public final TogetherGestureImageView halfOtherPicture;

  @NonNull
  public final GroupImageView halfOtherPictureCover;

  @NonNull
  public final TextView idVideoPrepare;

  @NonNull
  public final PreviewView layoutCameraPreview;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ConstraintLayout normal;

  @NonNull
  public final ConstraintLayout openSelector;

  /**
   * A nested binding built from the view under R.id.paster_layout. Its fields reach into that
   * included layout instead of the outer tree.
   */
  @NonNull
  public final IncludePasterlayoutBinding pasterLayout;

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
   * Typed as plain View, like redDotAvatar and guide, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final View redDotAvatar;

  @NonNull
  public final ImageView saveToHistory;

  /**
   * A nested binding built from the view under R.id.select_friends with FriendLayoutBinding.bind.
   */
  @NonNull
  public final FriendLayoutBinding selectFriends;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout shotRly;

  /**
   * A nested binding built from the view under R.id.soft_input with
   * StickerInputMethodBinding.bind.
   */
  @NonNull
  public final StickerInputMethodBinding softInput;

  @NonNull
  public final TextSwitchButton switchButtonSw;

  @NonNull
  public final ConstraintLayout switchToHistory;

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
  public final TextView unreadCount;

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
   * Stores the given references without checking them; bind has already rejected nulls. Parameters
   * are positional and many share a type (over twenty are ImageView). Swapping two same-typed
   * arguments here or at the call in bind would still compile but would point fields at the wrong
   * views, so the order must match the call in bind exactly.
   */
  private FragmentTakePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout afterPictured, @NonNull ImageView backBtn,
      @NonNull ImageView baseSetting, @NonNull ConstraintLayout beforePicture,
      @NonNull FrameLayout beforeShare, @NonNull LinearLayout bottomView,
      @NonNull ImageView cameraSwitcher, @NonNull ImageView captureGuideIv,
      @NonNull RelativeLayout captureGuideRly, @NonNull TextView captureGuideSkipTv,
      @NonNull TextView captureGuideTv, @NonNull ImageView capturePreview,
      @NonNull CameraCoverView ccvAds, @NonNull ImageView changePosition,
      @NonNull TextView doneBtn, @NonNull LottieAnimationView downIcon,
      @NonNull FrameLayout expressionContainer, @NonNull ExpressionLayoutBinding expressionLayout,
      @NonNull LottieAnimationView expressionView, @NonNull ImageView flashSwitcher,
      @NonNull FrameLayout friend, @NonNull View guide,
      @NonNull TogetherGestureImageView halfOtherPicture,
      @NonNull GroupImageView halfOtherPictureCover, @NonNull TextView idVideoPrepare,
      @NonNull PreviewView layoutCameraPreview, @NonNull ImageView mainLogo,
      @NonNull ConstraintLayout normal, @NonNull ConstraintLayout openSelector,
      @NonNull IncludePasterlayoutBinding pasterLayout, @NonNull FrameLayout photoArea,
      @NonNull ImageView pictureButton, @NonNull ImageView pictureCancel,
      @NonNull FrameLayout pictureOptPanel, @NonNull FrameLayout previewRect, @NonNull View redDot,
      @NonNull View redDotAvatar, @NonNull ImageView saveToHistory,
      @NonNull FriendLayoutBinding selectFriends, @NonNull ImageView setting,
      @NonNull RelativeLayout shotRly, @NonNull StickerInputMethodBinding softInput,
      @NonNull TextSwitchButton switchButtonSw, @NonNull ConstraintLayout switchToHistory,
      @NonNull TextView textSend, @NonNull LinearLayout toFriend,
      @NonNull ImageView togetherBaseSetting, @NonNull ImageView togetherCameraSwitcher,
      @NonNull TogetherGestureImageView togetherCapturePreview,
      @NonNull ConstraintLayout togetherMode, @NonNull ImageView togetherPictureButton,
      @NonNull CustomSwitch togetherSwitch, @NonNull ImageView togetherTips,
      @NonNull TextView unreadCount, @NonNull ImageView uploadSuccess,
      @NonNull LottieAnimationView uploading, @NonNull ShootVideoView videoButton,
      @NonNull VideoPlayer videoPlay, @NonNull ImageView videoPlayState) {
    // Each assignment copies a reference. Nothing is inflated, looked up or validated in the
    // constructor.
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
    this.doneBtn = doneBtn;
    this.downIcon = downIcon;
    this.expressionContainer = expressionContainer;
    this.expressionLayout = expressionLayout;
    this.expressionView = expressionView;
    this.flashSwitcher = flashSwitcher;
    this.friend = friend;
    this.guide = guide;
    this.halfOtherPicture = halfOtherPicture;
    this.halfOtherPictureCover = halfOtherPictureCover;
    this.idVideoPrepare = idVideoPrepare;
    this.layoutCameraPreview = layoutCameraPreview;
    this.mainLogo = mainLogo;
    this.normal = normal;
    this.openSelector = openSelector;
    this.pasterLayout = pasterLayout;
    this.photoArea = photoArea;
    this.pictureButton = pictureButton;
    this.pictureCancel = pictureCancel;
    this.pictureOptPanel = pictureOptPanel;
    this.previewRect = previewRect;
    this.redDot = redDot;
    this.redDotAvatar = redDotAvatar;
    this.saveToHistory = saveToHistory;
    this.selectFriends = selectFriends;
    this.setting = setting;
    this.shotRly = shotRly;
    this.softInput = softInput;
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
    this.unreadCount = unreadCount;
    this.uploadSuccess = uploadSuccess;
    this.uploading = uploading;
    this.videoButton = videoButton;
    this.videoPlay = videoPlay;
    this.videoPlayState = videoPlayState;
  }

  /**
   * Returns the outermost view of the inflated layout. This is the view a host adds to its
   * hierarchy or returns as its content, and every field is a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Under LayoutInflater rules, the layout_* attributes on the XML root
   * are then not resolved against any container, and the new tree stays detached until someone
   * adds it.
   */
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView directly. With a null parent and false, this behaves like the one-argument
   * overload.
   */
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested.
    // LayoutInflater.inflate returns the parent, not the new root, when it attaches, and bind
    // needs the layout's own ConstraintLayout root. Passing parent still lets the root's layout
    // params be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
    if (attachToParent) {
      // Attaches manually, after inflation, so that root stays the layout's own root.
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search only beneath root, so attaching
    // does not change what bind finds.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, for example one a host inflated itself, and
   * builds the binding from its descendants. Each lookup is unchecked-cast to the field's type. A
   * view of a different class under a matching ID therefore fails with ClassCastException, not
   * with the missing-view exception below.
   */
  @NonNull
  public static FragmentTakePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block used as an early exit. The block ends in a return, so control reaches the code
    // after it only through a break, which happens exactly when a lookup came back null.
    missingId: {
      // Lookups run in field order, and the first null ends the search. For example, if both
      // back_btn and setting were absent, id would still hold R.id.back_btn at the break, and only
      // that name would appear in the message.
      id = R.id.after_pictured;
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

      id = R.id.changePosition;
      ImageView changePosition = ViewBindings.findChildViewById(rootView, id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.downIcon;
      LottieAnimationView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.expression_container;
      FrameLayout expressionContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressionContainer == null) {
        break missingId;
      }

      id = R.id.expression_layout;
      // Looked up as plain View because the match is the root of an included layout, which the
      // nested binding then wraps.
      View expressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressionLayout == null) {
        break missingId;
      }
      // Runs before the next lookup. If the included layout lacks one of its own required
      // children, ExpressionLayoutBinding.bind fails first, with its own message, and this method
      // never reaches the remaining IDs.
      ExpressionLayoutBinding binding_expressionLayout = ExpressionLayoutBinding.bind(expressionLayout);

      id = R.id.expressionView;
      LottieAnimationView expressionView = ViewBindings.findChildViewById(rootView, id);
      if (expressionView == null) {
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

      id = R.id.guide;
      // Any View subclass matches here, so this lookup can fail only by absence, not by type.
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.halfOtherPicture;
      TogetherGestureImageView halfOtherPicture = ViewBindings.findChildViewById(rootView, id);
      if (halfOtherPicture == null) {
        break missingId;
      }

      id = R.id.halfOtherPicture_cover;
      GroupImageView halfOtherPictureCover = ViewBindings.findChildViewById(rootView, id);
      if (halfOtherPictureCover == null) {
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

      id = R.id.paster_layout;
      // Same pattern as expression_layout: find the included root, then let its binding resolve
      // that layout's children.
      View pasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (pasterLayout == null) {
        break missingId;
      }
      // Any exception from IncludePasterlayoutBinding.bind propagates unchanged. This method does
      // not catch it, and id is not consulted for it.
      IncludePasterlayoutBinding binding_pasterLayout = IncludePasterlayoutBinding.bind(pasterLayout);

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

      id = R.id.select_friends;
      View selectFriends = ViewBindings.findChildViewById(rootView, id);
      if (selectFriends == null) {
        break missingId;
      }
      // Nested bind for the friend-selection include. Its failure also leaves the later lookups,
      // from setting onward, unrun.
      FriendLayoutBinding binding_selectFriends = FriendLayoutBinding.bind(selectFriends);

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

      id = R.id.soft_input;
      View softInput = ViewBindings.findChildViewById(rootView, id);
      if (softInput == null) {
        break missingId;
      }
      // Nested bind for the sticker input include, built the same way as the other three.
      StickerInputMethodBinding binding_softInput = StickerInputMethodBinding.bind(softInput);

      id = R.id.switch_button_sw;
      TextSwitchButton switchButtonSw = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSw == null) {
        break missingId;
      }

      id = R.id.switch_to_history;
      ConstraintLayout switchToHistory = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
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

      id = R.id.video_play_state;
      // Last lookup. Reaching the return means every one of the required views and all four nested
      // bindings were found.
      ImageView videoPlayState = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayState == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout, and another root type would
      // throw ClassCastException here, after all lookups succeeded. The four nested bindings are
      // passed in place of their raw views, matching the constructor's parameter types at those
      // positions.
      return new FragmentTakePictureBinding((ConstraintLayout) rootView, afterPictured, backBtn,
          baseSetting, beforePicture, beforeShare, bottomView, cameraSwitcher, captureGuideIv,
          captureGuideRly, captureGuideSkipTv, captureGuideTv, capturePreview, ccvAds,
          changePosition, doneBtn, downIcon, expressionContainer, binding_expressionLayout,
          expressionView, flashSwitcher, friend, guide, halfOtherPicture, halfOtherPictureCover,
          idVideoPrepare, layoutCameraPreview, mainLogo, normal, openSelector, binding_pasterLayout,
          photoArea, pictureButton, pictureCancel, pictureOptPanel, previewRect, redDot,
          redDotAvatar, saveToHistory, binding_selectFriends, setting, shotRly, binding_softInput,
          switchButtonSw, switchToHistory, textSend, toFriend, togetherBaseSetting,
          togetherCameraSwitcher, togetherCapturePreview, togetherMode, togetherPictureButton,
          togetherSwitch, togetherTips, unreadCount, uploadSuccess, uploading, videoButton,
          videoPlay, videoPlayState);
    }
    // Turns the numeric ID into its resource name, in package:id/entry form, such as
    // package:id/back_btn. id always comes from one of the R.id constants above, so it names an ID
    // defined in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException, so callers that catch by type must catch that
    // class. The message names only the first missing ID in lookup order, so after fixing one the
    // next run may report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
