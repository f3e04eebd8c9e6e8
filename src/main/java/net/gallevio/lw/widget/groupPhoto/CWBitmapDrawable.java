/*
 * Bitmap drawable that can also paint a masked copy of a rendered frame: drawCover keeps the
 * frame's pixels only outside a given Path and leaves the path area transparent. setSize and
 * setPath must both be called first; until then drawCover draws nothing.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.kevin.crop.util.FastBitmapDrawable;

public class CWBitmapDrawable extends FastBitmapDrawable {

    Bitmap mTargetBitmap = null;
    Canvas mTargetCanvas;
    private Paint clear=new Paint();
    private Paint mTargetPaint;
    private Paint mPaint;

    public CWBitmapDrawable(Bitmap b) {
        super(b);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mTargetPaint = new Paint();
        mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        mPaint = new Paint();
        mPaint.setColor(Color.GREEN);
    }

    public void setSize(int mWidth, int mHeight) {
        mTargetBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mTargetCanvas = new Canvas(mTargetBitmap);
    }

    Path path;

    public void setPath(Path path) {
        this.path = path;
    }

    public void drawCover(Canvas canvas, GroupPictureCanvas fakeCanvas) {
        if (path != null && mTargetCanvas != null) {
            // SRC_OUT keeps the source only where the destination is empty. The path is first
            // drawn onto the cleared target as opaque pixels, and the frame bitmap then survives
            // only outside it.
            mTargetCanvas.drawPaint(clear);
            mTargetCanvas.drawPath(path, mTargetPaint);
            mTargetCanvas.drawBitmap(fakeCanvas.getBitmap(), 0, 0, mTargetPaint);
            canvas.drawBitmap(mTargetBitmap, 0, 0, null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
