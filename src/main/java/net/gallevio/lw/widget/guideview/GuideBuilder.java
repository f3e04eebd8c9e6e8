/*
 * Holds the settings of one guide in package-private fields that Guide reads when it is shown: the
 * target (a view or a rectangle), the mask's opacity, hole shape, corner and padding, a listener
 * and the components. Each setter returns the builder so calls can be chained. createGuide passes
 * this builder itself to the Guide rather than a copy, so setters called afterwards still change
 * what a later show uses.
 */
package net.gallevio.lw.widget.guideview;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a guide highlights and shows, then makes the {@link Guide}.
 */
public class GuideBuilder {

    /**
     * Used only when visibleRect is null. Guide.show reads the view's screen position and size at
     * that moment, so a view not yet laid out gives a zero-size hole.
     */
    View targetView;
    /**
     * Takes precedence over targetView. With neither set, the hole starts as an empty rectangle at
     * the screen origin before it is offset and padded.
     */
    Rect visibleRect;
    /**
     * The default of 255 draws the mask fully opaque.
     */
    int alpha = 255;
    int graphStyle = MaskView.STYLE_RECT;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    OnVisibilityChangedListener listener;
    /**
     * Component views are added to the mask in this order, duplicates included.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Highlights a rectangle given in screen coordinates instead of a view.
     */
    public GuideBuilder setVisibileRect(Rect rect) {
        visibleRect = rect;
        return this;
    }

    /**
     * @param alpha opacity 0-255 of the black mask
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * @param style {@link MaskView#STYLE_RECT} (rounded by the corner), {@link MaskView#STYLE_CIRCLE}
     *              or {@link MaskView#STYLE_NONE} for no hole
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        // Sets all four sides at once; a later per-side setter overrides one side, since the last
        // call wins. Padding grows the hole outward from the target, and a negative value shrinks
        // it.
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Each call gives a new guide that shares this builder's state but shows and dismisses on its
     * own.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }
}
