/*
 * Wraps the fragment_expression1 layout so callers reach its nine child views through typed fields
 * rather than repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind fetches every child by ID and only then calls the private constructor, so an instance
 * exists only once all nine were found. A missing child ends in a NullPointerException that names
 * its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class FragmentExpression1Binding implements ViewBinding {
   /**
    * Private and read through getRoot, which narrows ViewBinding's View return type to
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RecyclerView actionRlv;

   @NonNull
   public final LottieAnimationView animationView;

   @NonNull
   public final ViewPager2 expressionVp;

   @NonNull
   public final ImageView leftBt;

   @NonNull
   public final ImageView leftIv;

   @NonNull
   public final ImageView rightBt;

   @NonNull
   public final ImageView rightIv;

   @NonNull
   public final TextView spinnerTv;

   @NonNull
   public final RecyclerView userListRlv;

   /**
    * Private, so bind is the only way in, and it passes only views it has already checked for
    * null.
    */
   private FragmentExpression1Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView actionRlv,
       @NonNull LottieAnimationView animationView, @NonNull ViewPager2 expressionVp,
       @NonNull ImageView leftBt, @NonNull ImageView leftIv, @NonNull ImageView rightBt,
       @NonNull ImageView rightIv, @NonNull TextView spinnerTv,
       @NonNull RecyclerView userListRlv) {
      this.rootView = rootView;
      this.actionRlv = actionRlv;
      this.animationView = animationView;
      this.expressionVp = expressionVp;
      this.leftBt = leftBt;
      this.leftIv = leftIv;
      this.rightBt = rightBt;
      this.rightIv = rightIv;
      this.spinnerTv = spinnerTv;
      this.userListRlv = userListRlv;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentExpression1Binding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the inflater has nothing to build layout parameters from, so the root's own
      // layout attributes are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentExpression1Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so matching layout parameters can be made; false stops the inflater
      // from attaching, leaving that to the next step.
      View root = inflater.inflate(R.layout.fragment_expression1, parent, false);
      // attachToParent true needs a non-null parent or addView throws. The root is added before
      // bind runs, so a missing child throws after the view is already in parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentExpression1Binding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
      int id;
      missingId: {
        id = R.id.action_rlv;
        RecyclerView actionRlv = ViewBindings.findChildViewById(rootView, id);
        if (actionRlv == null) {
          break missingId;
        }

        id = R.id.animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
          break missingId;
        }

        id = R.id.expression_vp;
        ViewPager2 expressionVp = ViewBindings.findChildViewById(rootView, id);
        if (expressionVp == null) {
          break missingId;
        }

        id = R.id.left_bt;
        ImageView leftBt = ViewBindings.findChildViewById(rootView, id);
        if (leftBt == null) {
          break missingId;
        }

        id = R.id.left_iv;
        ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
        if (leftIv == null) {
          break missingId;
        }

        id = R.id.right_bt;
        ImageView rightBt = ViewBindings.findChildViewById(rootView, id);
        if (rightBt == null) {
          break missingId;
        }

        id = R.id.right_iv;
        ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
        if (rightIv == null) {
          break missingId;
        }

        id = R.id.spinner_tv;
        TextView spinnerTv = ViewBindings.findChildViewById(rootView, id);
        if (spinnerTv == null) {
          break missingId;
        }

        id = R.id.user_list_rlv;
        RecyclerView userListRlv = ViewBindings.findChildViewById(rootView, id);
        if (userListRlv == null) {
          break missingId;
        }

        // Any root that is not a LinearLayout fails this cast with ClassCastException.
        return new FragmentExpression1Binding((LinearLayout) rootView, actionRlv, animationView,
            expressionVp, leftBt, leftIv, rightBt, rightIv, spinnerTv, userListRlv);
      }
      // id still holds the ID of the failed lookup, and getResourceName gives it in
      // package:type/entry form. If left_bt is the first missing view the message ends in
      // id/left_bt, even when user_list_rlv is missing too.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
