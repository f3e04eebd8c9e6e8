/*
 * Binds the item_set layout, a ConstraintLayout holding two image views and two text views, all of
 * them required. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the four children by id in a fixed order. It either returns a binding holding them or
 * throws, naming the first id that was not found.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemSetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final AppCompatTextView isContext;

    @NonNull
    public final AppCompatImageView isDot2;

    @NonNull
    public final AppCompatTextView isTitle;

    private ItemSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView isContext,
            @NonNull AppCompatImageView isDot2, @NonNull AppCompatTextView isTitle) {
        this.rootView = rootView;
        this.appCompatImageView2 = appCompatImageView2;
        this.isContext = isContext;
        this.isDot2 = isDot2;
        this.isTitle = isTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false, so parent only shapes its LayoutParams.
        // When attachToParent is true, the root is added afterwards with addView.
        View root = inflater.inflate(R.layout.item_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.appCompatImageView2;
            // A null here, or in any later lookup, breaks out with id naming that view, and the
            // remaining lookups are skipped.
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }

            id = R.id.is_context;
            AppCompatTextView isContext = ViewBindings.findChildViewById(rootView, id);
            if (isContext == null) {
                break missingId;
            }

            id = R.id.is_dot_2;
            AppCompatImageView isDot2 = ViewBindings.findChildViewById(rootView, id);
            if (isDot2 == null) {
                break missingId;
            }

            id = R.id.is_title;
            AppCompatTextView isTitle = ViewBindings.findChildViewById(rootView, id);
            if (isTitle == null) {
                break missingId;
            }

            // Only the root is cast here; the children already have their field types from the
            // generic findChildViewById. A root that is not a ConstraintLayout ends in
            // ClassCastException.
            return new ItemSetBinding((ConstraintLayout) rootView, appCompatImageView2, isContext,
                    isDot2, isTitle);
        }
        // Example: if is_dot_2 is absent, appCompatImageView2 and is_context have already been
        // found. id equals R.id.is_dot_2 at the break, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
