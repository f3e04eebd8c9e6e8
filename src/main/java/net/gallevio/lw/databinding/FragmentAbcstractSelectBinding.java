/*
 * Binds the fragment_abcstract_select layout: a ConstraintLayout root holding two TextViews, a
 * NumberPicker and a plain View, each exposed as a final field. inflate produces the tree and
 * passes it to bind, which resolves the four children by id in the order pps_cancel, pps_ok,
 * selected_container, seprator. Success yields a binding with every field non-null; the first
 * child that cannot be found raises an exception naming its id instead.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentAbcstractSelectBinding implements ViewBinding {
    /**
     * Private root, available through getRoot already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ppsCancel;

    @NonNull
    public final TextView ppsOk;

    /**
     * Found by the id selected_container and typed as NumberPicker, so the view under that id must
     * be a NumberPicker.
     */
    @NonNull
    public final NumberPicker selectedContainer;

    @NonNull
    public final View seprator;

    private FragmentAbcstractSelectBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView ppsCancel, @NonNull TextView ppsOk,
                                           @NonNull NumberPicker selectedContainer, @NonNull View seprator) {
        this.rootView = rootView;
        this.ppsCancel = ppsCancel;
        this.ppsOk = ppsOk;
        this.selectedContainer = selectedContainer;
        this.seprator = seprator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAbcstractSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAbcstractSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; parent, if given, only provides layout
        // parameters. attachToParent set to true needs a non-null parent because addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_abcstract_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built after any attach, so its root may already be a child of parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAbcstractSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups stop at the first null: with pps_cancel, pps_ok and selected_container found but
        // seprator absent, id is R.id.seprator at the break and the message ends with that name.
        missingId:
        {
            id = R.id.pps_cancel;
            TextView ppsCancel = ViewBindings.findChildViewById(rootView, id);
            if (ppsCancel == null) {
                break missingId;
            }

            id = R.id.pps_ok;
            TextView ppsOk = ViewBindings.findChildViewById(rootView, id);
            if (ppsOk == null) {
                break missingId;
            }

            id = R.id.selected_container;
            NumberPicker selectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectedContainer == null) {
                break missingId;
            }

            id = R.id.seprator;
            View seprator = ViewBindings.findChildViewById(rootView, id);
            if (seprator == null) {
                break missingId;
            }

            // All four children were found; the cast throws ClassCastException if rootView is not
            // a ConstraintLayout.
            return new FragmentAbcstractSelectBinding((ConstraintLayout) rootView, ppsCancel, ppsOk,
                    selectedContainer, seprator);
        }
        // getResourceName gives the id as package:type/entry text, which is appended to the
        // message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
