/*
 * Exposes the views of expression_layout: a ConstraintLayout root with two ImageView children and
 * a RecyclerView, each through a final field. inflate creates the tree and calls bind, which looks
 * the three children up by id in the order left_bt, right_bt, user_list_rlv. The first lookup to
 * return null ends the search and produces an exception naming that id, so a returned binding
 * always has every field set.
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

public final class ExpressionLayoutBinding implements ViewBinding {
    /**
     * Reached by callers only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftBt;

    @NonNull
    public final ImageView rightBt;

    @NonNull
    public final RecyclerView userListRlv;

    private ExpressionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftBt,
                                    @NonNull ImageView rightBt, @NonNull RecyclerView userListRlv) {
        this.rootView = rootView;
        this.leftBt = leftBt;
        this.rightBt = rightBt;
        this.userListRlv = userListRlv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout parameters come from parent here; attaching is done by addView below and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.expression_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpressionLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example of the stop rule: if left_bt is found but right_bt is not, id is R.id.right_bt
        // at the break, user_list_rlv is never searched, and the message names right_bt.
        missingId:
        {
            id = R.id.left_bt;
            ImageView leftBt = ViewBindings.findChildViewById(rootView, id);
            if (leftBt == null) {
                break missingId;
            }

            id = R.id.right_bt;
            ImageView rightBt = ViewBindings.findChildViewById(rootView, id);
            if (rightBt == null) {
                break missingId;
            }

            id = R.id.user_list_rlv;
            RecyclerView userListRlv = ViewBindings.findChildViewById(rootView, id);
            if (userListRlv == null) {
                break missingId;
            }

            // All three children were found; rootView must be a ConstraintLayout or this cast
            // throws ClassCastException.
            return new ExpressionLayoutBinding((ConstraintLayout) rootView, leftBt, rightBt,
                    userListRlv);
        }
        // getResourceName maps the int id to its package:type/entry name so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
