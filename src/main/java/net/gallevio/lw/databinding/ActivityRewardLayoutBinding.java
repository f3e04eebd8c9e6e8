/*
 * Gives typed access to the views of activity_reward_layout: two image views, a text view, a
 * RecyclerView and a RelativeLayout, under a ConstraintLayout root. Callers get an instance either
 * from inflate, which builds the tree and delegates, or from bind on an existing tree. bind fails
 * fast with the name of the first view it cannot find.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agBack;

  @NonNull
  public final AppCompatTextView agTitle;

  @NonNull
  public final ImageView imageIcons;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relativeLayout;

  private ActivityRewardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agBack, @NonNull AppCompatTextView agTitle,
      @NonNull ImageView imageIcons, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.agBack = agBack;
    this.agTitle = agTitle;
    this.imageIcons = imageIcons;
    this.recycler = recycler;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params; attaching is a separate, explicit step
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out and leaves id at that view's id.
    missingId: {
      id = R.id.ag_back;
      ImageView agBack = ViewBindings.findChildViewById(rootView, id);
      if (agBack == null) {
        break missingId;
      }

      id = R.id.ag_title;
      AppCompatTextView agTitle = ViewBindings.findChildViewById(rootView, id);
      if (agTitle == null) {
        break missingId;
      }

      id = R.id.image_icons;
      ImageView imageIcons = ViewBindings.findChildViewById(rootView, id);
      if (imageIcons == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Searches beneath rootView for a view with this id and yields null when none is found,
      // which the check below turns into the failure path.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // All five views are non-null here; the cast ties the binding to a ConstraintLayout root.
      return new ActivityRewardLayoutBinding((ConstraintLayout) rootView, agBack, agTitle,
          imageIcons, recycler, relativeLayout);
    }
    // Reports the failed id by resource name rather than its int value, so the message reads as
    // the layout entry, e.g. image_icons when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
