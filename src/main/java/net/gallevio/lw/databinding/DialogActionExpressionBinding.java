/*
 * Gives typed access to the dialog_action_expression layout: a LinearLayout root with an ImageView
 * and a RecyclerView found by id. inflate without a parent builds a detached tree. With a parent,
 * inflate uses it for layout params and attaches only on request. bind resolves close_iv then
 * list_rlv and throws with the resource name of the first missing id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class DialogActionExpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView listRlv;

  private DialogActionExpressionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView listRlv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.listRlv = listRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_action_expression, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionExpressionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Leaving this labeled block by break means the lookup named by id returned null.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.list_rlv;
      RecyclerView listRlv = ViewBindings.findChildViewById(rootView, id);
      if (listRlv == null) {
        break missingId;
      }

      // Built only once both children are found; the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogActionExpressionBinding((LinearLayout) rootView, closeIv, listRlv);
    }
    // Resolves the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
