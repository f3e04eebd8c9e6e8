/*
 * Binds the faragment_guide1 layout: a ConstraintLayout root with two AppCompatTextView children
 * and one AppCompatImageView, kept in final fields. inflate creates the tree, optionally attaches
 * it, then calls bind, which finds the children in the order fg_hint1, fg_ima, fg_title1. A
 * missing child stops the lookups and raises an exception carrying its resource name, so callers
 * never see a binding with a null field.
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

public final class FaragmentGuide1Binding implements ViewBinding {
    /**
     * Private root handed out by getRoot with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView fgHint1;

    @NonNull
    public final AppCompatImageView fgIma;

    @NonNull
    public final AppCompatTextView fgTitle1;

    private FaragmentGuide1Binding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView fgHint1, @NonNull AppCompatImageView fgIma,
                                   @NonNull AppCompatTextView fgTitle1) {
        this.rootView = rootView;
        this.fgHint1 = fgHint1;
        this.fgIma = fgIma;
        this.fgTitle1 = fgTitle1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaragmentGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the root is returned detached and
        // without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaragmentGuide1Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a non-null parent only supplies layout parameters. Asking
        // to attach with a null parent fails at addView.
        View root = inflater.inflate(R.layout.faragment_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaragmentGuide1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Worked case: if fg_hint1 and fg_ima exist but fg_title1 is missing, id ends as
        // R.id.fg_title1 and the exception names it.
        missingId:
        {
            id = R.id.fg_hint1;
            AppCompatTextView fgHint1 = ViewBindings.findChildViewById(rootView, id);
            if (fgHint1 == null) {
                break missingId;
            }

            id = R.id.fg_ima;
            AppCompatImageView fgIma = ViewBindings.findChildViewById(rootView, id);
            if (fgIma == null) {
                break missingId;
            }

            id = R.id.fg_title1;
            AppCompatTextView fgTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (fgTitle1 == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null; a root that is not a
            // ConstraintLayout makes the cast throw ClassCastException.
            return new FaragmentGuide1Binding((ConstraintLayout) rootView, fgHint1, fgIma, fgTitle1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
