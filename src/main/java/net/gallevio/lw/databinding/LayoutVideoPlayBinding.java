/*
 * Binds a video play layout whose RelativeLayout root holds one ImageView, video_state_iv. bind
 * exposes the root twice, as layoutBg and through getRoot, and looks up only the image by id.
 * Without that image, bind throws a NullPointerException naming video_state_iv.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class LayoutVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final ImageView videoStateIv;

  private LayoutVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBg, @NonNull ImageView videoStateIv) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.videoStateIv = videoStateIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root, which bind casts.
    View root = inflater.inflate(R.layout.layout_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException first.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.video_state_iv;
      ImageView videoStateIv = ViewBindings.findChildViewById(rootView, id);
      if (videoStateIv == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as layoutBg.
      return new LayoutVideoPlayBinding((RelativeLayout) rootView, layoutBg, videoStateIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
