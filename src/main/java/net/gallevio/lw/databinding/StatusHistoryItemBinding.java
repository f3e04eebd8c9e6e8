/*
 * Binds a status history item whose FrameLayout root holds a red dot, a framed status icon, status
 * text, a user info group with a user name, and a view named textView4. inflate creates the root
 * without letting the inflater attach it, adds it to the parent only on request, and hands it to
 * bind. bind resolves all seven ids in order and throws on the first one it cannot find. The
 * binding is immutable once built, so its views stay fixed for its lifetime.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class StatusHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View redDot;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout statusIconFrame;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userName;

  private StatusHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull View redDot,
      @NonNull ImageView statusIcon, @NonNull FrameLayout statusIconFrame,
      @NonNull TextView statusText, @NonNull TextView textView4, @NonNull LinearLayout userInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.statusIcon = statusIcon;
    this.statusIconFrame = statusIconFrame;
    this.statusText = statusText;
    this.textView4 = textView4;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root as the inflated FrameLayout,
    // whereas inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.status_history_item, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. For example, a missing textView4 after four successful lookups is reported as textView4.
    missingId: {
      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_icon_frame;
      // The icon is looked up before its frame. Both lookups start from the root, so how the two
      // views are nested does not affect whether they are found.
      FrameLayout statusIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusIconFrame == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new StatusHistoryItemBinding((FrameLayout) rootView, redDot, statusIcon,
          statusIconFrame, statusText, textView4, userInfo, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
