/*
 * Binds the activity_image_crop layout, whose root is a FrameLayout, to two ImageViews and a
 * CustomCropView found by id. bind checks the three ids in order and throws, naming the first one
 * missing; otherwise it returns the instance.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CustomCropView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelCrop;

  @NonNull
  public final ImageView doneCrop;

  /**
   * ucropFrame refers to the same object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final CustomCropView weixinActUcrop;

  private ActivityImageCropBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelCrop,
      @NonNull ImageView doneCrop, @NonNull FrameLayout ucropFrame,
      @NonNull CustomCropView weixinActUcrop) {
    this.rootView = rootView;
    this.cancelCrop = cancelCrop;
    this.doneCrop = doneCrop;
    this.ucropFrame = ucropFrame;
    this.weixinActUcrop = weixinActUcrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_crop;
      ImageView cancelCrop = ViewBindings.findChildViewById(rootView, id);
      if (cancelCrop == null) {
        break missingId;
      }

      id = R.id.done_crop;
      ImageView doneCrop = ViewBindings.findChildViewById(rootView, id);
      if (doneCrop == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. A root that is not a FrameLayout therefore
      // throws ClassCastException instead of the missing-id error.
      FrameLayout ucropFrame = (FrameLayout) rootView;

      id = R.id.weixin_act_ucrop;
      // If the view with this id is not a CustomCropView, the assignment throws
      // ClassCastException.
      CustomCropView weixinActUcrop = ViewBindings.findChildViewById(rootView, id);
      if (weixinActUcrop == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ucropFrame.
      return new ActivityImageCropBinding((FrameLayout) rootView, cancelCrop, doneCrop, ucropFrame,
          weixinActUcrop);
    }
    // Reached only when one of the three lookups returned null; id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
