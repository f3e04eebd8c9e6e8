/*
 * Draws a black mask over its whole area with a hole cut over a target rectangle, and lays out
 * child views relative to that rectangle. The target, style, corner and alpha are set from
 * outside, and each setter invalidates so the next onDraw uses the new value. Children are
 * measured up to the mask's size, then placed in onLayout by the anchor, fit and offsets copied
 * into their MaskView.LayoutParams. A child added with any other params type fails the cast there.
 */
package net.gallevio.lw.widget.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide's overlay: a dark mask with a hole over the target rectangle, and the guide's component
 * views placed around that rectangle.
 */
public class MaskView extends ViewGroup {

    /**
     * Any style other than STYLE_RECT or STYLE_CIRCLE, this one included, draws the mask without a
     * hole.
     */
    public static final int STYLE_NONE = -1;
    public static final int STYLE_RECT = 0;
    public static final int STYLE_CIRCLE = 1;

    private final Rect mTargetRect = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mStyle = STYLE_RECT;
    private int mCorner;

    public MaskView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this call the mask would never be painted.
        setWillNotDraw(false);
        // Opaque black. setFullingAlpha later replaces only the alpha, so the color has to be set
        // first, as it is here.
        mPaint.setColor(0xFF000000);
    }

    public void setFullingAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidate();
    }

    public void setStyle(int style, int corner) {
        mStyle = style;
        mCorner = corner;
        invalidate();
    }

    /**
     * @param rect the highlighted rectangle in this view's coordinates
     */
    public void setTargetRect(Rect rect) {
        // Copied into the view's own rect, so later changes to the caller's Rect do not move the
        // hole.
        mTargetRect.set(rect);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mask takes the full size it is offered, whatever the spec mode; Guide adds it with
        // MATCH_PARENT.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // AT_MOST lets each WRAP_CONTENT child be as large as its content but no larger than
            // the mask.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Puts each component on its anchor side of the target, lined up by its fit, then moved by its
     * offsets.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b arguments are not used. Positions come only from the target rectangle,
        // which is in this view's coordinates.
        Rect target = mTargetRect;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            switch (lp.anchor) {
                case Component.ANCHOR_LEFT:
                case Component.ANCHOR_RIGHT:
                    // A left anchor puts the child's right edge on the target's left edge. A right
                    // anchor puts the child's left edge on the target's right edge.
                    left = lp.anchor == Component.ANCHOR_LEFT ? target.left - w : target.right;
                    top = fit(lp.fit, target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                case Component.ANCHOR_BOTTOM:
                    left = fit(lp.fit, target.left, target.right, w);
                    top = lp.anchor == Component.ANCHOR_TOP ? target.top - h : target.bottom;
                    break;
                // ANCHOR_OVER and any unknown anchor center the child vertically on the target and
                // line it up horizontally by its fit. With h = 41, target top 100 and bottom 200,
                // top is 150 - 20 = 130.
                default:
                    left = fit(lp.fit, target.left, target.right, w);
                    top = target.centerY() - h / 2;
                    break;
            }
            // Offsets are added last, after anchor and fit, and nothing keeps the result inside
            // the mask.
            left += lp.xOffset;
            top += lp.yOffset;
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * Worked example with start 100, end 300 and size 50: FIT_START gives 100 and FIT_END gives
     * 250. FIT_CENTER, or any other value, gives (100 + 300 - 50) / 2 = 175, rounded down by
     * integer division.
     */
    private static int fit(int fit, int start, int end, int size) {
        if (fit == Component.FIT_START) {
            return start;
        }
        if (fit == Component.FIT_END) {
            return end - size;
        }
        return (start + end - size) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // With EVEN_ODD, the area covered by both the full-view rectangle and the target shape
        // counts twice and stays unfilled, which is what cuts the hole.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == STYLE_RECT) {
            // The corner is used as both the x and y radius; 0 gives sharp corners.
            mPath.addRoundRect(new RectF(mTargetRect), mCorner, mCorner, Path.Direction.CW);
        } else if (mStyle == STYLE_CIRCLE) {
            // The radius is half the larger side. For a 200 by 100 target it is 100, so the circle
            // spans the full width but reaches past the top and bottom edges.
            mPath.addCircle(mTargetRect.exactCenterX(), mTargetRect.exactCenterY(),
                    Math.max(mTargetRect.width(), mTargetRect.height()) / 2f, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        final int anchor;
        final int fit;
        final int xOffset;
        final int yOffset;

        /**
         * The values are read once, when the params are made, so later changes in the component do
         * not move its view.
         */
        LayoutParams(Component component) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            anchor = component.getAnchor();
            fit = component.getFitPosition();
            xOffset = component.getXOffset();
            yOffset = component.getYOffset();
        }
    }
}
