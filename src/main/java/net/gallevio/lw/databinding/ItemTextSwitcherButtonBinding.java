/*
 * Binds the item_text_switcher_button layout, whose root is itself the only bound view, a
 * TextView. bind therefore does no child lookups; it only checks and casts the root.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class ItemTextSwitcherButtonBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ItemTextSwitcherButtonBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextSwitcherButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextSwitcherButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_text_switcher_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextSwitcherButtonBinding bind(@NonNull View rootView) {
        // With no children to find there is no missing-id path, so a null root is the one case
        // reported by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not a TextView.
        return new ItemTextSwitcherButtonBinding((TextView) rootView);
    }
}
