/*
 * Wraps the views of the dialog_hint layout so callers reach the root and seven named children
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which resolves every child by id in a fixed order and either returns a fully populated instance
 * or throws, so no field is ever left null. The root must be a ConstraintLayout, because bind
 * casts it once all lookups succeed.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class DialogHintBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, already typed as ConstraintLayout so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final View pvBg;

    @NonNull
    public final TextView pvContext;

    @NonNull
    public final TextView pvLater;

    @NonNull
    public final TextView pvOk;

    @NonNull
    public final TextView pvTitle;

    @NonNull
    public final ScrollView scrollView2;

    private DialogHintBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout, @NonNull View pvBg,
                              @NonNull TextView pvContext, @NonNull TextView pvLater, @NonNull TextView pvOk,
                              @NonNull TextView pvTitle, @NonNull ScrollView scrollView2) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.pvBg = pvBg;
        this.pvContext = pvContext;
        this.pvLater = pvLater;
        this.pvOk = pvOk;
        this.pvTitle = pvTitle;
        this.scrollView2 = scrollView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from any container, so the caller
        // must place it, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater is always told not to attach; parent, when given, only supplies layout
        // parameters, and the attach is done by hand below. When attachToParent is true, parent
        // must not be null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned root may already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order and stop at the first failure: if pv_context is absent,
        // btn_layout and pv_bg succeed, id still holds R.id.pv_context when the break fires, and
        // the later views are never searched.
        missingId: {
            id = R.id.btn_layout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.pv_bg;
            View pvBg = ViewBindings.findChildViewById(rootView, id);
            if (pvBg == null) {
                break missingId;
            }

            id = R.id.pv_context;
            TextView pvContext = ViewBindings.findChildViewById(rootView, id);
            if (pvContext == null) {
                break missingId;
            }

            id = R.id.pv_later;
            TextView pvLater = ViewBindings.findChildViewById(rootView, id);
            if (pvLater == null) {
                break missingId;
            }

            id = R.id.pv_ok;
            TextView pvOk = ViewBindings.findChildViewById(rootView, id);
            if (pvOk == null) {
                break missingId;
            }

            id = R.id.pv_title;
            TextView pvTitle = ViewBindings.findChildViewById(rootView, id);
            if (pvTitle == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new DialogHintBinding((ConstraintLayout) rootView, btnLayout, pvBg, pvContext, pvLater, pvOk,
                    pvTitle, scrollView2);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so the
        // message ends with text such as id/pv_context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
