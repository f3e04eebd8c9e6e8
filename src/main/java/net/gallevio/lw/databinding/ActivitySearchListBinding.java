/*
 * Binds the activity_search_list layout, whose root is a LinearLayout, exposing ten of its views
 * as typed fields: an edit text, a RecyclerView, image and text views, and several nested layouts.
 * inflate produces the tree and forwards it to bind, or callers pass an existing tree to bind
 * themselves. bind tries the ten ids one after another and builds the binding only if all of them
 * resolve. The first that does not ends the call with a NullPointerException naming that id, and
 * ids after it are not looked up.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView agIcSearch;

  @NonNull
  public final AppCompatEditText agImportSearch;

  @NonNull
  public final RecyclerView agRecycler;

  @NonNull
  public final AppCompatTextView agSearchCancel;

  @NonNull
  public final ImageView clearValueIv;

  @NonNull
  public final LinearLayout contactsLly;

  @NonNull
  public final LinearLayout searchMsgLly;

  @NonNull
  public final RelativeLayout searchNotFoundRy;

  @NonNull
  public final LinearLayout searchValueLly;

  @NonNull
  public final TextView searchValueTv;

  /**
   * Takes the root and the ten views in the same order bind finds them. It is private, so a
   * binding always starts from bind's null checks.
   */
  private ActivitySearchListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView agIcSearch, @NonNull AppCompatEditText agImportSearch,
      @NonNull RecyclerView agRecycler, @NonNull AppCompatTextView agSearchCancel,
      @NonNull ImageView clearValueIv, @NonNull LinearLayout contactsLly,
      @NonNull LinearLayout searchMsgLly, @NonNull RelativeLayout searchNotFoundRy,
      @NonNull LinearLayout searchValueLly, @NonNull TextView searchValueTv) {
    this.rootView = rootView;
    this.agIcSearch = agIcSearch;
    this.agImportSearch = agImportSearch;
    this.agRecycler = agRecycler;
    this.agSearchCancel = agSearchCancel;
    this.clearValueIv = clearValueIv;
    this.contactsLly = contactsLly;
    this.searchMsgLly = searchMsgLly;
    this.searchNotFoundRy = searchNotFoundRy;
    this.searchValueLly = searchValueLly;
    this.searchValueTv = searchValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent to supply layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built with attach set to false and then added with addView if requested;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.ag_ic_search;
      AppCompatImageView agIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (agIcSearch == null) {
        break missingId;
      }

      id = R.id.ag_import_search;
      // The null check does not catch a type mismatch: if the view at this id is not an
      // AppCompatEditText, the assignment throws ClassCastException.
      AppCompatEditText agImportSearch = ViewBindings.findChildViewById(rootView, id);
      if (agImportSearch == null) {
        break missingId;
      }

      id = R.id.ag_recycler;
      RecyclerView agRecycler = ViewBindings.findChildViewById(rootView, id);
      if (agRecycler == null) {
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

      id = R.id.contacts_lly;
      LinearLayout contactsLly = ViewBindings.findChildViewById(rootView, id);
      if (contactsLly == null) {
        break missingId;
      }

      id = R.id.search_msg_lly;
      LinearLayout searchMsgLly = ViewBindings.findChildViewById(rootView, id);
      if (searchMsgLly == null) {
        break missingId;
      }

      id = R.id.search_not_found_ry;
      RelativeLayout searchNotFoundRy = ViewBindings.findChildViewById(rootView, id);
      if (searchNotFoundRy == null) {
        break missingId;
      }

      id = R.id.search_value_lly;
      LinearLayout searchValueLly = ViewBindings.findChildViewById(rootView, id);
      if (searchValueLly == null) {
        break missingId;
      }

      id = R.id.search_value_tv;
      TextView searchValueTv = ViewBindings.findChildViewById(rootView, id);
      if (searchValueTv == null) {
        break missingId;
      }

      // All ten views were found; the cast needs the root to be a LinearLayout.
      return new ActivitySearchListBinding((LinearLayout) rootView, agIcSearch, agImportSearch,
          agRecycler, agSearchCancel, clearValueIv, contactsLly, searchMsgLly, searchNotFoundRy,
          searchValueLly, searchValueTv);
    }
    // Example: if the tree lacks search_not_found_ry, the first seven lookups succeed, the eighth
    // breaks out, and the message ends with that id's resource name; search_value_lly and
    // search_value_tv are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
