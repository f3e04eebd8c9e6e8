/*
 * Binds a layout with a LinearLayout root and two LinearLayout children, maxBtn and minBtn.
 * inflate creates the layout and passes its root to bind. bind looks up max_btn and then min_btn
 * and builds the binding only if both exist. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class LayoutAppwidgetInstallFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout maxBtn;

  @NonNull
  public final LinearLayout minBtn;

  private LayoutAppwidgetInstallFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout maxBtn, @NonNull LinearLayout minBtn) {
    this.rootView = rootView;
    this.maxBtn = maxBtn;
    this.minBtn = minBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppwidgetInstallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppwidgetInstallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_appwidget_install_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppwidgetInstallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a missing max_btn skips the min_btn lookup entirely,
    // and the message names max_btn.
    missingId: {
      id = R.id.max_btn;
      LinearLayout maxBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxBtn == null) {
        break missingId;
      }

      id = R.id.min_btn;
      LinearLayout minBtn = ViewBindings.findChildViewById(rootView, id);
      if (minBtn == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new LayoutAppwidgetInstallFragmentBinding((LinearLayout) rootView, maxBtn, minBtn);
    }
    // getResourceName gives the readable resource name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
