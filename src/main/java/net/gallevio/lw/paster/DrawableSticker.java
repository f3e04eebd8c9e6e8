/*
 * A sticker sized by its drawable's intrinsic size, drawn through the sticker's own matrix.
 */
package net.gallevio.lw.paster;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save/restore keep the matrix to this sticker, so later drawing on the same canvas is not
        // transformed.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds are set in sticker space, and the concatenated matrix maps them into view
        // space.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
