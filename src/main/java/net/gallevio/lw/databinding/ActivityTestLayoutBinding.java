/*
 * Binds the activity_test_layout tree to three typed fields: a CameraCoverView, an
 * OptimizeGroupPhoto and a FrameLayout, all found by id under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind checks the three ids in order and throws a
 * NullPointerException that names the first one missing.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;
import net.gallevio.lw.widget.groupPhoto.OptimizeGroupPhoto;

public final class ActivityTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraCoverView ccvAds;

  @NonNull
  public final OptimizeGroupPhoto optimize;

  @NonNull
  public final FrameLayout previewRect;

  /**
   * Private; bind supplies all three children after checking that none is null.
   */
  private ActivityTestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraCoverView ccvAds, @NonNull OptimizeGroupPhoto optimize,
      @NonNull FrameLayout previewRect) {
    this.rootView = rootView;
    this.ccvAds = ccvAds;
    this.optimize = optimize;
    this.previewRect = previewRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached separately below.
    View root = inflater.inflate(R.layout.activity_test_layout, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Labeled block: returning from inside means success, and falling out after a break means id
    // names the missing view.
    missingId: {
      // id is updated before each lookup so the error message names the exact view that was not
      // found.
      id = R.id.ccv_ads;
      CameraCoverView ccvAds = ViewBindings.findChildViewById(rootView, id);
      if (ccvAds == null) {
        break missingId;
      }

      id = R.id.optimize;
      OptimizeGroupPhoto optimize = ViewBindings.findChildViewById(rootView, id);
      if (optimize == null) {
        break missingId;
      }

      id = R.id.preview_rect;
      FrameLayout previewRect = ViewBindings.findChildViewById(rootView, id);
      if (previewRect == null) {
        break missingId;
      }

      // Needs all three children present and a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new ActivityTestLayoutBinding((ConstraintLayout) rootView, ccvAds, optimize,
          previewRect);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
