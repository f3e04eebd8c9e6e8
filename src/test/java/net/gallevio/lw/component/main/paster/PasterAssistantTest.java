/*
 * Checks the text-editing flow the assistant sets up on the take-picture layout. With a typed text
 * and a second, empty text on the 600 by 1000 paster container, the done button shows and the
 * share controls are hidden. A tap beside both texts removes the empty one, keeps the typed one,
 * and swaps the buttons back.
 */
package net.gallevio.lw.component.main.paster;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import net.gallevio.lw.component.TestActivity;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.widget.PasterTextView;

@RunWith(RobolectricTestRunner.class)
public class PasterAssistantTest {

    @Test
    public void aTapBesideTheTextsDropsTheOneLeftEmptyAndBringsBackShare() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        FragmentTakePictureBinding binding = FragmentTakePictureBinding.inflate(LayoutInflater.from(activity));
        activity.setContentView(binding.getRoot());
        // Only the assistant's effect on the binding is checked; the instance itself is not kept.
        new PasterAssistant(activity, binding, true);
        // The container gets an exact 600 by 1000 size, so the elements and the later touch at
        // (10, 10) have real positions.
        PasterTrashContainerView container = binding.pasterLayout.containerView;
        container.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 600, 1000);

        TextElement typed = new TextElement(600, 500, 600, 150);
        // After the add, the test takes the second-to-last child as the new text's view and types
        // into it.
        container.addSelectAndUpdateElement(typed);
        ((PasterTextView) container.getChildAt(container.getChildCount() - 2)).setText("Hi");
        // The second text is left empty.
        container.addSelectAndUpdateElement(new TextElement(600, 500, 600, 150));
        assertEquals(View.VISIBLE, binding.doneBtn.getVisibility());
        assertEquals(View.GONE, binding.beforeShare.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point make a tap in the top-left corner, away
        // from both texts.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

        // Only the typed text remains, as the same object.
        assertEquals(List.of(typed), container.getElementList());
        assertEquals(View.GONE, binding.doneBtn.getVisibility());
        assertEquals(View.VISIBLE, binding.beforeShare.getVisibility());
    }
}
