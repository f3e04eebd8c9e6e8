/*
 * Adds a trash area and centre guide lines to single-finger moves. When a move starts, the trash
 * view is made once from initTrashView and then shown. Each move step checks whether the finger is
 * in mTrashRect and calls the enter or leave hook on a change. When the move ends, the trash view
 * is hidden and, if the finger was in the trash, the top element is deleted. While moving,
 * dispatchDraw draws the guide lines over the children.
 */
package net.gallevio.lw.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A container with a trash area: while an element is moved by one finger the trash view shows,
 * and an element let go with the finger inside {@link #mTrashRect} is deleted. While moving, a
 * rule line marks the container's centre line that the element's centre is on, except while the
 * finger is in one of {@link #mNoRuleRectList}.
 */
public abstract class TrashElementContainerView extends ElementContainerView {
    protected final RectF mTrashRect = new RectF();
    protected final List<RectF> mNoRuleRectList = new ArrayList<>();
    protected View mTrashView;
    protected final Vibrator mVibrator;
    private final Paint mRulePaint = new Paint();
    /**
     * Sets the tolerance for the guide lines at 3 dp; for example, at density 3 an element within
     * 9 px of a line shows it.
     */
    private final float mRuleRange;
    /**
     * Records whether the finger was inside mTrashRect at the last move step, so the hooks fire
     * only on a change.
     */
    private boolean mIsInTrash;
    private boolean mIsMoving;

    public TrashElementContainerView(Context context) {
        this(context, null);
    }

    public TrashElementContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrashElementContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TrashElementContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        float density = getResources().getDisplayMetrics().density;
        mRuleRange = 3 * density;
        mRulePaint.setColor(Color.YELLOW);
        mRulePaint.setStrokeWidth(density);
    }

    protected abstract View initTrashView();

    protected void elementEnterTrash(MotionEvent event) {
    }

    protected void elementLeaveTrash(MotionEvent event) {
    }

    @Override
    protected void singleFingerMoveStart(MotionEvent event) {
        super.singleFingerMoveStart(event);
        mIsMoving = true;
        // The trash view is created and added only once and is reused for later moves.
        if (mTrashView == null) {
            mTrashView = initTrashView();
            if (mTrashView != null) {
                addView(mTrashView);
            }
        }
        if (mTrashView != null) {
            mTrashView.setVisibility(VISIBLE);
            mTrashView.bringToFront();
        }
    }

    @Override
    protected void singleFingerMoveProcess(MotionEvent event) {
        super.singleFingerMoveProcess(event);
        // The test uses the finger's position, not the element's bounds.
        boolean inTrash = mTrashRect.contains(event.getX(), event.getY());
        if (inTrash && !mIsInTrash) {
            elementEnterTrash(event);
        } else if (!inTrash && mIsInTrash) {
            elementLeaveTrash(event);
        }
        mIsInTrash = inTrash;
        invalidate();
    }

    @Override
    protected void singleFingerMoveEnd(MotionEvent event) {
        super.singleFingerMoveEnd(event);
        mIsMoving = false;
        if (mTrashView != null) {
            mTrashView.setVisibility(GONE);
        }
        // Deleting the top element removes the dragged one, since the touch-down selected it and
        // moved it to the front. The leave hook runs first so any trash highlight is undone.
        if (mIsInTrash) {
            mIsInTrash = false;
            elementLeaveTrash(event);
            deleteElement();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        WsElement element = getSelectElement();
        // Guide lines show only during a single-finger move of the selected element.
        if (!mIsMoving || element == null) {
            return;
        }
        for (RectF rect : mNoRuleRectList) {
            if (rect.contains(mLastX, mLastY)) {
                return;
            }
        }
        // The vertical centre line shows when the element's mMoveX is within mRuleRange of zero;
        // the horizontal line below uses mMoveY the same way.
        if (Math.abs(element.mMoveX) < mRuleRange) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), mRulePaint);
        }
        if (Math.abs(element.mMoveY) < mRuleRange) {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, mRulePaint);
        }
    }

    /**
     * Told when a moved element's finger enters the trash area.
     */
    public interface TrashElementActionListener {
        void onEnterInTrashRect();
    }
}
