/*
 * Binds item_expression_user, a ConstraintLayout root holding text, image, container and avatar
 * views. Six children are looked up by id and one field, itemExpressionRly, is the root itself.
 * inflate builds the view from the layout and passes it to bind; bind checks every child in field
 * order and only then calls the private constructor, so the public fields are all set and never
 * reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ItemExpressionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RelativeLayout avatarViewRly;

  @NonNull
  public final ImageView expressionIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ConstraintLayout itemExpressionRly;

  /**
   * Typed only as View, so whatever class the layout declares for iul_2_view is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View iul2View;

  /**
   * The project's own AvatarView; a view with id iv_avatarView of another class fails the implicit
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final AvatarView ivAvatarView;

  private ItemExpressionUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull RelativeLayout avatarViewRly, @NonNull ImageView expressionIv,
      @NonNull TextView indexTv, @NonNull ConstraintLayout itemExpressionRly,
      @NonNull View iul2View, @NonNull AvatarView ivAvatarView) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.avatarViewRly = avatarViewRly;
    this.expressionIv = expressionIv;
    this.indexTv = indexTv;
    this.itemExpressionRly = itemExpressionRly;
    this.iul2View = iul2View;
    this.ivAvatarView = ivAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // findChildViewById searches each child's subtree, not only the direct children, so a nested
      // avatarView_rly is found as well.
      id = R.id.avatarView_rly;
      RelativeLayout avatarViewRly = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewRly == null) {
        break missingId;
      }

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

      // Taking the root by cast keeps this field non-null without a lookup; id stays at
      // R.id.index_tv until the next assignment.
      ConstraintLayout itemExpressionRly = (ConstraintLayout) rootView;

      id = R.id.iul_2_view;
      View iul2View = ViewBindings.findChildViewById(rootView, id);
      if (iul2View == null) {
        break missingId;
      }

      id = R.id.iv_avatarView;
      AvatarView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarView == null) {
        break missingId;
      }

      return new ItemExpressionUserBinding((ConstraintLayout) rootView, addTv, avatarViewRly,
          expressionIv, indexTv, itemExpressionRly, iul2View, ivAvatarView);
    }
    // With six lookups, the message names whichever fails first in this order; for example, if
    // both index_tv and iv_avatarView are missing, only index_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
