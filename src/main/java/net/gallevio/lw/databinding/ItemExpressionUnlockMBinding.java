/*
 * Binds item_expression_unlock_m, a RelativeLayout root with a TextView and two ImageView
 * children. The root also serves as itemExpressionRly, so it is cast rather than searched for.
 * inflate and bind share one path: the view is created or supplied, each of the three children is
 * looked up in declaration order, and construction happens only when all exist, leaving no null
 * public field.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemExpressionUnlockMBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionNameTv;

  @NonNull
  public final RelativeLayout itemExpressionRly;

  /**
   * unlock and unlockIv come from separate ids, R.id.unlock and R.id.unlock_iv, and are distinct
   * views.
   */
  @NonNull
  public final ImageView unlock;

  @NonNull
  public final ImageView unlockIv;

  private ItemExpressionUnlockMBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionNameTv, @NonNull RelativeLayout itemExpressionRly,
      @NonNull ImageView unlock, @NonNull ImageView unlockIv) {
    this.rootView = rootView;
    this.actionNameTv = actionNameTv;
    this.itemExpressionRly = itemExpressionRly;
    this.unlock = unlock;
    this.unlockIv = unlockIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionUnlockMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionUnlockMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_unlock_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionUnlockMBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is action_name_tv, then unlock, then unlock_iv; with more than one missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.action_name_tv;
      TextView actionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (actionNameTv == null) {
        break missingId;
      }

      RelativeLayout itemExpressionRly = (RelativeLayout) rootView;

      id = R.id.unlock;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlock_iv;
      ImageView unlockIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockIv == null) {
        break missingId;
      }

      return new ItemExpressionUnlockMBinding((RelativeLayout) rootView, actionNameTv,
          itemExpressionRly, unlock, unlockIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
