/*
 * Binds the activity_guide_flow layout to a root ConstraintLayout and eight child views, including
 * a ViewPager2. inflate creates the tree and passes it to bind, which checks each required id in
 * order. bind then either returns a fully populated instance or throws a NullPointerException
 * naming the first id that is absent.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.gallevio.lw.R;

public final class ActivityGuideFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agfBack;

  @NonNull
  public final TextView agfNext;

  /**
   * agfV1 to agfV3 are typed as plain View, so any widget class with these ids is accepted and no
   * cast can fail for them.
   */
  @NonNull
  public final View agfV1;

  @NonNull
  public final View agfV2;

  @NonNull
  public final View agfV3;

  @NonNull
  public final ViewPager2 agfViewPager2;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  private ActivityGuideFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agfBack, @NonNull TextView agfNext, @NonNull View agfV1,
      @NonNull View agfV2, @NonNull View agfV3, @NonNull ViewPager2 agfViewPager2,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout4) {
    this.rootView = rootView;
    this.agfBack = agfBack;
    this.agfNext = agfNext;
    this.agfV1 = agfV1;
    this.agfV2 = agfV2;
    this.agfV3 = agfV3;
    this.agfViewPager2 = agfViewPager2;
    this.appCompatTextView = appCompatTextView;
    this.constraintLayout4 = constraintLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout root; attachment, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideFlowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early with break skips construction and goes to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.agf_back;
      AppCompatButton agfBack = ViewBindings.findChildViewById(rootView, id);
      if (agfBack == null) {
        break missingId;
      }

      id = R.id.agf_next;
      TextView agfNext = ViewBindings.findChildViewById(rootView, id);
      if (agfNext == null) {
        break missingId;
      }

      id = R.id.agf_v1;
      View agfV1 = ViewBindings.findChildViewById(rootView, id);
      if (agfV1 == null) {
        break missingId;
      }

      id = R.id.agf_v2;
      View agfV2 = ViewBindings.findChildViewById(rootView, id);
      if (agfV2 == null) {
        break missingId;
      }

      id = R.id.agf_v3;
      View agfV3 = ViewBindings.findChildViewById(rootView, id);
      if (agfV3 == null) {
        break missingId;
      }

      // With agf_viewPager2 absent, the five lookups before it succeed, the break leaves id equal
      // to R.id.agf_viewPager2, and the exception names that id; appCompatTextView and
      // constraintLayout4 are never looked up.
      id = R.id.agf_viewPager2;
      ViewPager2 agfViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (agfViewPager2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException after all lookups have passed.
      return new ActivityGuideFlowBinding((ConstraintLayout) rootView, agfBack, agfNext, agfV1,
          agfV2, agfV3, agfViewPager2, appCompatTextView, constraintLayout4);
    }
    // Only the break path reaches this line, and the thrown message holds the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
