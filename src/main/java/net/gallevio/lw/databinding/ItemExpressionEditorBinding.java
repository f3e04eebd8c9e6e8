/*
 * Binds item_expression_editor: a RelativeLayout root with three ImageView children and one
 * TextView. itemExpressionRly is the root itself rather than a looked-up child, and bind fills it
 * by cast between the index_tv and lock_iv lookups. Callers use inflate to create the view or bind
 * to wrap an existing one; either way bind throws before construction if any child is missing.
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

public final class ItemExpressionEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of these fields is final and set once in the private constructor, which only bind calls.
   */
  @NonNull
  public final ImageView expressionIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final RelativeLayout itemExpressionRly;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ImageView statusIv;

  private ItemExpressionEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expressionIv, @NonNull TextView indexTv,
      @NonNull RelativeLayout itemExpressionRly, @NonNull ImageView lockIv,
      @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.expressionIv = expressionIv;
    this.indexTv = indexTv;
    this.itemExpressionRly = itemExpressionRly;
    this.lockIv = lockIv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the explicit addView below does it only
    // when asked.
    View root = inflater.inflate(R.layout.item_expression_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expression_iv;
      ImageView expressionIv = ViewBindings.findChildViewById(rootView, id);
      if (expressionIv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // The cast sits in lookup order but leaves id unchanged, so a failure at lock_iv reports
      // lock_iv, not this field.
      RelativeLayout itemExpressionRly = (RelativeLayout) rootView;

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      return new ItemExpressionEditorBinding((RelativeLayout) rootView, expressionIv, indexTv,
          itemExpressionRly, lockIv, statusIv);
    }
    // For example, when expression_iv, index_tv and lock_iv exist but status_iv does not, the
    // fourth check breaks with id set to R.id.status_iv and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
