/*
 * Holds the geometry of a draggable divider across a view, and the square clip region on one side
 * of it. onSize sets the view size and a starting divider. Each later onTouch pushes the touched
 * point away from the center and mirrors it through the center to get the divider's two ends. From
 * those ends it rebuilds the closed path and the outsize polygon of the clip square, plus the
 * centerLineRect band that checkCenterLine tests touches against. onSize must run before
 * setImageReource, onTouch or checkCenterLine, because all of them read center or the divider
 * ends.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.CoordinateUtils;
import net.gallevio.lw.utils.SizeUtil;

public class GroupOption {
    CoordinateUtils.Point center;   //中心点
    CoordinateUtils.Point startPoint;
    CoordinateUtils.Point endPoint;
    int mWidth;
    int mHeight;
    /**
     * Field initializers run while mWidth and mHeight are still 0, so all four corners start at
     * (0,0). setCenterLineRect later overwrites them in place, in the order source+offset,
     * source−offset, mirror−offset, mirror+offset.
     */
    CoordinateUtils.Point[] centerLineRect = {
            new CoordinateUtils.Point(0, 0),
            new CoordinateUtils.Point(0, mWidth),
            new CoordinateUtils.Point(mWidth, mHeight),
            new CoordinateUtils.Point(mWidth, 0),
    };
    // 1 -- 4
    // |    |
    // 2 -- 3
    CoordinateUtils.Point[] outsize = new CoordinateUtils.Point[]{  //画布的四个点
            new CoordinateUtils.Point(0, 0),        //左上
            new CoordinateUtils.Point(0, mWidth),   //左下
            new CoordinateUtils.Point(mWidth, mHeight),    //右下
            new CoordinateUtils.Point(mWidth, 0)    //右上
    };
    /**
     * Set from CoordinateUtils.caculate(width, height) in onSize, but only after caculateLength
     * has already run. So the first createPoint pass after a size change compares against the
     * previous value, which is 0 on the very first one.
     */
    private float diagonalLength;
    private Paint centerLinePaint;
    /**
     * Filled by the Glide request in the constructor once it completes; until then it stays null,
     * and drawCenterLine skips the icon.
     */
    private Bitmap icon;
    private boolean isCenterIconEnable = true;
    /**
     * Distance in pixels from the divider to each side of centerLineRect, so the touchable band is
     * twice this wide.
     */
    static final int TOUCH_RECT_HEIGHT = SizeUtil.dp2px(100);
    private boolean draggable = true;
    private Bitmap mSourceBitmap;//原图
    private Bitmap mTargetBitmap;//以原图大小创建的图
    private Paint mTargetPaint;//绘制原图的画笔
    private Paint mPaint;//以原图大小创建的图的画笔
    private Canvas mTargetCanvas;
    private Paint mClear;
    /**
     * Top-left corner for the 20dp icon, so that the icon sits centered on center; drawCenterLine
     * draws nothing while this is null.
     */
    private CoordinateUtils.Point iconCenter;

    public GroupOption(Context context) {
        Glide.with(context)
                .asBitmap()
                .load(R.mipmap.line_center)
                .override(SizeUtil.dp2px(20), SizeUtil.dp2px(20))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        icon = resource;
                    }
                });
    }

    public void onSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        startPoint = new CoordinateUtils.Point(0, height);
        endPoint = new CoordinateUtils.Point(width, 0);
        center = new CoordinateUtils.Point(width / 2, height / 2);
        // Seeds the divider from the point a quarter across and three quarters down. For example,
        // on a 1080×1080 view that is (270, 810), which the first createPoint step pushes out to
        // (−270, 1350).
        caculateLength(width / 4, 3 * height / 4);
        double distance = CoordinateUtils.caculate(width, height);
        diagonalLength = (float) distance;
    }

    public void setImageReource(Bitmap source) {
        this.mSourceBitmap = source;
        mTargetBitmap = Bitmap.createBitmap(mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mTargetCanvas = new Canvas(mTargetBitmap);
        // center must already be set by onSize; subtracting half of the 20dp icon size places the
        // icon's top-left corner so it is centered.
        iconCenter = new CoordinateUtils.Point(center.getX() - SizeUtil.dp2px(10), center.getY() - SizeUtil.dp2px(10));
    }

    public Bitmap getImageResource() {
        return mSourceBitmap;
    }

    /**
     * Creates the paints that drawCenterLine reads (centerLinePaint and mPaint), so it has to run
     * before the first drawCenterLine.
     */
    public void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mClear = new Paint();
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setStrokeWidth(SizeUtil.dp2px(3));
        centerLinePaint.setColor(context.getResources().getColor(R.color.cw_color));

    }

    /**
     * Only updates the geometry; the owning view must redraw to show the new divider.
     */
    public void onTouch(float x, float y) {
        caculateLength(x, y);
    }

    /**
     * Starts as an empty Path so getPath never returns null before the first caculateLength.
     * setPath later swaps in a new object rather than editing this one, so a reference taken
     * earlier keeps the old shape.
     */
    Path path = new Path();

    public Path getPath() {
        return path;
    }

    private CoordinateUtils.Point createRectPoint(CoordinateUtils.Point source, CoordinateUtils.Point reference) {
        double angle = Math.atan2(source.getY() - reference.getY(), source.getX() - reference.getX());
        double sin = Math.sin(angle * 180 / Math.PI);
        float y = (float) (sin * TOUCH_RECT_HEIGHT);
        float v = TOUCH_RECT_HEIGHT * TOUCH_RECT_HEIGHT - y * y;
        double sqrt = Math.sqrt(v);
        float x = (float) sqrt;
        x = source.getX() + x;
        y = source.getY() + y;
        return new CoordinateUtils.Point(x, y);
    }

    /**
     * 求点长方形,边为100dp
     *
     * @param source    源点
     * @param reference 参考点
     */
    private void setCenterLineRect(CoordinateUtils.Point source, CoordinateUtils.Point reference) {
        StringBuffer sb = new StringBuffer();
        // angle is the direction from reference to source. The offset (x, y) built below has
        // length TOUCH_RECT_HEIGHT, since x² + y² = H².
        double angle = Math.atan2(source.getY() - reference.getY(), source.getX() - reference.getX());
        double cos = Math.cos(angle);
        CoordinateUtils.caculateDistance(source, reference);
        float y = (float) (cos * TOUCH_RECT_HEIGHT);
        // Because |cos| is at most 1, y stays within TOUCH_RECT_HEIGHT and v is never negative.
        // x from sqrt is 0 or more, and y takes the sign that keeps the offset perpendicular to the divider.
        if (Math.sin(angle) > 0) y = -y;
        float v = TOUCH_RECT_HEIGHT * TOUCH_RECT_HEIGHT - y * y;
        float x = (float) Math.sqrt(v);
        float ang = (float) Math.abs(360 * angle / Math.PI);
        sb.append("Y:" + y).append(",X:" + x).append("angle:" + ang);
        // Corners [0] and [1] sit TOUCH_RECT_HEIGHT on either side of source.
        centerLineRect[0].setX(source.getX() + x);
        centerLineRect[0].setY(source.getY() + y);
        centerLineRect[1].setX(source.getX() - x);
        centerLineRect[1].setY(source.getY() - y);

        // A 180° rotation about center maps (px, py) to (2·cx − px, 2·cy − py), up to the rounding
        // of sin(π). Because caculateLength passes reference as source mirrored through center,
        // [2] and [3] land on either side of reference.
        Float angle1 = new Float(Math.toRadians(180));
        float x1 = new Float((centerLineRect[0].getX() - center.getX()) * Math.cos(angle1) + (centerLineRect[0].getY() - center.getY()) * Math.sin(angle1) + center.getX());
        float y1 = new Float(-(centerLineRect[0].getX() - center.getX()) * Math.sin(angle1) + (centerLineRect[0].getY() - center.getY()) * Math.cos(angle1) + center.getY());
        centerLineRect[2].setX(x1);
        centerLineRect[2].setY(y1);

        float x2 = new Float((centerLineRect[1].getX() - center.getX()) * Math.cos(angle1) + (centerLineRect[1].getY() - center.getY()) * Math.sin(angle1) + center.getX());
        float y2 = new Float(-(centerLineRect[1].getX() - center.getX()) * Math.sin(angle1) + (centerLineRect[1].getY() - center.getY()) * Math.cos(angle1) + center.getY());
        centerLineRect[3].setX(x2);
        centerLineRect[3].setY(y2);
        Log.e("aaaaaaaaaa", sb.append(source + " " + centerLineRect[0] + " " + centerLineRect[1] + "-->" + reference + " " + centerLineRect[2] + " " + centerLineRect[3]).toString());
    }

    private CoordinateUtils.Point createPoint(float x, float y) {
        // Each step adds (x − cx)·mHeight/cy to x and (y − cy)·mWidth/cx to y, so on a square view
        // the offset from center triples per step. For example, (270, 810) on 1080×1080 becomes
        // (−270, 1350). A point exactly at center has zero offsets and is returned unchanged.
        float sideLength = mWidth * (y - center.getY()) / center.getX();
        float offsetX = mHeight * (x - center.getX()) / center.getY();
        x = x + offsetX;
        y = y + sideLength;
        // The second point passed is the mirror of (x, y) through the view's center.
        double distance = CoordinateUtils.caculateDistance
                (x, y, mWidth - x, mHeight - y);
        // && binds tighter than ||, so the recursion continues while the point moves and is inside
        // the view or closer to its mirror than diagonalLength.
        if ((offsetX != 0 || sideLength != 0) && (x > 0 && x < mWidth && y > 0 && y < mHeight || distance < diagonalLength)) {
            return createPoint(x, y);
        }
        return new CoordinateUtils.Point(x, y);
    }

    /***
     * 通过一个点，确定二维平面内的直线
     */
    private float caculateLength(float x, float y) {
        touchX = x;
        touchY = y;
        // p2 is the pushed-out point and p3 its mirror through center. With d = p3 − p2, p1 = p2 +
        // (d.y, −d.x) and p4 = p3 + (d.y, −d.x), so p2, p1, p4, p3 form a square whose side is the
        // divider. Example: p2 (−270, 1350) and p3 (1350, −270) give p1 (−1890, −270) and p4
        // (−270, −1890).
        CoordinateUtils.Point p2 = createPoint(x, y);
        CoordinateUtils.Point p3 = new CoordinateUtils.Point(mWidth - p2.getX(), mHeight - p2.getY());
        CoordinateUtils.Point p1 = new CoordinateUtils.Point(p2.getX() - (p2.getY() - p3.getY()), p2.getY() - (p3.getX() - p2.getX()));
        CoordinateUtils.Point p4 = new CoordinateUtils.Point(p3.getX() - (p2.getY() - p3.getY()), p3.getY() - (p3.getX() - p2.getX()));

        //中间线
        startPoint = p2;
        endPoint = p3;
        // The band is rebuilt from the same two ends, so checkCenterLine always tests against the
        // current divider.
        setCenterLineRect(p2, p3);
        //裁剪线
        StringBuffer sr = new StringBuffer();
        //======初始化可点击区域====//
        setPath(p2, p3, p1, p4, sr);
        // outsize shares these Point objects with the path corners, listed in the same p2, p1, p4,
        // p3 order, which walks the square's edges in turn.
        outsize[0] = p2;
        outsize[1] = p1;
        outsize[2] = p4;
        outsize[3] = p3;
        // Always returns 0; neither onSize nor onTouch uses the value.
        return 0;
    }

    void setPath(Path path, StringBuffer sr, float x, float y) {
        path.lineTo(x, y);
        sr.append("(" + x + "," + y + ")-->");
    }

    /**
     * Visits start, middle1, middle2 (when it is not null; caculateLength always passes p4), end
     * and start again, then closes the path and replaces the path field.
     */
    private void setPath(CoordinateUtils.Point start, CoordinateUtils.Point end, CoordinateUtils.Point middle1, CoordinateUtils.Point middle2, StringBuffer sr) {
        Path path = new Path();
        setPath(path, sr, start.getX(), start.getY());
        setPath(path, sr, middle1.getX(), middle1.getY());
        if (middle2 != null) {
            setPath(path, sr, middle2.getX(), middle2.getY());
        }
        setPath(path, sr, end.getX(), end.getY());
        setPath(path, sr, start.getX(), start.getY());
        path.close();
        this.path = path;
    }

    public void drawCenterLine(Canvas canvas) {
        // Draws only while dragging is allowed, the last checkCenterLine hit the band, and
        // setImageReource has set iconCenter.
        if (draggable) {
            if (isCenterIconEnable && iconCenter != null) {
                canvas.drawLine(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), centerLinePaint);
                if (icon != null) canvas.drawBitmap(icon, iconCenter.getX(), iconCenter.getY(), mPaint);
            }
        }
    }

    public void disableCenterLine() {
        isCenterIconEnable = false;
    }

    public void setEnableDragging(boolean enable) {
        draggable = enable;
    }

    public boolean isDragging() {
        return draggable;
    }

    float touchX, touchY;

    public boolean isTouchOutsize(float x, float y) {
        // Arrays.asList is backed by outsize, so the test uses the corners that caculateLength
        // stored last.
        List<CoordinateUtils.Point> pointList = Arrays.asList(outsize);
        return CoordinateUtils.isPtInPoly(new CoordinateUtils.Point(x, y), pointList);
    }

    public boolean checkCenterLine(float x, float y) {
        // The result is kept in isCenterIconEnable, so a touch off the band also hides the line
        // and icon in drawCenterLine until a later check succeeds. It also overwrites any false
        // set by disableCenterLine.
        isCenterIconEnable = CoordinateUtils.isPolygonContainPoint(new CoordinateUtils.Point(x, y), centerLineRect);
        // angle is used only in the failure log; startPoint and endPoint must already have been
        // set by onSize.
        double angle = Math.atan2(startPoint.getY() - endPoint.getY(), startPoint.getX() - endPoint.getX());
        StringBuffer sb = new StringBuffer();
        if (!isCenterIconEnable) {
            Log.e("aaaaaaaaaa", sb.append("中心点角度：").append(angle * 180 / Math.PI).append("无法转动了！！").append(startPoint + " " + centerLineRect[0] + " " + centerLineRect[1] + "-->" + endPoint + " " + centerLineRect[2] + " " + centerLineRect[3]).toString());
        }
        return isCenterIconEnable;
    }
}
