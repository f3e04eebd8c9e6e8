/*
 * Binds a layout that is a single TextView, so the rowTitle field and getRoot return the same
 * view. bind performs no child lookup, only a null check and a cast.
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

public final class ContactActivityCharaterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; setting its text changes the root itself.
   */
  @NonNull
  public final TextView rowTitle;

  private ContactActivityCharaterItemBinding(@NonNull TextView rootView,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityCharaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityCharaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the returned root is always this TextView.
    View root = inflater.inflate(R.layout.contact_activity_charater_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityCharaterItemBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null and would otherwise let a null root into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView rowTitle = (TextView) rootView;
    return new ContactActivityCharaterItemBinding((TextView) rootView, rowTitle);
  }
}
