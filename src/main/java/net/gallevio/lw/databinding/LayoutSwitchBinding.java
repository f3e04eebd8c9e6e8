/*
 * Binds a switch layout with a LinearLayout root containing two RelativeLayout containers, each
 * holding an ImageView. bind takes layoutBg straight from the root without a lookup. It then finds
 * switch_image_rly, switch_image_tv, switch_video_rly and switch_video_tv in that order, and
 * builds the binding only when all four exist. layoutBg and getRoot return the same object.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final RelativeLayout switchImageRly;

  @NonNull
  public final ImageView switchImageTv;

  @NonNull
  public final RelativeLayout switchVideoRly;

  @NonNull
  public final ImageView switchVideoTv;

  private LayoutSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBg,
      @NonNull RelativeLayout switchImageRly, @NonNull ImageView switchImageTv,
      @NonNull RelativeLayout switchVideoRly, @NonNull ImageView switchVideoTv) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.switchImageRly = switchImageRly;
    this.switchImageTv = switchImageTv;
    this.switchVideoRly = switchVideoRly;
    this.switchVideoTv = switchVideoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's LinearLayout root because attachToRoot is false; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of the wrong class fails with
      // ClassCastException, never with the missing-view message.
      LinearLayout layoutBg = (LinearLayout) rootView;

      // For example, if switch_video_rly is absent, the two image lookups succeed, id then holds
      // switch_video_rly, and the break reports that id without trying switch_video_tv.
      id = R.id.switch_image_rly;
      RelativeLayout switchImageRly = ViewBindings.findChildViewById(rootView, id);
      if (switchImageRly == null) {
        break missingId;
      }

      id = R.id.switch_image_tv;
      ImageView switchImageTv = ViewBindings.findChildViewById(rootView, id);
      if (switchImageTv == null) {
        break missingId;
      }

      id = R.id.switch_video_rly;
      RelativeLayout switchVideoRly = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoRly == null) {
        break missingId;
      }

      id = R.id.switch_video_tv;
      ImageView switchVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoTv == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new LayoutSwitchBinding((LinearLayout) rootView, layoutBg, switchImageRly,
          switchImageTv, switchVideoRly, switchVideoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
