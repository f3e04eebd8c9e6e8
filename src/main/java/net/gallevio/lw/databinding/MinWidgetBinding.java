/*
 * Gives typed access to the views of the min_widget layout. Inflation from R.layout.min_widget
 * passes the root to bind, which finds ten child views under a RelativeLayout root and stores them
 * in public final fields. The ID set and root type match those of MaxWidgetBinding, so either
 * class's bind accepts a tree from either layout, provided it contains all ten IDs. Only bind
 * calls the constructor, and it throws rather than leave a field null.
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

public final class MinWidgetBinding implements ViewBinding {
  /**
   * The RelativeLayout root handed to bind; callers reach it through getRoot, since the field
   * itself is private.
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

  @NonNull
  public final ImageView widgetBgIv;

  private MinWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull RelativeLayout friendShare, @NonNull ImageView imageCenter,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LinearLayout localInfo, @NonNull ImageView maxImage, @NonNull TextView noneImage,
      @NonNull ImageView playButton, @NonNull ImageView widgetBgIv) {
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
    this.widgetBgIv = widgetBgIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false in the inflater call and done below with addView instead. That step
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.min_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so the break carries the ID of the missing
    // view out of the block. With the fixed order from avatar to widgetBgIv, only the first
    // missing view is named.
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

      id = R.id.widget_bg_iv;
      ImageView widgetBgIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetBgIv == null) {
        break missingId;
      }

      // Runs only when all ten views were found. Casting the root throws ClassCastException if it
      // is not a RelativeLayout.
      return new MinWidgetBinding((RelativeLayout) rootView, avatar, friendShare, imageCenter,
          imageLeft, imageRight, localInfo, maxImage, noneImage, playButton, widgetBgIv);
    }
    // Produces a name like package:id/widget_bg_iv from the failing ID and reports it in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
