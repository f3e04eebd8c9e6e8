/*
 * Binds the pop_select layout to a holder exposing a RecyclerView and a background View under a
 * ConstraintLayout root. inflate creates the tree, then bind checks pps_recycler before
 * ppselect_bg and builds the holder only if both are present.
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

public final class PopSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ppsRecycler;

  @NonNull
  public final View ppselectBg;

  private PopSelectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ppsRecycler,
      @NonNull View ppselectBg) {
    this.rootView = rootView;
    this.ppsRecycler = ppsRecycler;
    this.ppselectBg = ppselectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.pop_select is the only thing that distinguishes this inflate from
    // PopCountrySelect3Binding's, which resolves the same two child IDs from its own layout.
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Looked up first, so when both children are absent the reported ID is pps_recycler.
      id = R.id.pps_recycler;
      RecyclerView ppsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ppsRecycler == null) {
        break missingId;
      }

      id = R.id.ppselect_bg;
      View ppselectBg = ViewBindings.findChildViewById(rootView, id);
      if (ppselectBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PopSelectBinding((ConstraintLayout) rootView, ppsRecycler, ppselectBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
