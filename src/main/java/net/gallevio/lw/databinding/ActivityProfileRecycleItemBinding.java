/*
 * Holds typed references for one row of R.layout.activity_profile_recycle_item: an image, an
 * AvatarView, an ActionDoneEditText, a title and a plain TextView. The inflate overloads build the
 * row and defer to bind, which can also bind a row view obtained elsewhere. bind resolves all five
 * children or throws on the first missing id, so the fields are non-null for the instance's
 * lifetime.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.ActionDoneEditText;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ActivityProfileRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ActionDoneEditText isContext;

  @NonNull
  public final AppCompatTextView isTitle;

  @NonNull
  public final TextView text;

  private ActivityProfileRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AvatarView avatar,
      @NonNull ActionDoneEditText isContext, @NonNull AppCompatTextView isTitle,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.avatar = avatar;
    this.isContext = isContext;
    this.isTitle = isTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the row's own root, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_profile_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileRecycleItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure path below can name the id that was not found.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.is_context;
      // A view with this id whose class is not ActionDoneEditText would fail at this assignment
      // with ClassCastException, rather than at the null check.
      ActionDoneEditText isContext = ViewBindings.findChildViewById(rootView, id);
      if (isContext == null) {
        break missingId;
      }

      id = R.id.is_title;
      AppCompatTextView isTitle = ViewBindings.findChildViewById(rootView, id);
      if (isTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached after all five lookups returned a view; the root must be a ConstraintLayout
      // for the cast to hold.
      return new ActivityProfileRecycleItemBinding((ConstraintLayout) rootView, appCompatImageView2, avatar,
          isContext, isTitle, text);
    }
    // The message carries the full resource name, so a missing is_title id reads as a name ending
    // in id/is_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
