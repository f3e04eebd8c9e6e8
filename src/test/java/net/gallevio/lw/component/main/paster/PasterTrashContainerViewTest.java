/*
 * Exercises the trash-enabled sticker container on its own, laid out at 600 by 1000 with one 200
 * by 200 element added and selected. Touch events sent through dispatchTouchEvent drag the element
 * onto the trash, drag it elsewhere, or pinch and turn it with two fingers. The tests then check
 * the element view's transforms, the trash's visibility, and the listener callbacks, which are
 * recorded in order in events.
 */
package net.gallevio.lw.component.main.paster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.sticker.ElementContainerView;
import net.gallevio.lw.sticker.WsElement;
import net.gallevio.lw.utils.SizeUtil;

@RunWith(RobolectricTestRunner.class)
public class PasterTrashContainerViewTest {
    private static final int WIDTH = 600;
    private static final int HEIGHT = 1000;

    private PasterTrashContainerView container;
    private PasterElement element;
    private View trashView;
    private View elementView;
    /**
     * Holds callback names in the order the container reports them. Each test gets a new list,
     * since JUnit makes a new instance per test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new PasterTrashContainerView(activity);
        container.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, WIDTH, HEIGHT);
        // The container's first child is taken as the trash view, which exists before any element
        // is added.
        trashView = container.getChildAt(0);
        // Only deletion and entering the trash are recorded; the default listener handles the
        // rest.
        container.addElementActionListener(new ElementContainerView.DefaultElementActionListener() {
            @Override
            public void onDelete(WsElement e) {
                events.add("delete");
            }

            @Override
            public void onEnterInTrashRect() {
                events.add("enterTrash");
            }
        });
        // Added at 200 by 200, the element sits centred in the container, at (300, 500).
        element = new PasterElement(200, 200);
        container.addSelectAndUpdateElement(element);
        // The element's view is an ImageView other than the trash; if there are several, the last
        // one wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ImageView && container.getChildAt(i) != trashView) {
                elementView = container.getChildAt(i);
            }
        }
    }

    @Test
    public void draggingAnElementOntoTheTrashDeletesIt() {
        // The trash is the 44dp square 8dp in from the bottom left corner.
        float trashX = SizeUtil.dp2px(8) + SizeUtil.dp2px(44) / 2f;
        float trashY = HEIGHT - SizeUtil.dp2px(8) - SizeUtil.dp2px(44) / 2f;
        // A down on the element at the centre, then a move 100 px lower, makes a drag that brings
        // up the trash.
        touch(MotionEvent.ACTION_DOWN, WIDTH / 2f, HEIGHT / 2f);
        touch(MotionEvent.ACTION_MOVE, WIDTH / 2f, HEIGHT / 2f + 100);
        assertEquals(View.VISIBLE, trashView.getVisibility());
        // Moving onto the trash's centre reports entering it. Letting go there deletes the element
        // and clears the selection.
        touch(MotionEvent.ACTION_MOVE, trashX, trashY);
        touch(MotionEvent.ACTION_UP, trashX, trashY);

        assertEquals(List.of("enterTrash", "delete"), events);
        assertTrue(container.getElementList().isEmpty());
        assertNull(container.getSelectElement());
        assertEquals(View.GONE, trashView.getVisibility());
    }

    @Test
    public void anElementLetGoOutsideTheTrashFollowsTheFinger() {
        View view = elementView;
        touch(MotionEvent.ACTION_DOWN, 300, 500);
        // This move is a detour; only the last position decides where the element ends.
        touch(MotionEvent.ACTION_MOVE, 330, 560);
        touch(MotionEvent.ACTION_MOVE, 380, 440);
        touch(MotionEvent.ACTION_UP, 380, 440);

        assertTrue(events.isEmpty());
        assertSame(element, container.getSelectElement());
        // The centre moved by the finger's travel (80, -60) from the container's centre.
        assertEquals(380 - 100, view.getTranslationX(), 0.01f);
        // Translation is the view's top-left corner. The centre 300 + 80 = 380, less half the 200
        // px width, gives 280; 500 - 60 = 440, less 100, gives 340.
        assertEquals(440 - 100, view.getTranslationY(), 0.01f);
        assertEquals(View.GONE, trashView.getVisibility());
    }

    @Test
    public void twoFingersSpreadToTwiceTheirDistanceDoubleTheScaleAndTurnWithThem() {
        View view = elementView;
        long down = SystemClock.uptimeMillis();
        // The first finger goes down at (250, 500). A second finger then goes down at (350, 500),
        // with pointer index 1 packed into the action.
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250, 500, 0));
        container.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250, 500, 350, 500));
        // From 100 px apart side by side to 200 px apart one above the other.
        container.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 300, 400, 300, 600));

        // The distance goes from 100 to 200, so the scale is 2. The line between the fingers turns
        // from horizontal to vertical, so the rotation is 90.
        assertEquals(2f, view.getScaleX(), 0.001f);
        assertEquals(90f, view.getRotation(), 0.001f);
        assertTrue(events.isEmpty());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1. The down time is the gesture's start
     * and the event time is now. The trailing arguments give no meta or button state, x and y
     * precision 1, and zero device, edge flags, source and flags.
     */
    private static MotionEvent twoFingers(long down, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
