/*
 * Binds a ConstraintLayout-rooted layout holding two RecyclerViews, one for colors and one for
 * text items. inflate creates the root detached, adds it to a parent only on request, and passes
 * it to bind. bind fetches both lists by id and either returns a binding in which both are
 * non-null or throws naming the first one that is missing. Nothing here sets adapters or layout
 * managers on the lists.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class StickerInputMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView inputColorList;

  @NonNull
  public final RecyclerView inputItemTextList;

  private StickerInputMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView inputColorList, @NonNull RecyclerView inputItemTextList) {
    this.rootView = rootView;
    this.inputColorList = inputColorList;
    this.inputItemTextList = inputItemTextList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerInputMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerInputMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_input_method, parent, false);
    // addView is called only when requested, and in that case the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerInputMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // input_color_list is checked before input_item_text_list, so if both are missing the message
    // names input_color_list.
    missingId: {
      id = R.id.input_color_list;
      RecyclerView inputColorList = ViewBindings.findChildViewById(rootView, id);
      if (inputColorList == null) {
        break missingId;
      }

      id = R.id.input_item_text_list;
      RecyclerView inputItemTextList = ViewBindings.findChildViewById(rootView, id);
      if (inputItemTextList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new StickerInputMethodBinding((ConstraintLayout) rootView, inputColorList,
          inputItemTextList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
