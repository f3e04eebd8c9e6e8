/*
 * Wraps the fragment_hisroty_layout2 layout, whose root LinearLayout holds twenty-one required
 * child views exposed as public final fields. The inflate methods produce the tree and pass its
 * root to bind. bind looks the children up one by one in a fixed order and builds the binding only
 * after the last one, who, is found. The fields are filled once in the constructor and never
 * reassigned, so callers can read them without null checks. The first absent child, in that lookup
 * order, is the one named in the NullPointerException.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.NestedScrollableHost;

public final class FragmentHisrotyLayout2Binding implements ViewBinding {
   /**
    * Exposed through getRoot as a LinearLayout; bind casts the passed root to this type.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView actShare;

   @NonNull
   public final View anchor;

   @NonNull
   public final LinearLayout back;

   @NonNull
   public final ConstraintLayout emptyPart;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final RecyclerView histories;

   @NonNull
   public final ConstraintLayout historyClickView;

   @NonNull
   public final FrameLayout historyContainer;

   @NonNull
   public final NestedScrollableHost historyPanel;

   @NonNull
   public final ImageView imgError;

   /**
    * Held as a LinearLayout, not a TextView, so TextView methods are not available on it.
    */
   @NonNull
   public final LinearLayout justNowText;

   @NonNull
   public final ViewPager2 maxHistoryView;

   @NonNull
   public final TextView namePicture;

   @NonNull
   public final ConstraintLayout optPanel;

   @NonNull
   public final ImageView pictureDelete;

   @NonNull
   public final ImageView pictureOuter;

   @NonNull
   public final ImageView recommendDelete;

   @NonNull
   public final NestedScrollableHost scrollPanel;

   @NonNull
   public final TextView times;

   @NonNull
   public final ImageView upDirection;

   @NonNull
   public final TextView who;

   /**
    * Takes the root first, then the twenty-one children in the order bind finds them. Arguments
    * must follow this list exactly, because neighbours such as pictureDelete, pictureOuter and
    * recommendDelete share a type and would swap without a compile error.
    */
   private FragmentHisrotyLayout2Binding(@NonNull LinearLayout rootView, @NonNull ImageView actShare,
       @NonNull View anchor, @NonNull LinearLayout back, @NonNull ConstraintLayout emptyPart,
       @NonNull TextView emptyText, @NonNull RecyclerView histories,
       @NonNull ConstraintLayout historyClickView, @NonNull FrameLayout historyContainer,
       @NonNull NestedScrollableHost historyPanel, @NonNull ImageView imgError,
       @NonNull LinearLayout justNowText, @NonNull ViewPager2 maxHistoryView,
       @NonNull TextView namePicture, @NonNull ConstraintLayout optPanel,
       @NonNull ImageView pictureDelete, @NonNull ImageView pictureOuter,
       @NonNull ImageView recommendDelete, @NonNull NestedScrollableHost scrollPanel,
       @NonNull TextView times, @NonNull ImageView upDirection, @NonNull TextView who) {
      this.rootView = rootView;
      this.actShare = actShare;
      this.anchor = anchor;
      this.back = back;
      this.emptyPart = emptyPart;
      this.emptyText = emptyText;
      this.histories = histories;
      this.historyClickView = historyClickView;
      this.historyContainer = historyContainer;
      this.historyPanel = historyPanel;
      this.imgError = imgError;
      this.justNowText = justNowText;
      this.maxHistoryView = maxHistoryView;
      this.namePicture = namePicture;
      this.optPanel = optPanel;
      this.pictureDelete = pictureDelete;
      this.pictureOuter = pictureOuter;
      this.recommendDelete = recommendDelete;
      this.scrollPanel = scrollPanel;
      this.times = times;
      this.upDirection = upDirection;
      this.who = who;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      // Returns the same root instance on every call; the binding never rebuilds it.
      return rootView;
   }

   @NonNull
   public static FragmentHisrotyLayout2Binding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, leaving the root detached and without parent-made layout
      // parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHisrotyLayout2Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout parameters only; attaching is left to the next lines so it can
      // depend on attachToParent.
      View root = inflater.inflate(R.layout.fragment_hisroty_layout2, parent, false);
      // A true attachToParent with a null parent throws at addView; the root is attached before
      // bind validates it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

  @NonNull
  public static FragmentHisrotyLayout2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId:
    {
      id = R.id.act_share;
      ImageView actShare = ViewBindings.findChildViewById(rootView, id);
      if (actShare == null) {
        break missingId;
      }

      id = R.id.anchor;
      // The only constraint here is View, so this lookup fails only when the anchor ID is absent.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.back;
      // The generic lookup result is cast on assignment. A view with ID back that is not a
      // LinearLayout throws ClassCastException here rather than taking the missing-view path.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_part;
      ConstraintLayout emptyPart = ViewBindings.findChildViewById(rootView, id);
      if (emptyPart == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.histories;
      RecyclerView histories = ViewBindings.findChildViewById(rootView, id);
      if (histories == null) {
        break missingId;
      }

      id = R.id.history_click_view;
      ConstraintLayout historyClickView = ViewBindings.findChildViewById(rootView, id);
      if (historyClickView == null) {
        break missingId;
      }

      // This ID is written historyContainer, unlike the underscored IDs around it, and the layout
      // must declare it that way.
      id = R.id.historyContainer;
      FrameLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.history_panel;
      // historyPanel and, further down, scrollPanel share the NestedScrollableHost type but come
      // from separate IDs; swapping them in the constructor call would still compile.
      NestedScrollableHost historyPanel = ViewBindings.findChildViewById(rootView, id);
      if (historyPanel == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.just_now_text;
      LinearLayout justNowText = ViewBindings.findChildViewById(rootView, id);
      if (justNowText == null) {
        break missingId;
      }

      id = R.id.max_history_view;
      ViewPager2 maxHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (maxHistoryView == null) {
        break missingId;
      }

      id = R.id.name_picture;
      TextView namePicture = ViewBindings.findChildViewById(rootView, id);
      if (namePicture == null) {
        break missingId;
      }

      id = R.id.opt_panel;
      ConstraintLayout optPanel = ViewBindings.findChildViewById(rootView, id);
      if (optPanel == null) {
        break missingId;
      }

      id = R.id.picture_delete;
      // pictureDelete, pictureOuter and recommendDelete are three consecutive ImageView lookups.
      // Each must resolve to an ImageView, or the assignment throws ClassCastException.
      ImageView pictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (pictureDelete == null) {
        break missingId;
      }

      id = R.id.picture_outer;
      ImageView pictureOuter = ViewBindings.findChildViewById(rootView, id);
      if (pictureOuter == null) {
        break missingId;
      }

      id = R.id.recommend_delete;
      ImageView recommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (recommendDelete == null) {
        break missingId;
      }

      id = R.id.scroll_panel;
      NestedScrollableHost scrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.up_direction;
      ImageView upDirection = ViewBindings.findChildViewById(rootView, id);
      if (upDirection == null) {
        break missingId;
      }

      // who is checked last, so it is reported only when all twenty earlier views are present.
      id = R.id.who;
      TextView who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires a LinearLayout
      // root.
      return new FragmentHisrotyLayout2Binding((LinearLayout) rootView, actShare, anchor, back,
          emptyPart, emptyText, histories, historyClickView, historyContainer, historyPanel,
          imgError, justNowText, maxHistoryView, namePicture, optPanel, pictureDelete,
          pictureOuter, recommendDelete, scrollPanel, times, upDirection, who);
    }
    // id keeps the last ID assigned before the break. If act_share and who are both missing, the
    // message ends in id/act_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
