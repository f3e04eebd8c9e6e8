/*
 * Keeps WsElements in a list with the top element first and turns touches on the container into
 * selection, moves, scaling and rotation. Touch-down finds the topmost element under the finger
 * and selects it, which moves it to the front of the list. A move past the touch slop drags the
 * touched element in steps from the last event. A second finger scales and turns the selected
 * element from values stored when that finger went down. Subclasses hook into the single-finger
 * move through the protected start, process and end methods, and listeners are called from a copy
 * of their list.
 */
package net.gallevio.lw.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds {@link WsElement}s and drives them by touch: a tap selects an element, one finger moves
 * the element it went down on, two fingers scale and rotate the selected one. The list is kept
 * top element first, and selecting an element brings it to the top.
 */
public class ElementContainerView extends AbsoluteLayout {
    /**
     * MODE_DOWN means a finger is down but has not yet moved past the slop; only from this mode
     * can an up count as a tap.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_DOWN = 1;
    private static final int MODE_MOVE = 2;
    private static final int MODE_DOUBLE = 3;

    /**
     * Holds the elements with the top one first. findElement tests from the front, and selecting
     * an element moves it there.
     */
    protected final LinkedList<WsElement> mElementList = new LinkedList<>();
    private final List<DefaultElementActionListener> mListeners = new ArrayList<>();
    private WsElement mSelectedElement;
    /**
     * Holds the element under the first finger at touch-down, or null. When not null it has been
     * selected, so single-finger moves act on the selected element.
     */
    private WsElement mTouchedElement;
    /**
     * Records whether the touch-down landed on the element that was already selected. Only such a
     * tap reaches selectedClick; a tap on another element just selects it.
     */
    private boolean mTapOnSelected;
    private boolean mNeedAutoUnSelect = true;
    private boolean mTouchEnabled = true;
    private boolean mLayoutComplete;
    private int mMode = MODE_IDLE;
    private final int mTouchSlop;
    /**
     * Holds the position of the previous event. singleFingerMoveProcess moves by the step from
     * here, and subclasses read it while drawing.
     */
    protected float mLastX;
    protected float mLastY;
    /**
     * Stores the finger span, finger angle, element scale and element rotation taken when the
     * second finger went down.
     */
    private float mDownX, mDownY, mStartSpan, mStartAngle, mStartScale, mStartRotate;

    public ElementContainerView(Context context) {
        this(context, null);
    }

    public ElementContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElementContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ElementContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag makes viewLayoutComplete run only on the first layout.
        if (!mLayoutComplete) {
            mLayoutComplete = true;
            viewLayoutComplete();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every element is updated again so it follows the new size.
        update();
    }

    /**
     * Runs once, after the first layout, when the size is known.
     */
    protected void viewLayoutComplete() {
    }

    public void addElementActionListener(DefaultElementActionListener listener) {
        mListeners.add(listener);
    }

    protected void callListener(Consumer<DefaultElementActionListener> call) {
        // Iterates over a copy, so a listener may add listeners during the call without disturbing
        // the loop.
        for (DefaultElementActionListener listener : new ArrayList<>(mListeners)) {
            call.accept(listener);
        }
    }

    public void setNeedAutoUnSelect(boolean needAutoUnSelect) {
        mNeedAutoUnSelect = needAutoUnSelect;
    }

    public void enableTouchEvent(boolean enable) {
        mTouchEnabled = enable;
    }

    public List<WsElement> getElementList() {
        return mElementList;
    }

    public WsElement getSelectElement() {
        return mSelectedElement;
    }

    public void addSelectAndUpdateElement(WsElement element) {
        // The element is added before it is selected and updated, because select and update may
        // use views that add creates.
        element.add(this);
        callListener(l -> l.onAdd(element));
        selectElement(element);
        element.update();
    }

    private void selectElement(WsElement element) {
        // Unselects the previous element, then moves this one to the front so it is found first
        // and counts as top.
        unSelectElement();
        mElementList.remove(element);
        mElementList.addFirst(element);
        mSelectedElement = element;
        element.select();
        callListener(l -> l.onSelect(element));
    }

    public void unSelectElement() {
        if (mSelectedElement != null) {
            mSelectedElement.unSelect();
            mSelectedElement = null;
        }
    }

    /**
     * Deletes the top element, which is the selected one when there is a selection.
     */
    public void deleteElement() {
        // Requires a non-empty list, since getFirst on an empty LinkedList throws.
        removeElement(mElementList.getFirst());
    }

    /**
     * Deletes the elements left without content, e.g. a text element the user emptied.
     */
    public void checkIfEdit() {
        // Loops over a copy because removeElement changes the list.
        for (WsElement element : new ArrayList<>(mElementList)) {
            if (!element.hasContent()) {
                removeElement(element);
            }
        }
    }

