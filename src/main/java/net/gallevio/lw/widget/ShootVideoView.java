/*
 * Draws a round record button that fills a progress ring while a clip is shot, and drives its own
 * timer by posting itself to the view's message queue. starProgress schedules run, each run adds a
 * tick and redraws, and once ticks times the delay reach the maximum seconds stopProgress ends the
 * loop, resets the count and notifies the Callback. onMeasure must run before any ring is drawn,
 * since it makes the view square and builds the offscreen layer that onDraw paints the ring into.
 * The centre shows a filled circle when idle and a small rounded square while running.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.SizeUtil;

/**
 * 描述:拍摄进度条
 *
 */
public class ShootVideoView extends View implements Runnable {
    /**
     * 最大时间
     */
    public int DEFAULT_MAX_SECONDS = 15;
    /**
     * 进度条宽度
     */
    public int DEFAULT_ANNULUS_WIDTH = 5;
    /**
     * 进度条刷新速度
     */
    public int DEFAULT_RATE = 50;
    /**
     * 中心图形颜色
     */
    public int DEFAULT_ANNULUS_COLOR;
    /**
     * 背景颜色
     */
    public int DEFAULT_BACKGROUND_COLOR;
    /**
     * 进度百分比颜色
     */
    public int DEFAULT_PROGRESS_COLOR;
    //最大时间
    private int mMaxSeconds;
    //进度条宽度
    private float mAnnulusWidth;
    //View 宽度
    private int mWidthSize;
    //背景画笔
    private Paint mBigCirclePaint;
    //挖空画笔
    private Paint mMiddenCirclePaint;
    //进度条画笔
    private Paint mAngleCirclePaint;
    //圆形画笔
    private Paint mSmallCirclePaint;
    //刷新速度
    private int mDelayMilliseconds;
    //结束(画圆形)
    private boolean mIsFinish = true;
    private Paint clearPaint;
    /**
     * A 28dp square centred in the view, drawn with rounded corners while progress runs; rebuilt
     * on each measure.
     */
    private RectF centerRect;
    /**
     * Bounds inset by half the ring width on every side; the pie drawn here is erased from the
     * cover layer, leaving a ring mAnnulusWidth / 2 thick.
     */
    private RectF centerTransparent;
    private int centerRectRound;

    //进度层画布
    Canvas coverCanvas;
    /**
     * Holds the bitmap behind coverCanvas, a width by width ARGB_8888 image made anew at each
     * measure.
     */
    WeakReference<Bitmap> coverBitmap;

    public ShootVideoView(Context context) {
        this(context, null);
    }

