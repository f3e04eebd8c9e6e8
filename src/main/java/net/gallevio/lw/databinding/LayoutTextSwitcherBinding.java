/*
 * Provides typed access to a layout whose LinearLayout root holds two TextViews, photo_text and
 * video_text. bind reuses the root as layoutBg, then looks up the two text views in order. It
 * constructs the binding only if both are present; a missing one ends with a NullPointerException
 * naming its resource.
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

public final class LayoutTextSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so it is interchangeable with getRoot.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final TextView videoText;

  private LayoutTextSwitcherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBg,
      @NonNull TextView photoText, @NonNull TextView videoText) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.photoText = photoText;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the LinearLayout root, which the casts in bind
    // expect.
    View root = inflater.inflate(R.layout.layout_text_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed for layoutBg; the cast alone requires the root to be a LinearLayout.
      LinearLayout layoutBg = (LinearLayout) rootView;

      id = R.id.photo_text;
      TextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      // Reached only if photo_text was found, so a layout lacking both views reports photo_text.
      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      return new LayoutTextSwitcherBinding((LinearLayout) rootView, layoutBg, photoText, videoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
