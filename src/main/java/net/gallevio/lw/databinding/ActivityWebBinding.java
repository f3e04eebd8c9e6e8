/*
 * Holds the two children of the activity_web layout, an image view and a WebView, together with
 * the ConstraintLayout root. A caller either inflates the layout, which calls bind on the new
 * root, or calls bind on an existing tree. bind fails with the name of the first id it cannot
 * find.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView awBack;

  @NonNull
  public final WebView awWeb;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView awBack, @NonNull WebView awWeb) {
    this.rootView = rootView;
    this.awBack = awBack;
    this.awWeb = awWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches it below
    // only if asked.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Exiting by break leaves id set to the lookup that returned null.
    missingId: {
      id = R.id.aw_back;
      AppCompatImageView awBack = ViewBindings.findChildViewById(rootView, id);
      if (awBack == null) {
        break missingId;
      }

      // Checked second, so if both aw_back and aw_web are absent only aw_back is reported.
      id = R.id.aw_web;
      WebView awWeb = ViewBindings.findChildViewById(rootView, id);
      if (awWeb == null) {
        break missingId;
      }

      // Built only when both children exist; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ActivityWebBinding((ConstraintLayout) rootView, awBack, awWeb);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