    private void removeElement(WsElement element) {
        // The element is unselected before it is removed, so the selection never points to a
        // removed element.
        if (element == mSelectedElement) {
            unSelectElement();
        }
        mElementList.remove(element);
        element.remove();
        callListener(l -> l.onDelete(element));
    }

    public void update() {
        for (WsElement element : mElementList) {
            element.update();
        }
    }

    private WsElement findElement(float x, float y) {
        for (WsElement element : mElementList) {
            if (element.isInside(x, y)) {
                return element;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While touch is enabled, the container takes every gesture, so children never get
        // touches.
        return mTouchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMode = MODE_DOWN;
                mTouchedElement = findElement(x, y);
                mTapOnSelected = mTouchedElement != null && mTouchedElement == mSelectedElement;
                if (mTouchedElement != null && !mTapOnSelected) {
                    selectElement(mTouchedElement);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger needs a selected element. A drag already under way is ended
                // first, so the move-end callbacks still fire.
                if (mSelectedElement != null && event.getPointerCount() == 2) {
                    if (mMode == MODE_MOVE) {
                        singleFingerMoveEnd(event);
                    }
                    mMode = MODE_DOUBLE;
                    mStartSpan = span(event);
                    mStartAngle = angle(event);
                    mStartScale = mSelectedElement.mScale;
                    mStartRotate = mSelectedElement.mRotate;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DOUBLE && event.getPointerCount() >= 2) {
                    // Scale and rotation are the start values times the span ratio and plus the
                    // angle change. For example, a start scale of 1 with the span going from 200
                    // to 300 gives 1.5. A start rotation of 10 with the angle going from 20 to 50
                    // gives 40.
                    mSelectedElement.mScale = mStartScale * span(event) / mStartSpan;
                    mSelectedElement.mRotate = mStartRotate + angle(event) - mStartAngle;
                    mSelectedElement.update();
                } else if (mMode == MODE_DOWN && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    // A move past the slop that started on empty space goes back to idle, so it is
                    // neither a drag nor a tap.
                    if (mTouchedElement == null) {
                        mMode = MODE_IDLE;
                    } else {
                        mMode = MODE_MOVE;
                        singleFingerMoveStart(event);
                    }
                }
                // The first step runs in the same event that started the move, so it covers the
                // whole distance from the touch-down point.
                if (mMode == MODE_MOVE) {
                    singleFingerMoveProcess(event);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mMode == MODE_DOUBLE) {
                    // After one of two fingers lifts, the remaining finger does nothing until a
                    // new touch-down.
                    mMode = MODE_IDLE;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMode == MODE_MOVE) {
                    singleFingerMoveEnd(event);
                } else if (mMode == MODE_DOWN) {
                    singleTap(event);
                }
                mMode = MODE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_IDLE;
                break;
        }
        return true;
    }

    private void singleTap(MotionEvent event) {
        WsElement element = mTouchedElement;
        // A tap on empty space reports the element that was selected, which may be null, before it
        // is unselected.
        if (element == null) {
            WsElement selected = mSelectedElement;
            callListener(l -> l.onSingleTapBlankScreen(selected));
            if (mNeedAutoUnSelect) {
                unSelectElement();
            }
        } else if (mTapOnSelected) {
            // A tap on an element that was not already selected does nothing more here, since the
            // touch-down already selected it.
            if (element.mIsResponseSelectedClick) {
                element.selectedClick(event);
            }
            callListener(l -> l.onSelectedClick(element));
        }
    }

    protected void singleFingerMoveStart(MotionEvent event) {
    }

    protected void singleFingerMoveProcess(MotionEvent event) {
        mTouchedElement.onSingleFingerMoveProcess(event.getX() - mLastX, event.getY() - mLastY);
    }

    protected void singleFingerMoveEnd(MotionEvent event) {
        // A local copy is kept so the listener lambda refers to this element.
        WsElement element = mTouchedElement;
        element.onSingleFingerMoveEnd();
        callListener(l -> l.onSingleFingerMoveEnd(element));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Gives the direction from pointer 0 to pointer 1 in degrees; only the change from mStartAngle
     * matters.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /**
     * Receives what happens to the elements; override the calls of interest.
     */
    public static class DefaultElementActionListener implements TrashElementContainerView.TrashElementActionListener {
        /**
         * Every method here is empty, so subclasses override only the calls they need.
         */
        public void onAdd(WsElement element) {
        }

        public void onSelect(WsElement element) {
        }

        public void onSelectedClick(WsElement element) {
        }

        public void onSingleFingerMoveEnd(WsElement element) {
        }

        public void onSingleTapBlankScreen(WsElement element) {
        }

        public void onDelete(WsElement element) {
        }

        @Override
        public void onEnterInTrashRect() {
        }
    }
}
