/*
 * Holds the views of the pop_colour layout, an ImageView and a RecyclerView under a LinearLayout
 * root. Callers inflate through either overload, or bind an existing root, and then reach the two
 * children through final fields. The binding does no setup of the list itself, so whoever uses
 * colourListRlv must attach its adapter and layout manager.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PopColourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorSelectIv;

  @NonNull
  public final RecyclerView colourListRlv;

  private PopColourBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorSelectIv,
      @NonNull RecyclerView colourListRlv) {
    this.rootView = rootView;
    this.colorSelectIv = colorSelectIv;
    this.colourListRlv = colourListRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopColourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopColourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching is a separate addView.
    // That way bind always receives the inflated root rather than the parent, which inflate would
    // return if attachToRoot were true.
    View root = inflater.inflate(R.layout.pop_colour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopColourBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.color_select_iv;
      ImageView colorSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectIv == null) {
        break missingId;
      }

      // Checked second, so if both children are missing the error names color_select_iv.
      id = R.id.colour_list_rlv;
      RecyclerView colourListRlv = ViewBindings.findChildViewById(rootView, id);
      if (colourListRlv == null) {
        break missingId;
      }

      return new PopColourBinding((LinearLayout) rootView, colorSelectIv, colourListRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
