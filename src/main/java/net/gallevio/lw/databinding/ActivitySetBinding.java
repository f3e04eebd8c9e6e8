/*
 * Wraps the views of the activity_set layout in one object, so callers reach eleven named children
 * through typed fields instead of repeated lookups. A caller either passes an inflater to inflate,
 * which builds the layout and hands the new root to bind, or passes an already built root straight
 * to bind. bind looks up each required child in a fixed order and constructs the object only when
 * all are found. Otherwise it throws with the resource name of the first absent id. Every field is
 * final and set once in the private constructor, so a binding always describes the tree it was
 * built from.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, reached through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AvatarView asAvatarView;

  @NonNull
  public final AppCompatImageView asBack;

  @NonNull
  public final AppCompatImageView asCopy;

  @NonNull
  public final AppCompatTextView asId;

  @NonNull
  public final AppCompatTextView asName;

  @NonNull
  public final AppCompatTextView asQuit;

  @NonNull
  public final RecyclerView asRecycler;

  @NonNull
  public final AppCompatImageView asSettings;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast by the caller.
   */
  @NonNull
  public final View redDot;

  /**
   * Private, so instances come only from bind, which has already rejected every null child before
   * calling here.
   */
  private ActivitySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AvatarView asAvatarView,
      @NonNull AppCompatImageView asBack, @NonNull AppCompatImageView asCopy,
      @NonNull AppCompatTextView asId, @NonNull AppCompatTextView asName,
      @NonNull AppCompatTextView asQuit, @NonNull RecyclerView asRecycler,
      @NonNull AppCompatImageView asSettings, @NonNull FrameLayout avatarContainer,
      @NonNull View redDot) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.asAvatarView = asAvatarView;
    this.asBack = asBack;
    this.asCopy = asCopy;
    this.asId = asId;
    this.asName = asName;
    this.asQuit = asQuit;
    this.asRecycler = asRecycler;
    this.asSettings = asSettings;
    this.avatarContainer = avatarContainer;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // A normal pass through this labeled block returns from inside it, so reaching the code after
    // it means a break happened and id holds the lookup that failed.
    missingId: {
      // id is set before each lookup. If as_back were absent, for example, the block would break
      // with id equal to R.id.as_back and not an earlier id.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.as_avatarView;
      AvatarView asAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (asAvatarView == null) {
        break missingId;
      }

      id = R.id.as_back;
      AppCompatImageView asBack = ViewBindings.findChildViewById(rootView, id);
      if (asBack == null) {
        break missingId;
      }

      id = R.id.as_copy;
      AppCompatImageView asCopy = ViewBindings.findChildViewById(rootView, id);
      if (asCopy == null) {
        break missingId;
      }

      id = R.id.as_id;
      AppCompatTextView asId = ViewBindings.findChildViewById(rootView, id);
      if (asId == null) {
        break missingId;
      }

      id = R.id.as_name;
      AppCompatTextView asName = ViewBindings.findChildViewById(rootView, id);
      if (asName == null) {
        break missingId;
      }

      id = R.id.as_quit;
      AppCompatTextView asQuit = ViewBindings.findChildViewById(rootView, id);
      if (asQuit == null) {
        break missingId;
      }

      id = R.id.as_recycler;
      RecyclerView asRecycler = ViewBindings.findChildViewById(rootView, id);
      if (asRecycler == null) {
        break missingId;
      }

      id = R.id.as_settings;
      AppCompatImageView asSettings = ViewBindings.findChildViewById(rootView, id);
      if (asSettings == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivitySetBinding((ConstraintLayout) rootView, appCompatImageView2, asAvatarView,
          asBack, asCopy, asId, asName, asQuit, asRecycler, asSettings, avatarContainer, redDot);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
