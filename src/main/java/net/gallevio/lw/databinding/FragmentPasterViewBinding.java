/*
 * Binds the paster view layout. Under a ConstraintLayout root it finds two ImageViews, a nested
 * ConstraintLayout, a RecyclerView and three children typed only as View. bind looks up the seven
 * ids in a fixed order and returns a wrapper only when all of them are present. inflate creates
 * the tree first and then delegates to bind, so both routes give the same checks.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentPasterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pasterItem;

  /**
   * A nested ConstraintLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout pasterSwitcher;

  @NonNull
  public final ImageView photoboxItem;

  /**
   * Typed as plain View, so a widget of any class with this id binds without a cast failure.
   */
  @NonNull
  public final View seprator;

  @NonNull
  public final RecyclerView stickers;

  @NonNull
  public final View topButton;

  /**
   * The field named view is the child found by R.id.view, not the root; getRoot returns the root.
   */
  @NonNull
  public final View view;

  private FragmentPasterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pasterItem, @NonNull ConstraintLayout pasterSwitcher,
      @NonNull ImageView photoboxItem, @NonNull View seprator, @NonNull RecyclerView stickers,
      @NonNull View topButton, @NonNull View view) {
    this.rootView = rootView;
    this.pasterItem = pasterItem;
    this.pasterSwitcher = pasterSwitcher;
    this.photoboxItem = photoboxItem;
    this.seprator = seprator;
    this.stickers = stickers;
    this.topButton = topButton;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the layout root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_paster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Seven lookups run in this order, so a missing paster_item is the one reported even if later
    // ids are also missing.
    missingId: {
      id = R.id.paster_item;
      ImageView pasterItem = ViewBindings.findChildViewById(rootView, id);
      if (pasterItem == null) {
        break missingId;
      }

      id = R.id.paster_switcher;
      ConstraintLayout pasterSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (pasterSwitcher == null) {
        break missingId;
      }

      id = R.id.photobox_item;
      ImageView photoboxItem = ViewBindings.findChildViewById(rootView, id);
      if (photoboxItem == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.stickers;
      RecyclerView stickers = ViewBindings.findChildViewById(rootView, id);
      if (stickers == null) {
        break missingId;
      }

      id = R.id.top_button;
      View topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.view;
      // If this last lookup fails, id is R.id.view and the message names it, although the six
      // earlier views were found.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new FragmentPasterViewBinding((ConstraintLayout) rootView, pasterItem, pasterSwitcher,
          photoboxItem, seprator, stickers, topButton, view);
    }
    // Turns the id left in place by the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
