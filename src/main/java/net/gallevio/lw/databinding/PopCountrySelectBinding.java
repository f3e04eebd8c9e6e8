/*
 * Wraps the pop_country_select layout, a ConstraintLayout root with one RecyclerView, in a holder
 * with a single public field. inflate builds the tree and bind resolves pcs_recycler. A caller
 * therefore gets either a holder whose list field is non-null or a NullPointerException naming the
 * ID.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PopCountrySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pcsRecycler;

  private PopCountrySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pcsRecycler) {
    this.rootView = rootView;
    this.pcsRecycler = pcsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's own layout attributes are not turned into
    // layout params for any container, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCountrySelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pcs_recycler;
      RecyclerView pcsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pcsRecycler == null) {
        break missingId;
      }

      return new PopCountrySelectBinding((ConstraintLayout) rootView, pcsRecycler);
    }
    // With a single lookup, id can only be pcs_recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
