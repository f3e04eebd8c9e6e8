/*
 * Wraps a friend_expression_item layout with a ConstraintLayout root and keeps typed references to
 * its three required child views, so callers never look them up again. Both inflate overloads end
 * in bind, and so does any caller that already has the root view. bind looks up each child by ID
 * and throws if one is absent. All fields are final and set once in the private constructor, so an
 * instance is tied to one view tree for its whole life.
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
import net.gallevio.lw.widget.avatar.AvatarView;

public final class FriendExpressionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView expressionImage;

  private FriendExpressionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull AvatarView avatarView, @NonNull ImageView expressionImage) {
    this.rootView = rootView;
    this.add = add;
    this.avatarView = avatarView;
    this.expressionImage = expressionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent until some later code
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendExpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if any, only supplies layout parameters for the
    // root, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.friend_expression_item, parent, false);
    // Passing true with a null parent fails on the addView call, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendExpressionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so after a break it names the first missing child; later
    // lookups are skipped and only that one absence is reported.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.expression_image;
      ImageView expressionImage = ViewBindings.findChildViewById(rootView, id);
      if (expressionImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FriendExpressionItemBinding((ConstraintLayout) rootView, add, avatarView,
          expressionImage);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, so a missing
    // avatar view gives a message ending in id/avatar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
