/*
 * Binds a FrameLayout-rooted layout that combines three ImageViews, a VideoPlayer from the app's
 * widget package, and a ProgressBar. inflate creates the root detached, attaches it only when
 * asked, and delegates to bind. bind fetches the five views by id in a fixed order and either
 * returns a complete binding or throws naming the first missing id. Code that uses the binding
 * reads the public fields directly, and nothing here changes view state.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.VideoPlayer;

public final class ViewHistoryviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mIcon;

  @NonNull
  public final ImageView mPicture;

  @NonNull
  public final ImageView mSound;

  @NonNull
  public final VideoPlayer mVideoPlayer;

  @NonNull
  public final ProgressBar progressBar;

  private ViewHistoryviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView mIcon,
      @NonNull ImageView mPicture, @NonNull ImageView mSound, @NonNull VideoPlayer mVideoPlayer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mIcon = mIcon;
    this.mPicture = mPicture;
    this.mSound = mSound;
    this.mVideoPlayer = mVideoPlayer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root layout params from that parent
    // without adding the root to it.
    View root = inflater.inflate(R.layout.view_historyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order m_icon, m_picture, m_sound, m_video_player, progress_bar decides which id
    // gets reported. For example, if both m_sound and progress_bar are absent, only m_sound
    // appears in the message.
    missingId: {
      id = R.id.m_icon;
      ImageView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.m_picture;
      ImageView mPicture = ViewBindings.findChildViewById(rootView, id);
      if (mPicture == null) {
        break missingId;
      }

      id = R.id.m_sound;
      ImageView mSound = ViewBindings.findChildViewById(rootView, id);
      if (mSound == null) {
        break missingId;
      }

      id = R.id.m_video_player;
      // The found view must be a VideoPlayer. The assignment casts it to that type, so a different
      // widget carrying this id fails here with ClassCastException.
      VideoPlayer mVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mVideoPlayer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ViewHistoryviewBinding((FrameLayout) rootView, mIcon, mPicture, mSound,
          mVideoPlayer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
