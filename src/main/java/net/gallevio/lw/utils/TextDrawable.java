/*
 * Paints an oval through ShapeDrawable in the given colour, then a white bold label centred over
 * it with a second paint. Builder gathers font size and intrinsic width and height, and buildRound
 * passes them with the text and colour into the private constructor.
 */
package net.gallevio.lw.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A coloured circle with a short white text in its middle, e.g. a contact's initials.
 */
public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;
    private final int width;
    private final int height;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = text;
        // The builder's sizes are copied as ints, so changing the builder later leaves this
        // drawable as it is.
        this.width = builder.width;
        this.height = builder.height;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.fontSize = builder.fontSize;
        textPaint.setTextSize(fontSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // With no font size set, the text is half the shorter side, worked out again on each draw:
        // bounds 80x60 give 30px.
        if (fontSize <= 0) {
            textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        }
        // ascent is negative and descent positive, so subtracting their half-sum drops the
        // baseline until the glyphs sit centred: ascent -28 and descent 8 put it 10px below the
        // centre.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 when left unset, which Drawable treats as having no intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * Sizes in px; a size left out (-1) follows the bounds.
     */
    public static class Builder {
        private int fontSize = -1;
        private int width = -1;
        private int height = -1;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
