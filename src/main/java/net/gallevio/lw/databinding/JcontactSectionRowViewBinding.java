/*
 * Gives typed access to a one-view row layout whose root is a TextView. bind casts that root and
 * exposes it both as rowTitle and through getRoot, so both refer to one object and nothing is
 * searched by id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class JcontactSectionRowViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rowTitle;

  private JcontactSectionRowViewBinding(@NonNull TextView rootView, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactSectionRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactSectionRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the TextView root instead of parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.jcontact_section_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactSectionRowViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowTitle is the root itself; a root of another class stops here with ClassCastException.
    TextView rowTitle = (TextView) rootView;

    return new JcontactSectionRowViewBinding((TextView) rootView, rowTitle);
  }
}