    public ShootVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShootVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initView();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // Values are read by index from the ShootVideoView styleable; each falls back to the field
        // default, or to transparent for colours, when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShootVideoView);
        mMaxSeconds = typedArray.getInt(4, DEFAULT_MAX_SECONDS);
        // The ring width is given in dp and turned into pixels here.
        mAnnulusWidth = SizeUtil.dp2px((float) typedArray.getInt(1, DEFAULT_ANNULUS_WIDTH));
        DEFAULT_ANNULUS_COLOR = typedArray.getColor(0, Color.TRANSPARENT);
        DEFAULT_BACKGROUND_COLOR = typedArray.getColor(2, Color.TRANSPARENT);
        DEFAULT_PROGRESS_COLOR = typedArray.getColor(5, Color.TRANSPARENT);
        mDelayMilliseconds = typedArray.getInt(3, DEFAULT_RATE);
        centerRectRound = SizeUtil.dp2px(10f);
        typedArray.recycle();
    }

    /**
     * 刷新次数
     */
    private int timeCount;

    @Override
    public void run() {
        timeCount += 1;
        invalidate();
        // With the defaults of 15 seconds and 50 ms the loop ends on tick 300, since 300 × 50 =
        // 15000 ≥ 15 × 1000.
        if (timeCount * mDelayMilliseconds >= mMaxSeconds * 1000) {
            //delete timer
            stopProgress();
        } else {
            // Schedules the next tick; the loop continues only through this repost.
            postDelayed(this, mDelayMilliseconds);
        }
    }

    /**
     * 开始
     */
    public void starProgress() {
        mIsFinish = false;
        // timeCount is not reset here, so a run begins from the zero that stopProgress leaves.
        postDelayed(this, mDelayMilliseconds);
    }

    /**
     * 结束
     */
    public void stopProgress() {
        // Dropping the pending tick lets an outside call end a run early; zeroing timeCount makes
        // onDraw skip the arc and take the idle branch, which clears the layer.
        removeCallbacks(this);
        mIsFinish = true;
        timeCount = 0;
        invalidate();
        // Fires both when the timer runs out and when stopProgress is called directly.
        if (null != callback) {
            callback.drawFinish();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored, so the view is always a square sized by width.
        setMeasuredDimension(mWidthSize, mWidthSize);
        int x = mWidthSize / 2;
        int y = mWidthSize / 2;
        // The centre square spans 14dp each way from the middle.
        int offset = SizeUtil.dp2px(14f);
        centerRect = new RectF(x - offset, y - offset, x + offset, y + offset);
        float v = mAnnulusWidth / 2;
        centerTransparent = new RectF(v, v, mWidthSize - v, mWidthSize - v);
        Bitmap coverBm = Bitmap.createBitmap(mWidthSize, mWidthSize, Bitmap.Config.ARGB_8888);
        coverBitmap = new WeakReference<Bitmap>(coverBm);
        coverCanvas = new Canvas(coverBm);
    }

    /**
     * 初始画笔
     */
    private void initView() {
        mBigCirclePaint = new Paint();
        mSmallCirclePaint = new Paint();
        mMiddenCirclePaint = new Paint();
        mAngleCirclePaint = new Paint();
        mBigCirclePaint.setStyle(Paint.Style.FILL);
        mBigCirclePaint.setColor(DEFAULT_BACKGROUND_COLOR);
        mBigCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setColor(DEFAULT_ANNULUS_COLOR);
        mSmallCirclePaint.setStyle(Paint.Style.FILL);

        mMiddenCirclePaint.setAntiAlias(true);
        mMiddenCirclePaint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent colour wipes the pixels it covers that already hold paint,
        // which cuts the inner pie out of the progress pie.
        mMiddenCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        mAngleCirclePaint.setAntiAlias(true);
        mAngleCirclePaint.setColor(DEFAULT_PROGRESS_COLOR);
        centerRect = new RectF();
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mWidthSize / 2, mWidthSize / 2, mWidthSize / 2, mBigCirclePaint);
        // Before the first measure there is no layer, so only the background is drawn.
        if (null == coverCanvas) {
            super.onDraw(canvas);
            return;
        }
        if (timeCount > 0) {
            RectF rectOvalTimer = new RectF(0f, 0f, mWidthSize, mWidthSize);
            // Degrees per tick: with the defaults, 360 / 15 / (1000 / 50) = 24 / 20 = 1.2, so 300
            // ticks sweep the full 360.
            float angle = (float) 360.0 / mMaxSeconds / (1000f / mDelayMilliseconds);
            // The sweep starts at the top (-90 degrees) and grows clockwise with each tick.
            coverCanvas.drawArc(rectOvalTimer,
                    -90, angle * timeCount, true, mAngleCirclePaint);
            coverCanvas.drawArc(centerTransparent,
                    -90, angle * timeCount + 0.5f, true, mMiddenCirclePaint);
            canvas.drawBitmap(coverBitmap.get(), 0, 0, null);
        }
        if (mIsFinish) {
            // Wipes the layer so the next run starts with an empty ring.
            coverCanvas.drawPaint(clearPaint);
            canvas.drawCircle(mWidthSize / 2, mWidthSize / 2, mWidthSize / 2 - mAnnulusWidth, mSmallCirclePaint);
        } else {
            canvas.drawRoundRect(centerRect, centerRectRound, centerRectRound, mSmallCirclePaint);
        }
        super.onDraw(canvas);

    }

    private Callback callback;

    public interface Callback {
        void drawFinish();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
