/*
 * Binds a historyfragment_guide_layout view tree with a LinearLayout root and exposes six required
 * children: three ConstraintLayout containers and three ImageViews. Each inflate overload inflates
 * detached, adds the root to the parent when asked, and calls bind. bind looks up the six children
 * by ID in a fixed order and builds the binding only when every one is found; otherwise it throws
 * naming the first one missing. The fields are final, so each instance stays tied to the tree it
 * was bound to.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class HistoryfragmentGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addFriend;

  @NonNull
  public final ConstraintLayout addWidget;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ConstraintLayout sendToBestFriend;

  private HistoryfragmentGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addFriend, @NonNull ConstraintLayout addWidget,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ConstraintLayout sendToBestFriend) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.addWidget = addWidget;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.sendToBestFriend = sendToBestFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryfragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryfragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached; the parent only decides its layout parameters,
    // and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.historyfragment_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryfragmentGuideLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and each failed one breaks out with id still set to its ID,
    // so the error after the block can name it.
    missingId: {
      id = R.id.add_friend;
      // The result type is taken from the assignment, so a view found under this ID that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.add_widget;
      ConstraintLayout addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // If icon1 and icon2 are found but icon3 is not, the break leaves id equal to R.id.icon3 and
      // send_to_best_friend is never checked.
      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.send_to_best_friend;
      ConstraintLayout sendToBestFriend = ViewBindings.findChildViewById(rootView, id);
      if (sendToBestFriend == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new HistoryfragmentGuideLayoutBinding((LinearLayout) rootView, addFriend, addWidget,
          icon1, icon2, icon3, sendToBestFriend);
    }
    // getResourceName gives a package:type/entry name, so the message for a missing icon3 ends in
    // id/icon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
