/*
 * Shows a stack of stickers over the layout's children and turns touches into changes to the
 * current sticker's matrix. In dispatchDraw, the stickers are drawn in list order, so the last one
 * is on top. Hit tests run back to front, so the topmost sticker wins. A touch-down chooses an
 * icon or a sticker, snapshots its matrix in downMatrix and records the start point, pivot,
 * distance and angle. Each later move rebuilds the matrix from that snapshot and the total motion
 * since the touch went down. Icon events call back into the package-private methods, and the
 * optional listener is told of adds, deletes, clicks, drags, zooms and flips.
 */
package net.gallevio.lw.paster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stickers that can be dragged with one finger and scaled and turned with two. The current
 * sticker gets a border and the icons on its corners. While locked, nothing reacts to touch.
 */
public class StickerView extends FrameLayout {
    /**
     * Where {@link #addSticker(Sticker, int)} puts a sticker; flags can be combined.
     */
    public static final int CENTER = 1;
    /**
     * Each flag below is tested with a bitwise AND. TOP is checked before BOTTOM and LEFT before
     * RIGHT, so TOP|BOTTOM places at the top. An axis with no flag stays centred, which is why
     * CENTER is never tested.
     */
    public static final int TOP = 2;
    public static final int BOTTOM = 4;
    public static final int LEFT = 8;
    public static final int RIGHT = 16;

