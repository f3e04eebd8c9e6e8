/*
 * Gives typed access to a progress layout: a RelativeLayout root holding a ProgressBar and a
 * TextView. bind searches for progress_pbs first and progress_tv second, and builds the binding
 * only if both are found, so a binding never holds a null field. The first missing id is reported
 * by resource name in a NullPointerException.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class LayoutProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressPbs;

  @NonNull
  public final TextView progressTv;

  private LayoutProgressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressPbs, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.progressPbs = progressPbs;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; inflate still returns the
    // RelativeLayout root for bind.
    View root = inflater.inflate(R.layout.layout_progressbar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_pbs;
      // The found view is assigned to ProgressBar, so a different view class under this id raises
      // ClassCastException instead of the missing-view error.
      ProgressBar progressPbs = ViewBindings.findChildViewById(rootView, id);
      if (progressPbs == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new LayoutProgressbarBinding((RelativeLayout) rootView, progressPbs, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
