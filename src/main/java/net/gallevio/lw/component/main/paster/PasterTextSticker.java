/*
 * Draws a text sticker on a canvas: an optional background drawable, then the StickerText's value
 * in one of four looks chosen by config.getStyle(). Both layers are drawn under the sticker
 * matrix, each inside its own save and restore pair. stickerText must be set before draw, since
 * every style reads its color, font and value.
 */
package net.gallevio.lw.component.main.paster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import net.gallevio.lw.data.StickerText;
import net.gallevio.lw.paster.TextSticker;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

public class PasterTextSticker extends TextSticker {

    /**
     * Style values 1, 2, 4 and 8 select a look; any other value draws no text.
     */
    TextConfig config;
    StickerText stickerText;

    public PasterTextSticker(Context context) {
        this(context, null,new TextConfig());
    }

    public PasterTextSticker(Context context, Drawable drawable,TextConfig config) {
        super(context, drawable);
        this.config = config;
    }


    public void setStickerText(StickerText stickerText) {
        this.stickerText = stickerText;
    }

    public void setConfig(TextConfig config) {
        this.config = config;
    }

    public StickerText getStickerText(){
        return stickerText;
    }

    /**
     * The second pass shifts the canvas to center the layout vertically. It centers across the
     * full height when textRect spans the whole width, and within textRect otherwise.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {

        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        if (drawable_2 != null) {
            drawable_2.setBounds(realBounds);
            drawable_2.draw(canvas);
        }

        canvas.restore();

        canvas.save();
        canvas.concat(matrix);
        if(textRect.width() == getWidth()){
            canvas.translate(0,getHeight()/2-staticLayout.getHeight()/2);
        }
        else{
            canvas.translate(textRect.left,textRect.top + textRect.height()/2-staticLayout.getHeight()/2);
        }

        drawText(canvas);

        canvas.restore();
    }

    private void drawText(Canvas canvas){
        switch (config.getStyle()){
            case 1:{
                Paint p = createPaint(stickerText.color);
                drawText(canvas,stickerText.value,p);
                break;
            }
            case 2:{
                setTextStyle1(canvas);
                break;
            }
            case 4:{
                setTextStyle2(canvas);
                break;
            }
            case 8:{
                setTextStyle3(canvas);
                break;
            }
        }
    }

    private Paint createPaint(int color,Typeface typeface){
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTypeface(typeface);
        return p;
    }

    /**
     * Uses stickerText.fontType as the family name for Typeface.create.
     */
    private Paint createPaint(int color){
        return createPaint(color,Typeface.create(stickerText.fontType, Typeface.NORMAL));
    }


    /**
     * Draws three stacked copies: the base color shifted 4dp right, a color from
     * BitmapUtil.getCurrentColor shifted 2dp, and white on top at the center.
     */
    private void setTextStyle1(Canvas canvas) {


        Paint p = createPaint(stickerText.color);

        drawText(canvas,stickerText.value,p,SizeUtil.dp2px(4));


        p = createPaint(BitmapUtil.getCurrentColor(1, stickerText.color,stickerText.toColor));
        drawText(canvas,stickerText.value,p,SizeUtil.dp2px(2));

        p = createPaint(Color.parseColor("#FFFFFF"));
        drawText(canvas,stickerText.value,p,SizeUtil.dp2px(0));


    }

    private void setTextStyle2(Canvas canvas) {

        Paint p = createPaint(stickerText.color);
        drawText(canvas,stickerText.value,p,SizeUtil.dp2px(0));

    }

    /**
     * Paint keeps its default fill style, so the 5dp stroke width only sets the inset. The result
     * is a filled rounded box with radius 20, inset half the stroke width from each edge, with
     * white text drawn over it.
     */
    private void setTextStyle3(Canvas canvas) {
        Paint p = createPaint(stickerText.color);


        p.setStrokeWidth(SizeUtil.dp2px(5));

        float margin = p.getStrokeWidth()/2;

        float r = 20;
        canvas.drawRoundRect(margin,margin,getWidth()-margin,getHeight()-margin,r,r,p);


        p = createPaint(Color.parseColor("#FFFFFF"));
        drawText(canvas,stickerText.value,p);

    }


    private void drawText(Canvas canvas,String text,Paint p){
        drawText(canvas,text,p,0);
    }


    /**
     * Paint.Align.CENTER plus marginLeft sets x. The baseline centers the font's line box: for
     * example, height 100, top -40 and bottom 10 give 50 + 25 - 10 = 65.
     */
    private void drawText(Canvas canvas,String text,Paint p,float marginLeft){
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);

        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float textY = getHeight()/2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(text,getWidth()/2f + marginLeft,textY,p);
    }


}
