package net.gallevio.lw.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * A view that floats over an activity: it slides in from its start position, stays a while, then
 * slides back out and removes itself.
 */
public class FloatingView extends FrameLayout {

    private final Activity activity;
    private Point startPosition = new Point();
    private long enterTime = 400L;
    private long stayTime = 3000L;
    private long exitTime = 300L;
    private FloatViewListener floatViewListener;
    private boolean dismissing;
    private final Runnable autoDismiss = this::dismissFloatView;

    public FloatingView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setContentView(@LayoutRes int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /**
     * The point where the view appears: x is its right edge (e.g. the screen width, so it comes in
     * from the right), y its top.
     */
    public void setStartPosition(Point point) {
        startPosition = point;
    }

    public void setTimes(long enterMs, long stayMs, long exitMs) {
        enterTime = enterMs;
        stayTime = stayMs;
        exitTime = exitMs;
    }

    public void setFloatViewListener(FloatViewListener listener) {
        floatViewListener = listener;
    }

    /**
     * Adds this view to the activity's decor view, slides it in by its own width, and starts the
     * stay timer.
     */
    public void showFloat() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getMeasuredWidth();
        // Its measured size: a WRAP_CONTENT view past the decor's right edge would get 0 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, getMeasuredHeight());
        params.leftMargin = startPosition.x;
        params.topMargin = startPosition.y;
        decor.addView(this, params);
        animate().translationX(-width).setDuration(enterTime).start();
        postDelayed(autoDismiss, enterTime + stayTime);
    }

    /**
     * Slides the view back out and removes it; the listener hears onDismiss after the removal.
     */
    public void dismissFloatView() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        removeCallbacks(autoDismiss);
        animate().translationX(0).setDuration(exitTime).withEndAction(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (floatViewListener != null) {
                floatViewListener.onDismiss();
            }
        }).start();
    }

    public interface FloatViewListener {
        void onDismiss();
    }
}
