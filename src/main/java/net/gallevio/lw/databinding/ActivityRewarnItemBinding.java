/*
 * Holds the views of the activity_rewarn_item layout as typed fields, including AvatarView and
 * ProgressBarView widgets, under a ConstraintLayout root. inflate builds the tree from that
 * layout, optionally adds it to a parent, and passes it to bind. bind resolves all eight children
 * by id in the order the fields are declared, and either returns a binding or throws, naming the
 * first id it could not resolve.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.ProgressBarView;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ActivityRewarnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkbox;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView gotoText;

  @NonNull
  public final AvatarView icon;

  @NonNull
  public final TextView invite;

  @NonNull
  public final ProgressBarView progressPb;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the sole caller, so every argument has already been null-checked.
   */
  private ActivityRewarnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkbox, @NonNull TextView desc, @NonNull FrameLayout frameLayout,
      @NonNull TextView gotoText, @NonNull AvatarView icon, @NonNull TextView invite,
      @NonNull ProgressBarView progressPb, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.desc = desc;
    this.frameLayout = frameLayout;
    this.gotoText = gotoText;
    this.icon = icon;
    this.invite = invite;
    this.progressPb = progressPb;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it supplies layout params for the root; the root is added to it only if
   * attachToParent is true, which therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityRewarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rewarn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewarnItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the single failure path; at that point id identifies the
    // missing view.
    missingId: {
      id = R.id.checkbox;
      LinearLayout checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gotoText;
      TextView gotoText = ViewBindings.findChildViewById(rootView, id);
      if (gotoText == null) {
        break missingId;
      }

      id = R.id.icon;
      // The AvatarView type is checked only by the cast that comes with this assignment, so a
      // different view class at this id throws ClassCastException rather than being reported as
      // missing.
      AvatarView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBarView progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityRewarnItemBinding((ConstraintLayout) rootView, checkbox, desc, frameLayout,
          gotoText, icon, invite, progressPb, title);
    }
    // For example, with checkbox through frameLayout present but gotoText absent, bind breaks at
    // gotoText and puts its resource name in the message; the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
