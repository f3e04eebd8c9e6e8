/*
 * Holds typed references to the seven required child views of the activity_address_book layout,
 * whose root is a LinearLayout. inflate produces the view tree, and bind checks each child by ID
 * before the private constructor stores them. The constraintLayout field is a child found by ID
 * and is a separate view from the LinearLayout root. A missing child makes bind throw a
 * NullPointerException with that child's full resource name.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.AddressListView;

public final class ActivityAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressListView addressList;

  @NonNull
  public final AppCompatImageView agIcSearch;

  @NonNull
  public final AppCompatEditText agImportSearch;

  @NonNull
  public final AppCompatTextView agSearchCancel;

  @NonNull
  public final ImageView clearValueIv;

  /**
   * Resolved by the ID named constraintLayout, not the root, so it is a different view than
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar loadingView;

  private ActivityAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull AddressListView addressList, @NonNull AppCompatImageView agIcSearch,
      @NonNull AppCompatEditText agImportSearch, @NonNull AppCompatTextView agSearchCancel,
      @NonNull ImageView clearValueIv, @NonNull ConstraintLayout constraintLayout,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.agIcSearch = agIcSearch;
    this.agImportSearch = agImportSearch;
    this.agSearchCancel = agSearchCancel;
    this.clearValueIv = clearValueIv;
    this.constraintLayout = constraintLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated free-standing with no inherited
    // layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added explicitly,
    // and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw below with id unchanged. For example, a layout lacking
    // ag_search_cancel still passes address_list, ag_ic_search and ag_import_search, then reports
    // ag_search_cancel.
    missingId: {
      id = R.id.address_list;
      // AddressListView is matched by class at assignment, so a view with this ID of another type
      // throws ClassCastException rather than reaching the null check.
      AddressListView addressList = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAddressBookBinding((LinearLayout) rootView, addressList, agIcSearch,
          agImportSearch, agSearchCancel, clearValueIv, constraintLayout, loadingView);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the ID
    // even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
