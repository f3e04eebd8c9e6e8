/*
 * Draws text over a background drawable as a sticker whose size is the drawable's intrinsic size.
 * setDrawable fixes the whole bounds and the padded text area. resizeText lays the text out in
 * that area with StaticLayout, stepping the size down until it fits. draw applies the sticker
 * matrix and then paints the background and the vertically centred text. Text, colour and
 * alignment changes take effect only on the next resizeText call, which rebuilds the layout.
 */
package net.gallevio.lw.paster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import net.gallevio.lw.R;

/**
 * Text over a background drawable (transparent unless one is given). The text is laid out in the
 * drawable's padded area; {@link #resizeText()} picks the largest size up to the maximum that fits.
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The minimum is 6 sp converted to pixels; resizeText never goes below it.
     */
    private final float minTextSize;
    private float maxTextSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    protected Drawable drawable_2;
    protected Rect realBounds;
    protected Rect textRect;
    protected StaticLayout staticLayout;

    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        // Both limits are stored in pixels, so the 1-pixel steps in resizeText are device pixels.
        minTextSize = sp(6);
        maxTextSize = sp(32);
        setDrawable(drawable != null ? drawable : ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
        resizeText();
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    public TextSticker setDrawable(Drawable drawable) {
        // The drawable must be set before getWidth and getHeight are used below, since both read
        // its intrinsic size.
        drawable_2 = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        Rect padding = new Rect();
        drawable.getPadding(padding);
        // The text area is the full bounds less the drawable's padding.
        textRect = new Rect(padding.left, padding.top, getWidth() - padding.right, getHeight() - padding.bottom);
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setMaxTextSize(float sizeSp) {
        maxTextSize = sp(sizeSp);
        return this;
    }

    /**
     * Starts at the maximum and lowers the size 1 px at a time until the layout's height fits the
     * text area. For example, with a 64 px maximum and a 100 px area, it stops at the first size
     * whose layout is 100 px or less. At the minimum it stops even if the text is still too tall.
     */
    public TextSticker resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        staticLayout = buildLayout();
        while (staticLayout.getHeight() > textRect.height() && size > minTextSize) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
            staticLayout = buildLayout();
        }
        return this;
    }

    private StaticLayout buildLayout() {
        // The width is at least 1 px even when the padding leaves no room.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(textRect.width(), 1))
                .setAlignment(alignment).build();
    }

    @Override
    public int getWidth() {
        return drawable_2.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable_2.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable_2.setBounds(realBounds);
        drawable_2.draw(canvas);
        // Centres the text vertically in the text area. For example, with a top of 10, a height of
        // 100 and a layout of 60, the text starts at 30. A layout taller than the area overflows
        // equally above and below.
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
