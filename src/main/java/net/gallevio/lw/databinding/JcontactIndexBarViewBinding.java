/*
 * Wraps a layout whose root is itself an IndexBarView and has no child views to look up. inflate
 * creates the layout and bind simply casts the root, so the binding exposes nothing beyond
 * getRoot.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.IndexBarView;

public final class JcontactIndexBarViewBinding implements ViewBinding {
  @NonNull
  private final IndexBarView rootView;

  private JcontactIndexBarViewBinding(@NonNull IndexBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IndexBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactIndexBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactIndexBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step when it is
    // requested.
    View root = inflater.inflate(R.layout.jcontact_index_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactIndexBarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new JcontactIndexBarViewBinding((IndexBarView) rootView);
  }
}
