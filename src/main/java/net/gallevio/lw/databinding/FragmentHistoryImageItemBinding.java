/*
 * Wraps the fragment_history_image_item layout: a RelativeLayout root holding a CameraCoverView
 * and two ImageViews. inflate builds the tree, then bind looks up the three children by ID. bind
 * constructs the binding only when all three are present and otherwise throws with the missing ID.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;

public final class FragmentHistoryImageItemBinding implements ViewBinding {
   /**
    * Private; getRoot returns it typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final CameraCoverView coverview;

   @NonNull
   public final ImageView imageIcon;

   @NonNull
   public final ImageView videoTag;

   /**
    * Only bind calls this, after every view has passed the null check.
    */
   private FragmentHistoryImageItemBinding(@NonNull RelativeLayout rootView,
       @NonNull CameraCoverView coverview, @NonNull ImageView imageIcon,
       @NonNull ImageView videoTag) {
      this.rootView = rootView;
      this.coverview = coverview;
      this.imageIcon = imageIcon;
      this.videoTag = videoTag;
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentHistoryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached inflation: with no parent, the root's layout attributes are not turned into
      // layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHistoryImageItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_history_image_item, parent, false);
      // A null parent with attachToParent true throws at addView; otherwise the root joins parent
      // before bind checks its children.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentHistoryImageItemBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
      int id;
      missingId: {
        id = R.id.coverview;
        CameraCoverView coverview = ViewBindings.findChildViewById(rootView, id);
        if (coverview == null) {
          break missingId;
        }

        id = R.id.image_icon;
        ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon == null) {
          break missingId;
        }

        id = R.id.video_tag;
        ImageView videoTag = ViewBindings.findChildViewById(rootView, id);
        if (videoTag == null) {
          break missingId;
        }

        // Fails with ClassCastException if the root is not a RelativeLayout.
        return new FragmentHistoryImageItemBinding((RelativeLayout) rootView, coverview, imageIcon,
            videoTag);
      }
      // Lookups run coverview, image_icon, video_tag, so with image_icon and video_tag both
      // missing, the message names image_icon.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
