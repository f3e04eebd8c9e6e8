// Stand-in for the kevin crop library's OverlayView (com.kevin.crop is not served): dims all but
// the crop rectangle (or its inscribed oval) and may frame and grid it.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    protected final RectF mCropViewRect = new RectF();
    private final Path mDimmedPath = new Path();
    private final Paint mDimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio;
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDimmedPaint.setColor(0x8C000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        updateCropViewRect();
        invalidate();
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedPaint.setColor(dimmedColor);
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    /**
     * The largest rectangle of the target ratio centred in the view less its padding, as the crop
     * image view computes it.
     */
    protected void updateCropViewRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (mTargetAspectRatio > 0 && width > 0 && height > 0) {
            if (width / height > mTargetAspectRatio) {
                left += (width - height * mTargetAspectRatio) / 2;
                width = height * mTargetAspectRatio;
            } else {
                top += (height - width / mTargetAspectRatio) / 2;
                height = width / mTargetAspectRatio;
            }
        }
        mCropViewRect.set(left, top, left + width, top + height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateCropViewRect();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDimmedPath.reset();
        mDimmedPath.setFillType(Path.FillType.EVEN_ODD);
        mDimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mOvalDimmedLayer) {
            mDimmedPath.addOval(mCropViewRect, Path.Direction.CW);
        } else {
            mDimmedPath.addRect(mCropViewRect, Path.Direction.CW);
        }
        canvas.drawPath(mDimmedPath, mDimmedPaint);
        if (mShowCropGrid) {
            // The grid is fixed at two lines each way, whereas the library's overlay takes its row
            // and column counts from settings.
            for (int i = 1; i < 3; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / 3;
                float y = mCropViewRect.top + mCropViewRect.height() * i / 3;
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mLinePaint);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mLinePaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mLinePaint);
        }
    }
}
