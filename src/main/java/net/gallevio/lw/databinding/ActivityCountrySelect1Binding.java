/*
 * Holds typed references to the seven required child views of the activity_country_select1 layout,
 * with a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to
 * bind. bind can also wrap a view inflated elsewhere. bind resolves each child in constructor
 * order and throws a NullPointerException naming the first ID it cannot find. A holder therefore
 * only exists once every field is set.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityCountrySelect1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acsQuit;

  @NonNull
  public final AppCompatEditText acsSearchImport;

  /**
   * Typed as the custom AddressListView, so address_list in this layout must be that class or bind
   * fails on assignment.
   */
  @NonNull
  public final AddressListView addressList;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * A child ConstraintLayout found by ID, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ProgressBar loadingView;

  private ActivityCountrySelect1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acsQuit, @NonNull AppCompatEditText acsSearchImport,
      @NonNull AddressListView addressList, @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.acsQuit = acsQuit;
    this.acsSearchImport = acsSearchImport;
    this.addressList = addressList;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatTextView2 = appCompatTextView2;
    this.constraintLayout5 = constraintLayout5;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySelect1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created stand-alone, without any container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every call, so when attachToParent is true the view is attached by
    // the addView below. A null parent in that case throws there.
    View root = inflater.inflate(R.layout.activity_country_select1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelect1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks straight to the error path, with id still holding that
    // lookup's ID. For example, if only constraintLayout5 is absent, the first five lookups pass
    // and the message names constraintLayout5.
    missingId: {
      id = R.id.acs_quit;
      // findChildViewById searches rootView's children and their subtrees but not rootView itself.
      // A non-ViewGroup rootView fails here on acs_quit.
      AppCompatImageView acsQuit = ViewBindings.findChildViewById(rootView, id);
      if (acsQuit == null) {
        break missingId;
      }

      id = R.id.acs_search_import;
      AppCompatEditText acsSearchImport = ViewBindings.findChildViewById(rootView, id);
      if (acsSearchImport == null) {
        break missingId;
      }

      id = R.id.address_list;
      AddressListView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      // The declared type is enforced by the assignment cast, so a view of another class under
      // this ID throws ClassCastException instead of being treated as missing.
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityCountrySelect1Binding((ConstraintLayout) rootView, acsQuit,
          acsSearchImport, addressList, appCompatImageView3, appCompatTextView2, constraintLayout5,
          loadingView);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
