/*
 * Binds the item_string layout: a ConstraintLayout root with one required text view, is_text. bind
 * finds that child by id and returns the binding, or throws naming the id when it is absent. Both
 * inflate overloads pass through bind.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ItemStringBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView isText;

    private ItemStringBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView isText) {
        this.rootView = rootView;
        this.isText = isText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStringBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container LayoutParams and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_string, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStringBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.is_text;
            AppCompatTextView isText = ViewBindings.findChildViewById(rootView, id);
            if (isText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the inflated or supplied root is not a
            // ConstraintLayout.
            return new ItemStringBinding((ConstraintLayout) rootView, isText);
        }
        // Only reachable with id equal to R.id.is_text, since that is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
