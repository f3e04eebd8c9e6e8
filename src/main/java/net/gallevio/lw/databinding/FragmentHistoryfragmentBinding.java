/*
 * Collects nine child views of the history screen under a ConstraintLayout root: a RecyclerView, a
 * ViewPager2, two NestedScrollableHost containers, a TextView and four ImageViews. inflate builds
 * the tree and calls bind, which resolves the nine ids one after another. bind returns only once
 * all nine are found, so every public field is non-null on a returned instance. If an id is
 * absent, the remaining lookups are skipped and a NullPointerException names the first absent one.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentHistoryfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actShare;

  @NonNull
  public final RecyclerView histories;

  /**
   * historyClickView and historyNetsthost share a type, so a layout with their two ids swapped
   * would still bind without any error.
   */
  @NonNull
  public final NestedScrollableHost historyClickView;

  @NonNull
  public final NestedScrollableHost historyNetsthost;

  @NonNull
  public final ViewPager2 maxHistoryView;

  @NonNull
  public final TextView namePicture;

  @NonNull
  public final ImageView pictureDelete;

  @NonNull
  public final ImageView pictureOuter;

  @NonNull
  public final ImageView upDirection;

  /**
   * Parameter order must match the argument order in bind's return statement. Several parameters
   * share a type, so a swapped pair there would still compile.
   */
  private FragmentHistoryfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actShare, @NonNull RecyclerView histories,
      @NonNull NestedScrollableHost historyClickView,
      @NonNull NestedScrollableHost historyNetsthost, @NonNull ViewPager2 maxHistoryView,
      @NonNull TextView namePicture, @NonNull ImageView pictureDelete,
      @NonNull ImageView pictureOuter, @NonNull ImageView upDirection) {
    this.rootView = rootView;
    this.actShare = actShare;
    this.histories = histories;
    this.historyClickView = historyClickView;
    this.historyNetsthost = historyNetsthost;
    this.maxHistoryView = maxHistoryView;
    this.namePicture = namePicture;
    this.pictureDelete = pictureDelete;
    this.pictureOuter = pictureOuter;
    this.upDirection = upDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind gets the inflated root, not the parent, because attachment is left to the addView call
    // below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_historyfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if act_share and histories resolve but history_click_view does not, the block
    // exits with id equal to R.id.history_click_view. The six later lookups never run, and the
    // message ends with history_click_view.
    missingId: {
      id = R.id.act_share;
      ImageView actShare = ViewBindings.findChildViewById(rootView, id);
      if (actShare == null) {
        break missingId;
      }

      id = R.id.histories;
      RecyclerView histories = ViewBindings.findChildViewById(rootView, id);
      if (histories == null) {
        break missingId;
      }

      id = R.id.history_click_view;
      // The lookup matches by id alone, and the cast to NestedScrollableHost happens at this
      // assignment. A view of another class with this id throws ClassCastException instead of the
      // missing-view error.
      NestedScrollableHost historyClickView = ViewBindings.findChildViewById(rootView, id);
      if (historyClickView == null) {
        break missingId;
      }

      id = R.id.history_netsthost;
      NestedScrollableHost historyNetsthost = ViewBindings.findChildViewById(rootView, id);
      if (historyNetsthost == null) {
        break missingId;
      }

      id = R.id.max_history_view;
      // Must be a ViewPager2 in the layout; only a null result takes the missing-id path.
      ViewPager2 maxHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (maxHistoryView == null) {
        break missingId;
      }

      id = R.id.name_picture;
      TextView namePicture = ViewBindings.findChildViewById(rootView, id);
      if (namePicture == null) {
        break missingId;
      }

      id = R.id.picture_delete;
      ImageView pictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (pictureDelete == null) {
        break missingId;
      }

      id = R.id.picture_outer;
      ImageView pictureOuter = ViewBindings.findChildViewById(rootView, id);
      if (pictureOuter == null) {
        break missingId;
      }

      id = R.id.up_direction;
      ImageView upDirection = ViewBindings.findChildViewById(rootView, id);
      if (upDirection == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast also requires the root
      // itself to be a ConstraintLayout.
      return new FragmentHistoryfragmentBinding((ConstraintLayout) rootView, actShare, histories,
          historyClickView, historyNetsthost, maxHistoryView, namePicture, pictureDelete,
          pictureOuter, upDirection);
    }
    // getResourceName gives the package-qualified resource name for the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
