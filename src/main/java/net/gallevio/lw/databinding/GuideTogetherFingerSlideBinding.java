/*
 * Binds a guide_together_finger_slide layout: a LinearLayout root that holds one required
 * LottieAnimationView, exposed as animationview. The inflate overloads and bind share one path:
 * inflate detached, add to the parent when asked, then bind finds the animation view by ID. The
 * binding is only built once that lookup succeeds, so the field is never null.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class GuideTogetherFingerSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationview;

  private GuideTogetherFingerSlideBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationview) {
    this.rootView = rootView;
    this.animationview = animationview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTogetherFingerSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTogetherFingerSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses the parent just for layout parameters; a true
    // value needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.guide_together_finger_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTogetherFingerSlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child the labeled block has one exit: the break when the animation
    // view is absent.
    missingId: {
      id = R.id.animationview;
      // The lookup is typed by the assignment, so a view with this ID that is not a
      // LottieAnimationView fails with ClassCastException rather than the missing-view error.
      LottieAnimationView animationview = ViewBindings.findChildViewById(rootView, id);
      if (animationview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; after it succeeds the instance holds both
      // references for its lifetime.
      return new GuideTogetherFingerSlideBinding((LinearLayout) rootView, animationview);
    }
    // id still holds R.id.animationview here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
