/*
 * Holds typed references to the views of an item_country_select layout whose root is a
 * ConstraintLayout: two AppCompatTextView fields and one TextView. Both inflate overloads end in
 * bind, and bind only constructs the object after all three children are found, so the public
 * fields are never null once an instance exists. The root itself is kept privately and returned by
 * getRoot.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemCountrySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView icsCode;

  @NonNull
  public final TextView icsIma;

  @NonNull
  public final AppCompatTextView icsName;

  private ItemCountrySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView icsCode, @NonNull TextView icsIma,
      @NonNull AppCompatTextView icsName) {
    this.rootView = rootView;
    this.icsCode = icsCode;
    this.icsIma = icsIma;
    this.icsName = icsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountrySelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing one ends the block with id still set to it,
    // and later ids are not checked.
    missingId: {
      id = R.id.ics_code;
      AppCompatTextView icsCode = ViewBindings.findChildViewById(rootView, id);
      if (icsCode == null) {
        break missingId;
      }

      id = R.id.ics_ima;
      TextView icsIma = ViewBindings.findChildViewById(rootView, id);
      if (icsIma == null) {
        break missingId;
      }

      id = R.id.ics_name;
      AppCompatTextView icsName = ViewBindings.findChildViewById(rootView, id);
      if (icsName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new ItemCountrySelectBinding((ConstraintLayout) rootView, icsCode, icsIma, icsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
