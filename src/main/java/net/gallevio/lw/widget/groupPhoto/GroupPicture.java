/*
 * A FrameLayout that paints an opaque black layer over itself, with the region of GroupOption's
 * path cut out. On each size change it builds a view-sized offscreen bitmap and a DST_OUT paint,
 * and sizes the GroupOption. onDraw then refills the bitmap black, erases the path and draws the
 * result. Nothing here passes touches to GroupOption, so the cut stays at the divider set by
 * onSize.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import net.gallevio.lw.utils.BitmapUtil;

public class GroupPicture extends FrameLayout {
    Paint dstPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap mTargetBitmap;
    Canvas mTargetCanvas;
    Paint mTargetPaint;
    private GroupOption  groupOption;
    public GroupPicture(Context context) {
        super(context);
        init();
    }

    public GroupPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupPicture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GroupPicture(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    protected void init(){

        groupOption=new GroupOption(getContext());
        dstPaint.setColor(Color.BLACK);
        // A ViewGroup skips onDraw unless this is cleared.
        setWillNotDraw(false);
}

    /**
     * Empty, so this layout never positions any child views.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTargetBitmap = BitmapUtil.createBitmap(w, h, Color.TRANSPARENT);
        mTargetCanvas = new Canvas(mTargetBitmap);
        mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the source is absent. Opaque red therefore
        // turns each path pixel transparent, and the red itself never shows.
        mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mTargetPaint.setColor(Color.RED);
        groupOption.onSize(w,h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Refilling with black first removes the previous cut before the current path is erased.
        // This relies on onSizeChanged having created mTargetCanvas.
        mTargetCanvas.drawColor(Color.BLACK);
        if(groupOption.getPath()!=null) {
            mTargetCanvas.drawPath(groupOption.getPath(), mTargetPaint);
        }
        canvas.drawBitmap(mTargetBitmap,0,0,null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getPointerCount();
        return super.onTouchEvent(event);
    }
}
