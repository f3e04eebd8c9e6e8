/*
 * Holds typed references to the ten required child views of the activity_contact_book layout,
 * under a ConstraintLayout root. The flow is the same for every caller: inflate inflates the
 * layout, and bind resolves each child by ID. The private constructor is reached only once all ten
 * are non-null. Two separate children, addressList and charNavigation, are both RecyclerViews, and
 * constraintLayout is a child distinct from the root. A missing child makes bind throw a
 * NullPointerException naming it.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityContactBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain RecyclerView here, whereas other layouts bind address_list to a custom list widget;
   * the declared class must match what this layout places under the ID.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AppCompatImageView agIcSearch;

  @NonNull
  public final AppCompatEditText agImportSearch;

  @NonNull
  public final AppCompatTextView agSearchCancel;

  /**
   * A second RecyclerView, resolved by its own ID and independent of addressList.
   */
  @NonNull
  public final RecyclerView charNavigation;

  @NonNull
  public final ImageView clearValueIv;

  /**
   * A child found by ID, not the root that getRoot returns, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView selectItem;

  @NonNull
  public final RelativeLayout topPanel;

  private ActivityContactBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressList, @NonNull AppCompatImageView agIcSearch,
      @NonNull AppCompatEditText agImportSearch, @NonNull AppCompatTextView agSearchCancel,
      @NonNull RecyclerView charNavigation, @NonNull ImageView clearValueIv,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar loadingView,
      @NonNull TextView selectItem, @NonNull RelativeLayout topPanel) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.agIcSearch = agIcSearch;
    this.agImportSearch = agImportSearch;
    this.agSearchCancel = agSearchCancel;
    this.charNavigation = charNavigation;
    this.clearValueIv = clearValueIv;
    this.constraintLayout = constraintLayout;
    this.loadingView = loadingView;
    this.selectItem = selectItem;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout parameters to whoever adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root; the explicit addView
    // handles attaching and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_contact_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in a fixed order and the first null ends the search. For example, with
    // top_panel as the only missing view, nine lookups succeed and the message names top_panel.
    missingId: {
      id = R.id.address_list;
      // The generic lookup casts on assignment, so a non-RecyclerView under address_list throws
      // ClassCastException rather than reaching the null check.
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.ag_ic_search;
      AppCompatImageView agIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (agIcSearch == null) {
        break missingId;
      }

      id = R.id.ag_import_search;
      AppCompatEditText agImportSearch = ViewBindings.findChildViewById(rootView, id);
      if (agImportSearch == null) {
        break missingId;
      }

      id = R.id.ag_search_cancel;
      AppCompatTextView agSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (agSearchCancel == null) {
        break missingId;
      }

      id = R.id.char_navigation;
      // Searched within rootView's children only. A rootView that is not a ViewGroup yields null
      // for every ID, and the failure then names address_list.
      RecyclerView charNavigation = ViewBindings.findChildViewById(rootView, id);
      if (charNavigation == null) {
        break missingId;
      }

      id = R.id.clear_value_iv;
      ImageView clearValueIv = ViewBindings.findChildViewById(rootView, id);
      if (clearValueIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.select_item;
      TextView selectItem = ViewBindings.findChildViewById(rootView, id);
      if (selectItem == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityContactBookBinding((ConstraintLayout) rootView, addressList, agIcSearch,
          agImportSearch, agSearchCancel, charNavigation, clearValueIv, constraintLayout,
          loadingView, selectItem, topPanel);
    }
    // The name comes from the ID of the lookup that failed, so the message points at that one view
    // and not at the layout as a whole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
