/*
 * Wraps the views of the paster_text_element layout so callers reach its EditText and
 * PasterTextView through typed fields instead of repeated lookups. Either inflate overload creates
 * the layout and hands the root to bind, which resolves both children and builds the holder. bind
 * can also be called on a root inflated elsewhere. The private constructor sets each field once
 * and nothing changes it later.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.PasterTextView;

public final class PasterTextElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PasterTextView pasterText;

  private PasterTextElementBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull PasterTextView pasterText) {
    this.rootView = rootView;
    this.editText = editText;
    this.pasterText = pasterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasterTextElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasterTextElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the returned view is this layout's root. The addView below then
    // attaches it only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.paster_text_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasterTextElementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.paster_text;
      PasterTextView pasterText = ViewBindings.findChildViewById(rootView, id);
      if (pasterText == null) {
        break missingId;
      }

      return new PasterTextElementBinding((FrameLayout) rootView, editText, pasterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
