/*
 * Gives typed access to the views of the max_widget_special layout. Inflation from
 * R.layout.max_widget_special goes through bind, which requires nine child views under a
 * RelativeLayout root and stores them in public final fields. The nine IDs are those
 * MaxWidgetBinding checks minus widget_bg_iv, so a tree lacking that view can still be bound here.
 * Construction is private, and bind either returns every field filled or throws.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class MaxWidgetSpecialBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores it only after casting to RelativeLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout friendShare;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout localInfo;

  @NonNull
  public final ImageView maxImage;

  @NonNull
  public final TextView noneImage;

  @NonNull
  public final ImageView playButton;

  private MaxWidgetSpecialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull RelativeLayout friendShare, @NonNull ImageView imageCenter,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LinearLayout localInfo, @NonNull ImageView maxImage, @NonNull TextView noneImage,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.friendShare = friendShare;
    this.imageCenter = imageCenter;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.localInfo = localInfo;
    this.maxImage = maxImage;
    this.noneImage = noneImage;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxWidgetSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxWidgetSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent serves only for layout params. The addView below
    // then attaches when asked to and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.max_widget_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxWidgetSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Sets id before each of the nine lookups so that breaking out on a null result leaves the ID
    // of the missing view. The checks go from avatar to play_button, so the first absent view in
    // that order is the one reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.friend_share;
      RelativeLayout friendShare = ViewBindings.findChildViewById(rootView, id);
      if (friendShare == null) {
        break missingId;
      }

      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.local_info;
      LinearLayout localInfo = ViewBindings.findChildViewById(rootView, id);
      if (localInfo == null) {
        break missingId;
      }

      id = R.id.max_image;
      ImageView maxImage = ViewBindings.findChildViewById(rootView, id);
      if (maxImage == null) {
        break missingId;
      }

      id = R.id.none_image;
      TextView noneImage = ViewBindings.findChildViewById(rootView, id);
      if (noneImage == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast fails with
      // ClassCastException if the root has another type.
      return new MaxWidgetSpecialBinding((RelativeLayout) rootView, avatar, friendShare, imageCenter,
          imageLeft, imageRight, localInfo, maxImage, noneImage, playButton);
    }
    // Converts the failing ID to a name of the form package:id/entry. For example, a missing
    // none_image gives a message ending in id/none_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
