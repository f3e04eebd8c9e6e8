package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The A-Z bar beside a list: the letters are spread evenly over its height, and touching or
 * sliding over one hands it to the filter; lifting the finger hands null.
 */
public class IndexBarView extends View {

    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mSections = LETTERS;
    private IndexBarFilter mFilter;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param sections the letters to show, A-Z and # when null or empty
     */
    public void setSections(List<String> sections) {
        mSections = sections == null || sections.isEmpty() ? LETTERS : sections;
        invalidate();
    }

    public void setFilter(IndexBarFilter filter) {
        mFilter = filter;
    }

    /**
     * The letter drawn at the height y, the first or last one beyond the bar's ends.
     */
    private String letterAt(float y) {
        int index = (int) (y * mSections.size() / getHeight());
        return mSections.get(Math.max(0, Math.min(mSections.size() - 1, index)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getHeight() / (float) mSections.size();
        float baseline = (slot - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mSections.size(); i++) {
            canvas.drawText(mSections.get(i), getWidth() / 2f, i * slot + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFilter == null || getHeight() == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int percent = (int) (Math.max(0, Math.min(getHeight(), y)) * 100 / getHeight());
                mFilter.filterList(y, percent, letterAt(y));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mFilter.filterList(y, -1, null);
                return true;
            default:
                return true;
        }
    }
}
