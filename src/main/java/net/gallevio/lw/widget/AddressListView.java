/*
 * Extends ListView so it measures, places, draws and feeds touches to an IndexBarView and an
 * optional preview TextView itself. Touches that start over the bar go to it; the bar reports
 * picks back through filterList, which shows the letter in the preview and selects the first
 * matching row.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.gallevio.lw.data.UserData;

/**
 * A list of people or countries grouped by first letter, with an {@link IndexBarView} drawn along
 * its right edge: picking a letter there jumps to its first row and shows the letter large in the
 * middle while the finger is down.
 */
public class AddressListView extends ListView implements IndexBarFilter {

    private IndexBarView mIndexBarView;
    private TextView mPreviewView;
    /**
     * Set on each ACTION_DOWN and kept for the whole gesture.
     */
    private boolean mIndexBarTouched;

    public AddressListView(Context context) {
        super(context);
    }

    public AddressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexBarView(IndexBarView indexBarView) {
        mIndexBarView = indexBarView;
        // Registering as the filter is how the bar's picks reach filterList.
        indexBarView.setFilter(this);
        requestLayout();
    }

    public void setPreviewView(TextView previewView) {
        mPreviewView = previewView;
        // layoutPreview reads these params, so a preview without any gets wrap-content ones.
        if (previewView.getLayoutParams() == null) {
            previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        previewView.setVisibility(GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mIndexBarView != null) {
            ViewGroup.LayoutParams params = mIndexBarView.getLayoutParams();
            // Width comes from the bar's own layout params when positive, else 24dp, e.g. 72px at
            // density 3; height always matches the list.
            int width = params != null && params.width > 0 ? params.width
                    : (int) (24 * getResources().getDisplayMetrics().density);
            mIndexBarView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mIndexBarView != null) {
            mIndexBarView.layout(getWidth() - mIndexBarView.getMeasuredWidth(), 0, getWidth(), getHeight());
        }
        layoutPreview();
    }

    private void layoutPreview() {
        if (mPreviewView != null) {
            ViewGroup.LayoutParams params = mPreviewView.getLayoutParams();
            mPreviewView.measure(previewSpec(params == null ? 0 : params.width, getWidth()),
                    previewSpec(params == null ? 0 : params.height, getHeight()));
            // Centred in the list: 1080px wide with a 200px preview gives left 440.
            int left = (getWidth() - mPreviewView.getMeasuredWidth()) / 2;
            int top = (getHeight() - mPreviewView.getMeasuredHeight()) / 2;
            mPreviewView.layout(left, top, left + mPreviewView.getMeasuredWidth(), top + mPreviewView.getMeasuredHeight());
        }
    }

    /**
     * A positive size is used exactly; zero or the negative wrap/match constants become at most
     * the list's size.
     */
    private static int previewSpec(int size, int max) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawOver(canvas, mIndexBarView);
        drawOver(canvas, mPreviewView);
    }

    private void drawOver(Canvas canvas, View view) {
        if (view != null && view.getVisibility() == VISIBLE) {
            canvas.save();
            // draw() paints at the view's own origin, so the canvas is first moved to where layout
            // placed the view.
            canvas.translate(view.getLeft(), view.getTop());
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIndexBarView != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Decided only on the first touch, so a drag that starts on the bar stays with it
                // after leaving it, and one that starts on the rows never reaches it.
                mIndexBarTouched = ev.getX() >= mIndexBarView.getLeft();
            }
            if (mIndexBarTouched) {
                // A shifted copy goes to the bar in its own coordinates and is recycled; returning
                // true keeps the list from scrolling.
                MotionEvent event = MotionEvent.obtain(ev);
                event.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
                mIndexBarView.onTouchEvent(event);
                event.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Jumps to the first row whose first letter is the one picked; a null letter hides the
     * preview.
     */
    @Override
    public void filterList(float deltaY, int yPercent, String letter) {
        if (mPreviewView != null) {
            mPreviewView.setVisibility(letter == null ? GONE : VISIBLE);
            if (letter != null) {
                mPreviewView.setText(letter);
                // New text can change a wrap-content size, so the preview is measured and centred
                // again.
                layoutPreview();
            }
            // The preview is painted in dispatchDraw, so the list must redraw to show or hide it.
            invalidate();
        }
        if (letter == null) {
            return;
        }
        ListAdapter adapter = getAdapter();
        // First match wins; with no match, or with items that aren't UserData, the position stays
        // as it was.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof UserData && letter.equals(((UserData) item).getFirstWord())) {
                setSelection(i);
                return;
            }
        }
    }
}
