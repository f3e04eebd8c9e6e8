/*
 * Binds the activity_guide layout to an object holding typed references to its root
 * ConstraintLayout and thirteen child views found by id. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind looks up
 * each id in a fixed order and then either builds the instance or throws, naming the first id it
 * could not find. The fields never change after construction, so one lookup pass serves the
 * binding for as long as it is kept.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view is final and is set once from a lookup that succeeded, so a bound instance
   * never holds null here and callers can read these fields instead of calling findViewById again.
   */
  @NonNull
  public final AppCompatButton agBack;

  @NonNull
  public final AppCompatImageView agIcSearch;

  @NonNull
  public final AppCompatEditText agImportSearch;

  @NonNull
  public final AppCompatButton agNext;

  @NonNull
  public final AppCompatTextView agNumberHint;

  @NonNull
  public final RecyclerView agRecycler;

  @NonNull
  public final AppCompatTextView agSearchCancel;

  @NonNull
  public final AppCompatTextView agTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView goToSettingTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout noFriendsLayout;

  @NonNull
  public final TextView phContext;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument
   * exists.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton agBack,
      @NonNull AppCompatImageView agIcSearch, @NonNull AppCompatEditText agImportSearch,
      @NonNull AppCompatButton agNext, @NonNull AppCompatTextView agNumberHint,
      @NonNull RecyclerView agRecycler, @NonNull AppCompatTextView agSearchCancel,
      @NonNull AppCompatTextView agTitle, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView goToSettingTv, @NonNull ImageView iconIv,
      @NonNull ConstraintLayout noFriendsLayout, @NonNull TextView phContext) {
    this.rootView = rootView;
    this.agBack = agBack;
    this.agIcSearch = agIcSearch;
    this.agImportSearch = agImportSearch;
    this.agNext = agNext;
    this.agNumberHint = agNumberHint;
    this.agRecycler = agRecycler;
    this.agSearchCancel = agSearchCancel;
    this.agTitle = agTitle;
    this.constraintLayout = constraintLayout;
    this.goToSettingTv = goToSettingTv;
    this.iconIv = iconIv;
    this.noFriendsLayout = noFriendsLayout;
    this.phContext = phContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated on its own, without layout params
    // from a parent, and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. The inflater can
    // still build layout params from the parent, and bind receives the layout's own root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws a NullPointerException here, so a parent
      // is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break out of the labelled block the error can
    // name the view that was absent.
    int id;
    missingId: {
      id = R.id.ag_back;
      // findChildViewById searches the views beneath rootView. If the view it finds is not of the
      // declared class, the assignment throws ClassCastException instead of taking the missing-id
      // path.
      AppCompatButton agBack = ViewBindings.findChildViewById(rootView, id);
      if (agBack == null) {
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

      id = R.id.ag_next;
      AppCompatButton agNext = ViewBindings.findChildViewById(rootView, id);
      if (agNext == null) {
        break missingId;
      }

      id = R.id.ag_number_hint;
      AppCompatTextView agNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (agNumberHint == null) {
        break missingId;
      }

      id = R.id.ag_recycler;
      // Lookups stop at the first absent id. If ag_recycler is missing, the five earlier views are
      // found, id still equals R.id.ag_recycler at the break, and the remaining seven lookups
      // never run.
      RecyclerView agRecycler = ViewBindings.findChildViewById(rootView, id);
      if (agRecycler == null) {
        break missingId;
      }

      id = R.id.ag_search_cancel;
      AppCompatTextView agSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (agSearchCancel == null) {
        break missingId;
      }

      id = R.id.ag_title;
      AppCompatTextView agTitle = ViewBindings.findChildViewById(rootView, id);
      if (agTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.goToSetting_tv;
      TextView goToSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.no_friends_layout;
      ConstraintLayout noFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFriendsLayout == null) {
        break missingId;
      }

      id = R.id.ph_context;
      TextView phContext = ViewBindings.findChildViewById(rootView, id);
      if (phContext == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root itself is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, agBack, agIcSearch,
          agImportSearch, agNext, agNumberHint, agRecycler, agSearchCancel, agTitle,
          constraintLayout, goToSettingTv, iconIv, noFriendsLayout, phContext);
    }
    // getResourceName turns the numeric id into its resource name, so the message ends in
    // something like id/ag_recycler rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
