/*
 * Icon action that flips the current sticker when the finger lifts from the icon.
 */
package net.gallevio.lw.paster;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
