/*
 * Lays appended text fragments into rows that fit a padded area, measuring each fragment with
 * measurePaint. appendText adds a fragment to the last row, starts a new row, or, when no further
 * row fits vertically, returns an enlarged Rect and drops the fragment. Accepted fragments are
 * kept in charSequences, and resize rebuilds the rows by replaying them. setSize and changePaint
 * do not touch the rows, so the layout only reflects a new size or font after resize.
 * removeLastCharater trims both the last row and the last stored fragment.
 */
package net.gallevio.lw.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextMeasure {
    StaticLayout staticLayout;
    int paddingStart = 0;
    int paddingEnd = 0;
    int paddingTop = 0;
    int paddingBottom = 0;
    /**
     * Holds the last text passed to setContent; appendText and resize do not read it.
     */
    StringBuffer content;
    int width , height;
    int usageWidth, usageHeight;  // width - paddingStart - paddingEnd , height - paddingTop -paddingBottom
    /**
     * The last entry is the row being filled, and the sum of every row's rowMaxHeight is the
     * height already used.
     */
    List<RowText> rows ; //rows  每行的字符排列
    Paint measurePaint;
    Rect brandNewRect; //new rect structure update canvas
    /**
     * Fragments accepted by appendText, in order; resize replays them to rebuild rows.
     */
    List <CharSequence> charSequences ; //store charSequence

    /**
     * One laid-out row: its text, the summed measured width of its fragments and the height of its
     * tallest fragment.
     */
    class RowText {
        float rowMaxHeight = 0;
        StringBuffer buffer;
        float currentWidth = 0;

        @Override
        public String toString() {
            return "RowText{" +
                    "rowMaxHeight=" + rowMaxHeight +
                    ", buffer=" + buffer +
                    ", currentWidth=" + currentWidth +
                    '}';
        }

        /**
         * The buffer is created on first use, and the row height is the maximum of its fragment
         * heights, not their sum.
         */
        void appendText(CharSequence text, float width, float rowHeight) {
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            buffer.append(text);
            currentWidth += width;
            if (rowHeight > rowMaxHeight) rowMaxHeight = rowHeight;
        }

    }

    public TextMeasure(int width, int height, Paint paint) {
        this(width, height, paint, 0, 0, 0, 0);

    }

    /**
     * The usable size is derived once here, e.g. width 300 with paddingStart 10 and paddingEnd 20
     * gives usageWidth 270.
     */
    public TextMeasure(int width, int height, Paint paint, int paddingStart, int paddingEnd, int paddingTop, int paddingButtom) {
        this.width = width;
        this.height = height;
        this.measurePaint = paint;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingButtom;
        usageWidth = width - paddingStart - paddingEnd;
        usageHeight = height - paddingTop - paddingButtom;
        rows = new ArrayList<>();
        charSequences = new ArrayList<>();


    }

    /**
     * set text view size
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Uses the stored paddings, but existing rows keep their old layout until resize is
        // called.
        usageWidth = width - paddingStart - paddingEnd;
        usageHeight = height - paddingTop - paddingBottom;
    }
 //change paint style
    public void changePaint(Paint p) {
        // The paint is replaced only when text size or typeface differ, so a paint that differs
        // only in another attribute, such as color, is ignored.
        if (measurePaint == null || measurePaint.getTextSize() != p.getTextSize() || measurePaint.getTypeface() != p.getTypeface()) {
            measurePaint = p;
        }
    }

    public Rect needToUpdate() {
        return brandNewRect;
    }

    private float getTextHeight(Paint.FontMetrics fm) {
        // FontMetrics.top is negative, so this difference is the full line height from top to
        // bottom.
        return fm.bottom - fm.top;
    }

    /**
     * Total height used by all rows, compared with usageHeight before a new row is added.
     */
    private float getMaxHeight() {
        float res = 0;
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                res += rows.get(i).rowMaxHeight;
            }
        }
        return res;
    }

    //set content ;
    public void setContent(CharSequence buffer, int applyType, int bufferType, int position) {

        // The first call creates the buffer; later calls reuse it.
        if (this.content == null) {
            this.content = new StringBuffer(buffer);
        } else {
            this.content.setLength(0);
            this.content.append(buffer);
        }

    }
    private boolean isWrap(CharSequence charSequence){
        Pattern pattern = Pattern.compile("\n");
        // True when the fragment contains a newline anywhere, not only at its end.
        return pattern.matcher(charSequence).find();
    }

    /**
     * Returns the last row, or creates and adds the first one when the list is empty, so
     * appendText always has a row to write into.
     */
    private RowText getEditingRow() {
        RowText row;
        if (rows == null || rows.size() <= 0) {
            row = new RowText();
            rows.add(row);
        } else {
            row = rows.get(rows.size() - 1);
        }
        return row;

    }

    public Rect appendText(CharSequence text) {
        float textHeight = getTextHeight(measurePaint.getFontMetrics()); //current height
        Rect resRect = null;
        RowText row = getEditingRow();
        if(isWrap(text)){
            // A fragment with a newline is charged the full usageWidth, so the next fragment of
            // positive width starts a new row; no height check is made on this branch.
            row.appendText(text,usageWidth,textHeight);
        }else{
            float futuerWidth = measurePaint.measureText(text.toString());
            // Example: usageWidth 270, row at 250 and a fragment measuring 30 gives 280 > 270, so
            // it goes to a new row.
            if (row.currentWidth + futuerWidth > usageWidth) { //should wrap
                // When the rows cannot grow, the fragment is neither laid out nor stored, and the
                // caller gets a Rect of the whole size plus the fragment, e.g. width 300 and
                // futuerWidth 40 give 340.
                if (getMaxHeight() + textHeight > usageHeight) {//cannot add new row
                    int addedWidth = (int) (width + futuerWidth);
                    int addedHeight = (int) (height + textHeight);
                    resRect = new Rect(0, 0, addedWidth, addedHeight);

                } else { // add new row
                    RowText newRow = new RowText();
                    newRow.appendText(text, futuerWidth, textHeight);
                    rows.add(newRow);
                }
            } else {
                row.appendText(text, futuerWidth, textHeight);
            }
        }

        // Only fragments that were laid out are recorded for later replay.
        if (resRect == null) {
            charSequences.add(text);
        }
        return resRect;

    }

    public void resize() {
        rows.clear();
        // A copy is iterated because each appendText call adds to charSequences; restoring the
        // copy afterwards removes those duplicates and keeps fragments that no longer fit.
        List<CharSequence> stored = new ArrayList<>(charSequences);
        CharSequence charSequence;
        for (int i = 0; i < stored.size(); i++) {
            charSequence = stored.get(i);
            appendText(charSequence);
        }
        charSequences.clear();
        charSequences.addAll(stored);
    }


    public void draw(Canvas canvas, Paint paint, float bottom) {
    }

    public void removeLastCharater(){
        if(rows.size() > 0){
            RowText rowText = rows.get(rows.size()-1);
            if(rowText.buffer != null && rowText.buffer.length() > 0){
                // Only the character is removed; currentWidth and rowMaxHeight keep their values.
                rowText.buffer.deleteCharAt(rowText.buffer.length() - 1);
                // The stored sequences lose the same character, so resize does not bring it back.
                int last = charSequences.size() - 1;
                // Shortens the last stored fragment, or drops it when one character long.
                if (last >= 0) {
                    CharSequence stored = charSequences.get(last);
                    if (stored.length() > 1) {
                        charSequences.set(last, stored.subSequence(0, stored.length() - 1));
                    } else {
                        charSequences.remove(last);
                    }
                }
            }
            // Drops the last row once it has no text, so the previous row becomes the editing row.
            if(rowText.buffer == null || rowText.buffer.length() <= 0){
                rows.remove(rows.size() -1 );
            }

        }

    }
}
