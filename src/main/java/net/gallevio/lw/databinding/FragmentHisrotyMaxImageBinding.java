/*
 * Wraps the fragment_hisroty_max_image layout: a ConstraintLayout root with a CameraCoverView, a
 * HistoryView and a nested ConstraintLayout as required children. bind resolves all three by ID
 * before building the binding, and both inflate methods go through bind. As a result every field
 * is non-null once an instance exists.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;
import net.gallevio.lw.widget.HistoryView;

public final class FragmentHisrotyMaxImageBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CameraCoverView coverview;

   @NonNull
   public final HistoryView playerView;

   /**
    * A separate ConstraintLayout from rootView, found by its own ID; it is not what getRoot
    * returns.
    */
   @NonNull
   public final ConstraintLayout videoContainer;

   private FragmentHisrotyMaxImageBinding(@NonNull ConstraintLayout rootView,
       @NonNull CameraCoverView coverview, @NonNull HistoryView playerView,
       @NonNull ConstraintLayout videoContainer) {
      this.rootView = rootView;
      this.coverview = coverview;
      this.playerView = playerView;
      this.videoContainer = videoContainer;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentHisrotyMaxImageBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent and false: the root stays detached and its layout attributes get no
      // parent-made layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHisrotyMaxImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_hisroty_max_image, parent, false);
      // attachToParent true with a null parent throws at addView.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentHisrotyMaxImageBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
      int id;
      missingId: {
        id = R.id.coverview;
        // Each lookup's result is cast on assignment. A coverview ID on another view type throws
        // ClassCastException, not the missing-view NullPointerException.
        CameraCoverView coverview = ViewBindings.findChildViewById(rootView, id);
        if (coverview == null) {
          break missingId;
        }

        id = R.id.playerView;
        HistoryView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
          break missingId;
        }

        id = R.id.video_container;
        ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoContainer == null) {
          break missingId;
        }

        // The cast needs the layout's root to be a ConstraintLayout.
        return new FragmentHisrotyMaxImageBinding((ConstraintLayout) rootView, coverview, playerView,
            videoContainer);
      }
      // If playerView is missing, id still equals R.id.playerView and the message ends in
      // id/playerView; video_container is then never checked.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