    /**
     * MODE_DRAG moves with one finger, MODE_ZOOM uses two fingers, and MODE_ICON hands the gesture
     * to the icon under the finger. MODE_NONE ignores moves until the next touch-down.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    /**
     * Holds the stickers in drawing order; the last element is drawn on top and is found first by
     * findSticker.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds a copy of the current sticker's matrix from the start of the gesture. drag and
     * zoomAndRotate restore it on every move, so changes never pile up from one move to the next.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    /**
     * Holds the current sticker, or null when there is none. It gets the border and icons, and all
     * gestures and operations act on it.
     */
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private int mode = MODE_NONE;
    /**
     * downX/downY hold the first finger's position at touch-down. midX/midY hold the pivot of a
     * zoom. oldDistance/oldRotation hold the distance and angle measured when that zoom started.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;
    /**
     * Holds the event time of the last click, used to spot a second click within the double-tap
     * timeout; it starts at 0.
     */
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels for this display; an up event within this distance of the down
        // point counts as a click.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        // The list is kept by reference, so later changes to it show up on the next draw.
        this.icons = icons;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * A constrained view keeps the centre of a dragged sticker inside itself.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, CENTER);
    }

    /**
     * A sticker larger than half the view is scaled down to half of it. Before the first layout
     * the sticker is placed once the view has its size.
     */
    public void addSticker(Sticker sticker, int position) {
        // A width of 0 means the view has no size yet; the call is posted to run again on the
        // message queue.
        if (getWidth() == 0) {
            post(() -> addSticker(sticker, position));
            return;
        }
        // The scale fits the longer side of the sticker into half of the view's shorter side, but
        // it is never above 1. For example, in a 1080x1920 view an 800x600 sticker gets 540/800 =
        // 0.675 and becomes 540x405, while a 200x100 sticker keeps a scale of 1.
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight()));
        float width = sticker.getWidth() * scale;
        float height = sticker.getHeight() * scale;
        float x = (getWidth() - width) / 2f;
        float y = (getHeight() - height) / 2f;
        if ((position & TOP) != 0) {
            y = 0;
        } else if ((position & BOTTOM) != 0) {
            y = getHeight() - height;
        }
        if ((position & LEFT) != 0) {
            x = 0;
        } else if ((position & RIGHT) != 0) {
            x = getWidth() - width;
        }
        // setScale replaces any transform the sticker had, and the translation is applied after
        // it, so x and y are in view pixels.
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate(x, y);
        stickers.add(sticker);
        // A new sticker becomes the current one and is drawn with the border and icons.
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the current one's place, at the current one's width.
     */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        // The new sticker is scaled to the current one's width in sticker space. For example, with
        // a current width of 400 and a new width of 200, scale is 2. preScale applies this before
        // the copied transform, so the rotation and the placement of the local origin stay the
        // same.
        float scale = (float) handlingSticker.getWidth() / sticker.getWidth();
        Matrix matrix = new Matrix(handlingSticker.getMatrix());
        matrix.preScale(scale, scale);
        sticker.getMatrix().set(matrix);
        // Replacing at the same index keeps the sticker's place in the drawing order.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        // A local copy is kept because the field is cleared before the listener is called.
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return false;
        }
        stickers.remove(sticker);
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * Mirrors horizontally about the sticker's own centre in local coordinates, so it flips in
     * place; it is called from icon events.
     */
    void flipCurrentSticker() {
        handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Scales and turns the current sticker by how the touch point moved about its centre since
     * the touch went down.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Distance and angle are measured from the sticker's centre, which was stored in midX/midY
        // when the icon was touched.
        zoomAndRotate((float) Math.hypot(event.getX() - midX, event.getY() - midY), angle(midX, midY, event.getX(), event.getY()));
    }

    void notifyZoomFinished() {
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /**
     * Starts again from the snapshot each time, then applies the total ratio and turn about the
     * pivot. For example, with oldDistance 100 and a distance of 150 the scale is 1.5, and with
     * oldRotation 30 and a rotation of 75 the turn is 45 degrees.
     */
    private void zoomAndRotate(float distance, float rotation) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(distance / oldDistance, distance / oldDistance, midX, midY);
        matrix.postRotate(rotation - oldRotation, midX, midY);
    }

    /**
     * Gives the direction from the first point to the second in degrees, from -180 to 180; with
     * the screen's y axis pointing down, a larger angle is clockwise.
     */
    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always cover them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // A locked view still draws the stickers but no border and no icons.
        if (handlingSticker == null || locked) {
            return;
        }
        // Corners come as x,y pairs. Corners 0 and 3 are opposite, so the four edges are 0–1, 0–2,
        // 1–3 and 2–3.
        float[] c = handlingSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        // Each icon's gravity picks one of the four corners. The position is reset on every draw,
        // so icons follow the sticker, and findIcon tests the positions from the last draw.
        for (BitmapStickerIcon icon : icons) {
            icon.x = c[icon.gravity * 2];
            icon.y = c[icon.gravity * 2 + 1];
            icon.draw(canvas);
        }
    }

    /**
     * Icons count only while a sticker is current, since only then are they drawn.
     */
    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker != null) {
            for (BitmapStickerIcon icon : icons) {
                if (icon.contains(x, y)) {
                    return icon;
                }
            }
        }
        return null;
    }

    /**
     * Searches from the end of the list so that, where stickers overlap, the one drawn on top is
     * found.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from the children only when the touch-down hits an icon or a sticker;
        // other touches go on to the children.
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // A locked view hands touches to FrameLayout and changes nothing.
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    float[] center = handlingSticker.getMappedCenter();
                    midX = center[0];
                    midY = center[1];
                    // The icon measures from the sticker's centre. For example, dragging the icon
                    // from 100 px away to 200 px away doubles the size.
                    oldDistance = (float) Math.hypot(x - midX, y - midY);
                    oldRotation = angle(midX, midY, x, y);
                    downMatrix.set(handlingSticker.getMatrix());
                    currentIcon.iconEvent.onActionDown(this, event);
                } else {
                    // Touching a sticker makes it current, and touching empty space clears the
                    // current one. Returning false refuses the rest of the gesture; invalidate
                    // removes the border.
                    handlingSticker = findSticker(x, y);
                    if (handlingSticker == null) {
                        invalidate();
                        return false;
                    }
                    mode = MODE_DRAG;
                    downMatrix.set(handlingSticker.getMatrix());
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom. The pivot is the midpoint of the two
                // fingers, and the snapshot is taken again so any drag so far is kept.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = MODE_ZOOM;
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    oldDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The offset is the total from the touch-down point, not the step since the
                    // last move.
                    drag(x - downX, y - downY);
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    zoomAndRotate((float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == MODE_ICON) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the zoom. Mode becomes NONE, so the remaining
                // finger does not drag until a new touch-down.
                if (mode == MODE_ZOOM) {
                    notifyZoomFinished();
                    mode = MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (mode == MODE_DRAG && onStickerOperationListener != null) {
                    // An up within the slop of the down point is a click. A click follows the
                    // previous one within the double-tap timeout (for example clicks at 1000 ms
                    // and 1200 ms with a 300 ms timeout), so it also fires a double tap. Nothing
                    // is reported without a listener.
                    if (Math.hypot(x - downX, y - downY) < touchSlop) {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                        }
                        lastClickTime = event.getEventTime();
                    } else {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    }
                }
                mode = MODE_NONE;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Restores the snapshot and moves by the total offset. When constrained, the moved centre is
     * shifted back into the view; for example, in a 1000 px wide view a centre at 1040 gets an
     * extra -40.
     */
    private void drag(float dx, float dy) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] center = handlingSticker.getMappedCenter();
            matrix.postTranslate(clamp(center[0], getWidth()) - center[0], clamp(center[1], getHeight()) - center[1]);
        }
    }

    /**
     * Limits the value to the range from 0 to max.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(max, value));
    }

    /**
     * Every call passes the sticker the operation acted on.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
