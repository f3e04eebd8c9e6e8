/*
 * Binds item_expression_unlock, a ConstraintLayout root with one ImageView child. The root is
 * exposed both through getRoot and as itemExpressionRly, and only unlock_iv needs a lookup.
 * inflate creates the view and passes it to bind, which throws when unlock_iv is absent.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemExpressionUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemExpressionRly;

  @NonNull
  public final ImageView unlockIv;

  private ItemExpressionUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemExpressionRly, @NonNull ImageView unlockIv) {
    this.rootView = rootView;
    this.itemExpressionRly = itemExpressionRly;
    this.unlockIv = unlockIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionUnlockBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block and before id exists, so a root that is not a
    // ConstraintLayout fails with ClassCastException, not the missing-view error.
    ConstraintLayout itemExpressionRly = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.unlock_iv;
      ImageView unlockIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockIv == null) {
        break missingId;
      }

      return new ItemExpressionUnlockBinding((ConstraintLayout) rootView, itemExpressionRly,
          unlockIv);
    }
    // Reached only when unlock_iv is absent, so this message always names that single id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
