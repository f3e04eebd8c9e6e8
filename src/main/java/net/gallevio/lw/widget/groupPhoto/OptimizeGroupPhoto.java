/*
 * A View that shows a picture clipped to GroupOption's region and lets the user drag the divider.
 * The picture arrives either from a path through Glide or directly as a Bitmap. Each draw clears
 * an offscreen bitmap of the picture's size and fills GroupOption's path on it. It then composites
 * the picture over that with SRC_IN so only the region shows, and draws the result plus the
 * divider line. Finger moves go to GroupOption.onTouch and trigger a redraw; onSizeChanged must
 * size GroupOption first, because its geometry depends on center.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.CoordinateUtils;
import net.gallevio.lw.utils.SizeUtil;

public class OptimizeGroupPhoto extends View {
    private GroupOption  groupOption;
    private float mWidth;
    private float mHeight;
    private Bitmap mSourceBitmap;//原图
    private Bitmap mTargetBitmap;//以原图大小创建的图
    private Paint mTargetPaint;//绘制原图的画笔
    private Paint mPaint;//以原图大小创建的图的画笔
    /**
     * Last ACTION_MOVE position, truncated to whole pixels. It is never cleared, so the first move
     * of a new gesture is measured from where the previous gesture ended.
     */
    CoordinateUtils.Point prevMovePoint;//记录上一个点
    private Canvas mTargetCanvas;
    private Paint mClear;
    private Paint centerLinePaint;
    private CoordinateUtils.Point center;

    /***
     * 测试所用的点
     */
    CoordinateUtils.Point testPointer[] = null;

    /**
     * Each constructor in the chain calls init, so this one runs it three times and the
     * two-argument one twice. The GroupOption and paints from the last run are the ones kept.
     */
    public OptimizeGroupPhoto(Context context) {
        this(context, null);
        init();
    }

    public OptimizeGroupPhoto(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public OptimizeGroupPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setImageReource(String path) {
        // Glide scales the picture to fit a square as wide as the display, then hands the result
        // to the Bitmap overload once loading completes.
        Glide.with(getContext())
                .asBitmap()
                .load(path)
                .override(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().widthPixels)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setImageReource(resource);
                    }
                });
    }

    public void setImageReource(Bitmap bitmap) {
        this.mSourceBitmap = bitmap;
        // The offscreen bitmap matches the picture's pixel size. The path's view-pixel coordinates
        // apply to it unscaled, since both are drawn at (0, 0).
        mTargetBitmap = Bitmap.createBitmap(mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mTargetCanvas = new Canvas(mTargetBitmap);
        invalidate();
    }

    private void init() {
        //需要设置这个才能接收touch事件
        setClickable(true);
        groupOption = new GroupOption(getContext());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mClear = new Paint();
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setStrokeWidth(SizeUtil.dp2px(3));
        centerLinePaint.setColor(this.getContext().getResources().getColor(R.color.cw_color));
    }

    private void drawBitmap(Canvas canvas) {
        // Clearing first is needed because mPaint only covers the path; without it, regions from
        // earlier draws would stay in the mask.
        mTargetCanvas.drawPaint(mClear);
        mTargetCanvas.drawPath(groupOption.path, mPaint);
        // SRC_IN keeps the picture only where the path left opaque pixels, so everything outside
        // the region stays transparent.
        mTargetCanvas.drawBitmap(mSourceBitmap, 0, 0, mTargetPaint);
        canvas.drawBitmap(mTargetBitmap, 0, 0, null);
        // The line ends stay null until onSizeChanged runs groupOption.onSize.
        if (groupOption.startPoint != null && groupOption.endPoint != null) {
            canvas.drawLine(groupOption.startPoint.getX(), groupOption.startPoint.getY(), groupOption.endPoint.getX(), groupOption.endPoint.getY(), centerLinePaint);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSourceBitmap != null && this.groupOption != null) {
            drawBitmap(canvas);
        }
        super.onDraw(canvas);
    }

    int index = 0;

    private void test() {
        // Feeds the test points in turn, wrapping with modulo; for example, the ninth call uses
        // point 0 again. testPointer is filled in onSizeChanged.
        int next = index % testPointer.length;
        if (groupOption != null) {
            groupOption.onTouch(testPointer[next].getX(), testPointer[next].getY());
        }
        index++;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (prevMovePoint != null) {
                    double distance = CoordinateUtils.caculateDistance(prevMovePoint, new CoordinateUtils.Point(event.getX(), event.getY()));
                    // prevMovePoint is replaced on every move, so the 10 px threshold compares
                    // consecutive move events. Smaller steps leave the divider unchanged and skip
                    // the redraw.
                    if (distance >= 10) {
                        if (groupOption != null) {
                            groupOption.onTouch(event.getX(), event.getY());
                        }
                        invalidate();
                    }
                }
                prevMovePoint = new CoordinateUtils.Point((int) event.getX(), (int) event.getY());
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = new CoordinateUtils.Point(w / 2, h / 2);
        // Filled only on the first size change; the fixed coordinates do not follow later sizes.
        if (testPointer == null) {
            testPointer = new CoordinateUtils.Point[]{
                    new CoordinateUtils.Point(10, 539),
                    new CoordinateUtils.Point(539, 10),
                    new CoordinateUtils.Point(541, 10),
                    new CoordinateUtils.Point(1079, 10),
                    new CoordinateUtils.Point(1079, 541),
                    new CoordinateUtils.Point(1070, 1079),
                    new CoordinateUtils.Point(539, 1079),
                    new CoordinateUtils.Point(10, 541)
            };
        }
        mWidth = w;
        mHeight = h;
        groupOption.onSize(w, h);
    }
}
