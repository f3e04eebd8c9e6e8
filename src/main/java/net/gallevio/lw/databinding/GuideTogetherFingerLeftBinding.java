/*
 * Wraps a guide_together_finger_left layout whose LinearLayout root is the only view the binding
 * exposes; no child is looked up by ID. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class GuideTogetherFingerLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideTogetherFingerLeftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTogetherFingerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTogetherFingerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.guide_together_finger_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTogetherFingerLeftBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this check makes a null root fail at
    // once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new GuideTogetherFingerLeftBinding((LinearLayout) rootView);
  }
}
