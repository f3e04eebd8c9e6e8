/*
 * Binds the item_county layout, a ConstraintLayout root with three TextView children, into one
 * object with a field per child. inflate creates the view and hands it to bind; bind can also wrap
 * a view inflated elsewhere. Either path checks all three ids before constructing, so callers can
 * rely on every field being set.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemCountyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icCounty;

  @NonNull
  public final TextView icName;

  @NonNull
  public final TextView icTv;

  private ItemCountyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icCounty,
      @NonNull TextView icName, @NonNull TextView icTv) {
    this.rootView = rootView;
    this.icCounty = icCounty;
    this.icName = icName;
    this.icTv = icTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_county, parent, false);
    // Adding the view only after inflation keeps the inflate call the same in both cases; a true
    // flag with a null parent fails here on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block is the only way to reach the throw below; a full match returns
    // from inside it.
    missingId: {
      id = R.id.ic_county;
      TextView icCounty = ViewBindings.findChildViewById(rootView, id);
      if (icCounty == null) {
        break missingId;
      }

      id = R.id.ic_name;
      TextView icName = ViewBindings.findChildViewById(rootView, id);
      if (icName == null) {
        break missingId;
      }

      id = R.id.ic_tv;
      TextView icTv = ViewBindings.findChildViewById(rootView, id);
      if (icTv == null) {
        break missingId;
      }

      return new ItemCountyBinding((ConstraintLayout) rootView, icCounty, icName, icTv);
    }
    // getResourceName turns the failing id back into its resource name for the message, for
    // example one ending in id/ic_tv when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
