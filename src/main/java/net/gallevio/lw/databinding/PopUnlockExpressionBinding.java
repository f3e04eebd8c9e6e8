/*
 * Gives typed access to the pop_unlock_expression layout, two TextViews and a RecyclerView beneath
 * a ConstraintLayout root. inflate creates the tree and bind resolves ex_ok, ex_title and list_rlv
 * in that order. The private constructor stores them in final fields, so a returned holder never
 * has a null child.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PopUnlockExpressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exOk;

  @NonNull
  public final TextView exTitle;

  @NonNull
  public final RecyclerView listRlv;

  private PopUnlockExpressionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exOk,
      @NonNull TextView exTitle, @NonNull RecyclerView listRlv) {
    this.rootView = rootView;
    this.exOk = exOk;
    this.exTitle = exTitle;
    this.listRlv = listRlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUnlockExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnlockExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. Attaching is left to the addView step, which runs only when attachToParent is true
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_unlock_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUnlockExpressionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first of three, so if ex_ok and list_rlv are both absent the error reports ex_ok.
      id = R.id.ex_ok;
      TextView exOk = ViewBindings.findChildViewById(rootView, id);
      if (exOk == null) {
        break missingId;
      }

      id = R.id.ex_title;
      TextView exTitle = ViewBindings.findChildViewById(rootView, id);
      if (exTitle == null) {
        break missingId;
      }

      id = R.id.list_rlv;
      RecyclerView listRlv = ViewBindings.findChildViewById(rootView, id);
      if (listRlv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout fails
      // the cast here.
      return new PopUnlockExpressionBinding((ConstraintLayout) rootView, exOk, exTitle, listRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
