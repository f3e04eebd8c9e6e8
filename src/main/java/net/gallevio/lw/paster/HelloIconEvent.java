/*
 * Icon action that shows a short "Hello!" toast on finger lift and leaves the sticker unchanged.
 */
package net.gallevio.lw.paster;

import android.view.MotionEvent;
import android.widget.Toast;

public class HelloIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Toast.makeText(stickerView.getContext(), "Hello!", Toast.LENGTH_SHORT).show();
    }
}
