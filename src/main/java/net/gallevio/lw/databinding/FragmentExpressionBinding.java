/*
 * Wraps the fragment_expression layout: a LinearLayout root with a LottieAnimationView, two
 * ImageViews and a RecyclerView as required children. inflate builds the tree and hands its root
 * to bind, which checks each child by ID before the private constructor runs. As a result all four
 * public fields are non-null for the life of the binding.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class FragmentExpressionBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LottieAnimationView animationView;

   @NonNull
   public final ImageView leftBt;

   @NonNull
   public final ImageView rightBt;

   @NonNull
   public final RecyclerView userListRlv;

   /**
    * Private; bind is its only caller and supplies each view only after its null check passed.
    */
   private FragmentExpressionBinding(@NonNull LinearLayout rootView,
       @NonNull LottieAnimationView animationView, @NonNull ImageView leftBt,
       @NonNull ImageView rightBt, @NonNull RecyclerView userListRlv) {
      this.rootView = rootView;
      this.animationView = animationView;
      this.leftBt = leftBt;
      this.rightBt = rightBt;
      this.userListRlv = userListRlv;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as passing a null parent and false, so the root is left detached and gets no
      // parent-built layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_expression, parent, false);
      // Attaching with a null parent throws at addView, before bind is reached.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentExpressionBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
      int id;
      missingId: {
        id = R.id.animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
          break missingId;
        }

        id = R.id.left_bt;
        ImageView leftBt = ViewBindings.findChildViewById(rootView, id);
        if (leftBt == null) {
          break missingId;
        }

        id = R.id.right_bt;
        ImageView rightBt = ViewBindings.findChildViewById(rootView, id);
        if (rightBt == null) {
          break missingId;
        }

        id = R.id.user_list_rlv;
        RecyclerView userListRlv = ViewBindings.findChildViewById(rootView, id);
        if (userListRlv == null) {
          break missingId;
        }

        // The cast holds only when the layout's root is a LinearLayout; otherwise it throws
        // ClassCastException.
        return new FragmentExpressionBinding((LinearLayout) rootView, animationView, leftBt,
            rightBt, userListRlv);
      }
      // The ID left from the last assignment is the one reported. With animation_view and right_bt
      // both missing, only animation_view is named because it is checked first.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
