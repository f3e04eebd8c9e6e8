/*
 * Wraps one inflated item_country_select1 layout, whose root is a RelativeLayout, and holds typed
 * references to its country_item container and three text views. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or hand an already inflated
 * view straight to bind. bind resolves every child before building the object, so a finished
 * instance never holds a null view and later code can read the public fields without further
 * lookups.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemCountrySelect1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryItem;

  @NonNull
  public final AppCompatTextView icsCode;

  @NonNull
  public final TextView icsIma;

  @NonNull
  public final AppCompatTextView icsName;

  private ItemCountrySelect1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryItem, @NonNull AppCompatTextView icsCode,
      @NonNull TextView icsIma, @NonNull AppCompatTextView icsName) {
    this.rootView = rootView;
    this.countryItem = countryItem;
    this.icsCode = icsCode;
    this.icsIma = icsIma;
    this.icsName = icsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountrySelect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountrySelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it while still leaving the
    // view detached; attaching is done by hand below, so attachToParent true needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.item_country_select1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountrySelect1Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and the block is left, the
    // message below names exactly that view.
    int id;
    missingId: {
      id = R.id.country_item;
      RelativeLayout countryItem = ViewBindings.findChildViewById(rootView, id);
      if (countryItem == null) {
        break missingId;
      }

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

      return new ItemCountrySelect1Binding((RelativeLayout) rootView, countryItem, icsCode, icsIma,
          icsName);
    }
    // For example, if country_item is found but ics_code is not, the break at the second check
    // leaves id at R.id.ics_code and the thrown message ends with its full resource name,
    // id/ics_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
