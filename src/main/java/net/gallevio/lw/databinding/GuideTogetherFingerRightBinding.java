/*
 * Binds a guide_together_finger_right layout that exposes only its LinearLayout root, with no
 * child views held by ID. Both inflate overloads inflate detached, add the root to the parent when
 * asked, and pass it to bind, which checks it and casts it.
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

public final class GuideTogetherFingerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideTogetherFingerRightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTogetherFingerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTogetherFingerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent still supplies layout parameters, and
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.guide_together_finger_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTogetherFingerRightBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at runtime; this check throws a NullPointerException
    // naming "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires the layout root to be a LinearLayout, else ClassCastException.
    return new GuideTogetherFingerRightBinding((LinearLayout) rootView);
  }
}
