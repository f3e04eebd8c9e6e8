/*
 * Binds the item_expression_action layout: a ConstraintLayout root holding two ImageView children
 * and one TextView. The root is exposed twice, privately through getRoot and publicly as
 * itemActionRly. inflate passes the new view to bind, which looks up each child in turn and throws
 * as soon as one is absent, so constructed instances hold no null views.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemExpressionActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Same object as the root view; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout itemActionRly;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView unlockIv;

  private ItemExpressionActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ConstraintLayout itemActionRly, @NonNull TextView nameTv,
      @NonNull ImageView unlockIv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.itemActionRly = itemActionRly;
    this.nameTv = nameTv;
    this.unlockIv = unlockIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it can never be missing; id is
      // untouched and still names bg_iv at this point.
      ConstraintLayout itemActionRly = (ConstraintLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.unlock_iv;
      ImageView unlockIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, once here and once for itemActionRly, so both
      // references point to the same view.
      return new ItemExpressionActionBinding((ConstraintLayout) rootView, bgIv, itemActionRly,
          nameTv, unlockIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
