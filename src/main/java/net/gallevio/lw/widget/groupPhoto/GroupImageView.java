/*
 * Gesture image view that splits its picture along a draggable path. Each frame is rendered into
 * an offscreen GroupPictureCanvas, CWBitmapDrawable copies that render onto the screen canvas with
 * the path area cut out, and GroupOption draws a center line on top. A single-finger press on the
 * center line starts a drag that moves the path. Other touches go to the parent class's gesture
 * handling unless GroupOption reports them as outside. The offscreen canvas and the mask bitmap
 * need a non-zero size, so onSizeChanged finishes any image set before layout. Guide rectangles
 * are returned in screen coordinates.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.widget.TogetherGestureImageView;

public class GroupImageView extends TogetherGestureImageView {
    private Paint clearPaint;
    private GroupOption groupOption;
    private CWBitmapDrawable drawable;
    private GroupPictureCanvas fakeCanvas;
    Rect guideRect;
    private int mWidth, mHeight;
    /**
     * Stored here and fired from onSizeChanged once the offscreen canvas exists.
     */
    TogetherGestureImageView.OnResizeListener onResizeListener;

    public GroupImageView(Context context) {
        super(context);
    }

    public GroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnResizeListener(TogetherGestureImageView.OnResizeListener onResizeListener) {
        this.onResizeListener = onResizeListener;
    }

    @Override
    protected void init() {
        super.init();
        groupOption = new GroupOption(getContext());
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        enableTouchEvent = true;
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        drawable = new CWBitmapDrawable(bm);
        // mWidth and mHeight stay 0 until onSizeChanged, and Bitmap.createBitmap rejects a 0 size.
        // Before the view is sized, onSizeChanged applies the size and the image instead.
        if (mWidth > 0 && mHeight > 0) {
            drawable.setSize(mWidth, mHeight);
        }
        setImageDrawable(drawable);
        if (mWidth > 0 && mHeight > 0) {
            groupOption.setImageReource(drawable.getBitmap());
        }
        // The path is attached even before sizing; drawCover ignores it until setSize has created
        // the target bitmap.
        drawable.setPath(groupOption.path);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without an offscreen canvas or an image, the view draws normally, with no mask and no
        // center line.
        if (fakeCanvas != null && drawable != null) {
            // The offscreen bitmap is reset to black before each render, so nothing from the
            // previous frame remains where the image does not reach.
            fakeCanvas.drawPaint(clearPaint);
            fakeCanvas.drawColor(Color.BLACK);
            // The parent's drawing goes to the offscreen canvas, not to the screen; only drawCover
            // puts it on screen.
            super.onDraw(fakeCanvas);
            fakeCanvas.save();
            fakeCanvas.restore();
            drawable.drawCover(canvas, fakeCanvas);
            groupOption.drawCenterLine(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void clearCenterLine() {
        groupOption.disableCenterLine();
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped until init has created groupOption.
        if (groupOption != null) {
            groupOption.init(getContext());
            groupOption.onSize(w, h);

            // RGB_565 has no alpha channel. The bitmap is recreated at the new size on every size
            // change, and the resize listener runs only after it exists.
            Bitmap fakeBitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.RGB_565);
            fakeCanvas = new GroupPictureCanvas(fakeBitmap);
            if (onResizeListener != null) {
                onResizeListener.onSize();
            }
        }
        // Gives a size and image to a drawable set before the first layout. Once mWidth and
        // mHeight are non-zero, setImageBitmap does this itself.
        if (drawable != null && (mWidth == 0 || mHeight == 0) && w > 0 && h > 0) {
            drawable.setSize(w, h);
            groupOption.setImageReource(drawable.getBitmap());
            drawable.setPath(groupOption.path);
        }
        mWidth = w;
        mHeight = h;
    }

    @Override
    public void onGuideChanged(Rect guidView) {
        Rect guidLocal = new Rect(guidView);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Converts the guide's screen rectangle to its center in view coordinates. For example, a
        // 36px guide at screen left 300 over a view at screen x 100 gives 200 + 18 = 218. height()
        // / 2 is integer division.
        float newHeight = (guidLocal.top - location[1]) + guidLocal.height() / 2;
        float newWidth = (guidLocal.left - location[0]) + guidLocal.width() / 2;

        prepareToDraw(newWidth, newHeight);
    }

    @Override
    public Rect getGuidRect() {
        Rect rect = new Rect();
        int[] location = new int[2];
        getLocationOnScreen(location);


        // Start guide: a 36dp square centered at a quarter of the width and three quarters of the
        // height, for example (250, 600) in a 1000x800 view, then shifted to screen coordinates.
        // The last result is kept in guideRect.
        int showWidth = getWidth() / 2;
        int startX = showWidth / 2;
        int startY = getHeight() * 3 / 4;

        rect.left = startX - SizeUtil.dp2px(18);
        rect.right = startX + SizeUtil.dp2px(18);
        rect.top = startY - SizeUtil.dp2px(18);
        rect.bottom = startY + SizeUtil.dp2px(18);
        rect.offset(location[0], location[1]);
        guideRect = rect;
        return rect;
    }

    @Override
    public Rect getGuideEndRect() {
        Rect rect = new Rect();
        int[] location = new int[2];
        getLocationOnScreen(location);

        // Same square as getGuidRect but at half the height, for example (250, 400) in a 1000x800
        // view; it is not stored in guideRect.
        int showWidth = getWidth() / 2;
        int startX = showWidth / 2;
        int startY = getHeight() / 2;

        rect.left = startX - SizeUtil.dp2px(18);
        rect.right = startX + SizeUtil.dp2px(18);
        rect.top = startY - SizeUtil.dp2px(18);
        rect.bottom = startY + SizeUtil.dp2px(18);
        rect.offset(location[0], location[1]);
        return rect;
    }

    @Override
    public void resetToInitialize() {
        // With dragging already on, any single-finger ACTION_MOVE moves the path until the next
        // ACTION_UP, without a press on the center line first.
        groupOption.setEnableDragging(true);

        int showWidth = getWidth() / 2;
        int startX = showWidth / 2;
        int startY = getHeight() * 3 / 4;

        prepareToDraw(startX, startY);

        // Refreshes guideRect for the current size and screen position.
        getGuidRect();
    }

    private void prepareToDraw(float x, float y) {
        // The drawable is given the option's path field after each update, so the next drawCover
        // masks with the current position.
        groupOption.onTouch(x, y);
        if (drawable != null) {
            drawable.setPath(groupOption.path);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        // Multi-finger events skip the drag handling below.
        if (ev.getPointerCount() <= 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag starts only on a press that GroupOption matches to the center line
                    // while no drag is running.
                    if (!groupOption.isDragging() && groupOption.checkCenterLine(x, y)) {
                        prepareToDraw(x, y);
                        groupOption.setEnableDragging(true);
                        return true;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (groupOption.isDragging()) {
                        prepareToDraw(x, y);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (groupOption.isDragging()) {
                        groupOption.setEnableDragging(false);
                        invalidate();
                        return true;
                    }
                    break;
            }
        }
        // Returning false declines the event, so the parent class never sees touches that
        // GroupOption reports as outside. Declining an ACTION_DOWN also stops the rest of that
        // gesture from arriving.
        if (groupOption.isTouchOutsize(x, y)) {
            return false;
        }
        {
            return super.onTouchEvent(ev);
        }
    }
}
