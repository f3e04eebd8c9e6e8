/*
 * Wraps the views of the activity_country_select layout in typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind resolves each required child by id and builds the instance through the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. Once built, a
 * binding never changes, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityCountrySelectBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which ViewBinding requires; it is the same
     * object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView acsAz;

    @NonNull
    public final RecyclerView acsCountrySelect;

    @NonNull
    public final AppCompatImageView acsQuit;

    @NonNull
    public final AppCompatEditText acsSearchImport;

    @NonNull
    public final AppCompatImageView appCompatImageView3;

    @NonNull
    public final AppCompatTextView appCompatTextView2;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private ActivityCountrySelectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView acsAz,
                                         @NonNull RecyclerView acsCountrySelect, @NonNull AppCompatImageView acsQuit,
                                         @NonNull AppCompatEditText acsSearchImport,
                                         @NonNull AppCompatImageView appCompatImageView3,
                                         @NonNull AppCompatTextView appCompatTextView2,
                                         @NonNull ConstraintLayout constraintLayout5) {
        this.rootView = rootView;
        this.acsAz = acsAz;
        this.acsCountrySelect = acsCountrySelect;
        this.acsQuit = acsQuit;
        this.acsSearchImport = acsSearchImport;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatTextView2 = appCompatTextView2;
        this.constraintLayout5 = constraintLayout5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it; attaching
        // is left to addView below, so parent must be non-null whenever attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_country_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountrySelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, so the code after the block knows what to report without extra bookkeeping;
        // reaching the return means all seven views were found.
        missingId: {
            id = R.id.acs_az;
            // findChildViewById searches the children of rootView, so the root itself cannot
            // satisfy a lookup; the generic result is cast on assignment, so a view of another
            // type under this id throws ClassCastException instead of being reported as missing.
            RecyclerView acsAz = ViewBindings.findChildViewById(rootView, id);
            if (acsAz == null) {
                break missingId;
            }

            id = R.id.acs_country_select;
            RecyclerView acsCountrySelect = ViewBindings.findChildViewById(rootView, id);
            if (acsCountrySelect == null) {
                break missingId;
            }

            id = R.id.acs_quit;
            AppCompatImageView acsQuit = ViewBindings.findChildViewById(rootView, id);
            if (acsQuit == null) {
                break missingId;
            }

            id = R.id.acs_search_import;
            AppCompatEditText acsSearchImport = ViewBindings.findChildViewById(rootView, id);
            if (acsSearchImport == null) {
                break missingId;
            }

            id = R.id.appCompatImageView3;
            AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView3 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView2;
            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView2 == null) {
                break missingId;
            }

            id = R.id.constraintLayout5;
            ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout5 == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; a root of
            // another type throws ClassCastException here, not the missing-view error.
            return new ActivityCountrySelectBinding((ConstraintLayout) rootView, acsAz, acsCountrySelect, acsQuit,
                    acsSearchImport, appCompatImageView3, appCompatTextView2, constraintLayout5);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing
        // acs_quit, for example, is reported by its resource name instead of as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
