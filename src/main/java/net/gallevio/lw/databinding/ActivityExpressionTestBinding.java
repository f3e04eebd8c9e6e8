/*
 * Binds activity_expression_test, whose only tracked view is the root RelativeLayout itself.
 * Because the root is the view that carries the id, bind looks up no children and never reports a
 * missing view; it only checks for null and casts. The inflate overloads work as in the other
 * bindings: inflate without attaching, optionally addView, then bind.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class ActivityExpressionTestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fragmentRly;

    private ActivityExpressionTestBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RelativeLayout fragmentRly) {
        this.rootView = rootView;
        this.fragmentRly = fragmentRly;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpressionTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpressionTestBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_expression_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpressionTestBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // fragmentRly and rootView end up as the same object, so both fields refer to one view; a
        // root that is not a RelativeLayout throws ClassCastException.
        RelativeLayout fragmentRly = (RelativeLayout) rootView;

        return new ActivityExpressionTestBinding((RelativeLayout) rootView, fragmentRly);
    }
}
