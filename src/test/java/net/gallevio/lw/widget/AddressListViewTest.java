package net.gallevio.lw.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.component.addressBook.adapter.AddressAdapter;
import net.gallevio.lw.data.UserData;

/**
 * The country list as CountrySelectActivity1 builds it: touching the letter bar beside the list
 * jumps to the section of the touched letter and shows the letter while the finger is down.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListViewTest {

    @Test
    public void touchOnTheIndexBarJumpsToTheLetter() {
        Context context = RuntimeEnvironment.getApplication();
        List<UserData> rows = new ArrayList<>();
        for (String letter : new String[]{"A", "C", "M", "#"}) {
            for (int i = 0; i < 20; i++) {
                UserData row = new UserData();
                row.setFirstWord(letter);
                rows.add(row);
            }
        }
        AddressListView list = new AddressListView(context);
        new AddressAdapter(context, rows, list, R.layout.jcontact_index_bar_view, R.layout.jcontact_preview_view,
                R.layout.item_country_select1, R.layout.jcontact_section_row_view, null, null);
        TextView preview = new TextView(context);
        list.setPreviewView(preview);
        layout(list);

        // The bar shows the 4 sections over 540 px, 135 px each: y 150 is "C", y past the end "#".
        // Each section opens with a header row: "C"'s is row 21, "#"'s row 63.
        touch(list, MotionEvent.ACTION_DOWN, 150);
        layout(list);
        assertEquals(21, list.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("C", preview.getText().toString());

        touch(list, MotionEvent.ACTION_MOVE, 600);
        layout(list);
        assertEquals(63, list.getFirstVisiblePosition());
        assertEquals("#", preview.getText().toString());

        touch(list, MotionEvent.ACTION_UP, 600);
        assertEquals(View.GONE, preview.getVisibility());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 540);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 290, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
