/*
 * Wraps R.layout.activity_photo_together, whose only bound view is its root FrameLayout, exposed
 * both through getRoot and as flActPhotoTogether.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class ActivityPhotoTogetherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flActPhotoTogether;

  private ActivityPhotoTogetherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flActPhotoTogether) {
    this.rootView = rootView;
    this.flActPhotoTogether = flActPhotoTogether;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTogetherBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check is the only guard; a null root fails
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound view is the root itself, so flActPhotoTogether and rootView refer to the same
    // object; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flActPhotoTogether = (FrameLayout) rootView;

    return new ActivityPhotoTogetherBinding((FrameLayout) rootView, flActPhotoTogether);
  }
}
