/*
 * Draws a dark grey disc with the drawable centred on it at (x, y), and hit-tests touches against
 * the same disc. x and y are package-private and never set here, so draw and contains use whatever
 * position was last assigned from outside.
 */
package net.gallevio.lw.paster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A round icon drawn on a corner of the current sticker: gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom. Touching it runs its {@link StickerIconEvent}.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int gravity;
    StickerIconEvent iconEvent;
    float x;
    float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        paint.setColor(Color.DKGRAY);
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    float getRadius() {
        // The disc reaches 4 px beyond the drawable's larger half-size: a 48x40 icon gives radius
        // 28.
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f + 4;
    }

    void draw(Canvas canvas) {
        canvas.drawCircle(x, y, getRadius(), paint);
        // Integer halving drops an odd pixel, so a 49-wide drawable is drawn 48 wide.
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        drawable.draw(canvas);
    }

    boolean contains(float touchX, float touchY) {
        // Only the circle counts, so the corners of the icon's square box that lie outside it
        // miss.
        return Math.hypot(touchX - x, touchY - y) <= getRadius();
    }
}
