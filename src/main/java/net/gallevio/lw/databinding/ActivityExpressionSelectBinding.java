/*
 * Holds typed references to the five views of activity_expression_select under a RelativeLayout
 * root: a Lottie animation view, an SVGA player view, a button, a text view and a ViewPager2. The
 * inflate overloads build the tree and pass the root to bind. bind resolves every id below that
 * root and throws with the resource name of the first id it cannot find. The object only stores
 * references; it starts no animation and sets no pager adapter.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import net.gallevio.lw.R;

public final class ActivityExpressionSelectBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final SVGAImageView svgaIv;

    @NonNull
    public final Button text;

    @NonNull
    public final TextView valueTv;

    @NonNull
    public final ViewPager2 viewpager2;

    private ActivityExpressionSelectBinding(@NonNull RelativeLayout rootView,
                                            @NonNull LottieAnimationView animationView,
                                            @NonNull SVGAImageView svgaIv, @NonNull Button text,
                                            @NonNull TextView valueTv, @NonNull ViewPager2 viewpager2) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.svgaIv = svgaIv;
        this.text = text;
        this.valueTv = valueTv;
        this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpressionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root with no parent layout params, as setContentView expects.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpressionSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a given parent only supplies layout params, and passing
        // attachToParent true with a null parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_expression_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpressionSelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups follow the field order, so if both text and value_tv are absent, only text is
        // reported, because the first break ends the search.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.svga_iv;
            SVGAImageView svgaIv = ViewBindings.findChildViewById(rootView, id);
            if (svgaIv == null) {
                break missingId;
            }

            id = R.id.text;
            // The id text must resolve to a Button or a subclass, since the assignment casts the
            // found view to Button.
            Button text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.value_tv;
            TextView valueTv = ViewBindings.findChildViewById(rootView, id);
            if (valueTv == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpager2 == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout; any other type throws
            // ClassCastException here.
            return new ActivityExpressionSelectBinding((RelativeLayout) rootView, animationView, svgaIv, text,
                    valueTv, viewpager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
