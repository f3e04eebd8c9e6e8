/*
 * Holds the views of the dialog_loadprogress layout: a LinearLayout root plus a LinearLayout, an
 * ImageView and a TextView child, each reached through a final field. inflate builds the view tree
 * and hands it to bind, which looks up the three children by id in order and throws with the first
 * missing id's name instead of returning a partly filled binding.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class DialogLoadprogressBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other LinearLayout field is a separate view found by id under this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loadAnimIv;

  @NonNull
  public final TextView tvMessage;

  private DialogLoadprogressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView loadAnimIv,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.loadAnimIv = loadAnimIv;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadprogressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters without attaching; if
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_loadprogress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadprogressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: when linearLayout and load_anim_iv are found but tv_message is
    // not, id is R.id.tv_message at the break and that name appears in the exception.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.load_anim_iv;
      ImageView loadAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimIv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogLoadprogressBinding((LinearLayout) rootView, linearLayout, loadAnimIv,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
