/*
 * Wraps the fragment_history_of_status layout, a ConstraintLayout root with six required children,
 * among them a LottieAnimationView, a NestedScrollableHost and a RecyclerView. Both inflate
 * variants hand the root to bind, which finds the children in a fixed order. bind stops at the
 * first absent child and reports it; otherwise it builds a binding whose public fields are set
 * once and are never null.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.NestedScrollableHost;

public final class FragmentHistoryOfStatusBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LottieAnimationView downIcon;

   @NonNull
   public final TextView emptyData;

   @NonNull
   public final NestedScrollableHost scroller;

   @NonNull
   public final RecyclerView statusHistory;

   @NonNull
   public final TextView textView;

   @NonNull
   public final LinearLayout topView;

   /**
    * Parameter order matches the order bind finds the views. emptyData and textView share the
    * TextView type, so swapping those two arguments would compile but bind the wrong views.
    */
   private FragmentHistoryOfStatusBinding(@NonNull ConstraintLayout rootView,
       @NonNull LottieAnimationView downIcon, @NonNull TextView emptyData,
       @NonNull NestedScrollableHost scroller, @NonNull RecyclerView statusHistory,
       @NonNull TextView textView, @NonNull LinearLayout topView) {
      this.rootView = rootView;
      this.downIcon = downIcon;
      this.emptyData = emptyData;
      this.scroller = scroller;
      this.statusHistory = statusHistory;
      this.textView = textView;
      this.topView = topView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentHistoryOfStatusBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflate(inflater, null, false): the root stays detached and gets no parent-made
      // layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHistoryOfStatusBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent, possibly null, is used only for layout parameters; false keeps attaching under
      // this method's control.
      View root = inflater.inflate(R.layout.fragment_history_of_status, parent, false);
      // True with a null parent throws at addView; the root is attached before bind can reject it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentHistoryOfStatusBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
      int id;
      missingId: {
        id = R.id.downIcon;
        // This ID is written in camel case, R.id.downIcon, unlike empty_data and status_history
        // below.
        LottieAnimationView downIcon = ViewBindings.findChildViewById(rootView, id);
        if (downIcon == null) {
          break missingId;
        }

        id = R.id.empty_data;
        TextView emptyData = ViewBindings.findChildViewById(rootView, id);
        if (emptyData == null) {
          break missingId;
        }

        id = R.id.scroller;
        NestedScrollableHost scroller = ViewBindings.findChildViewById(rootView, id);
        if (scroller == null) {
          break missingId;
        }

        id = R.id.status_history;
        RecyclerView statusHistory = ViewBindings.findChildViewById(rootView, id);
        if (statusHistory == null) {
          break missingId;
        }

        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
          break missingId;
        }

        id = R.id.top_view;
        // Held as a LinearLayout; a view with ID top_view of another type throws
        // ClassCastException at this assignment.
        LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
        if (topView == null) {
          break missingId;
        }

        // The cast requires the layout root to be a ConstraintLayout.
        return new FragmentHistoryOfStatusBinding((ConstraintLayout) rootView, downIcon, emptyData,
            scroller, statusHistory, textView, topView);
      }
      // getResourceName returns package:type/entry form, so a missing status_history is reported
      // with a name ending in id/status_history.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
