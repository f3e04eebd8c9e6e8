/*
 * Binds the empty_control_video layout, whose RelativeLayout root holds a single required
 * FrameLayout reached as surfaceContainer. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind, which either returns the binding or throws naming the missing id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class EmptyControlVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout surfaceContainer;

    private EmptyControlVideoBinding(@NonNull RelativeLayout rootView,
                                     @NonNull FrameLayout surfaceContainer) {
        this.rootView = rootView;
        this.surfaceContainer = surfaceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only lends layout parameters, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.empty_control_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyControlVideoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so that, after the labelled block is left by break, the
        // error can name it.
        int id;
        missingId:
        {
            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            // A null here means the layout has no surface_container child under rootView, and the
            // method ends with the exception below.
            if (surfaceContainer == null) {
                break missingId;
            }

            // The cast assumes rootView is a RelativeLayout; any other root type throws
            // ClassCastException even though the child lookup succeeded.
            return new EmptyControlVideoBinding((RelativeLayout) rootView, surfaceContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
