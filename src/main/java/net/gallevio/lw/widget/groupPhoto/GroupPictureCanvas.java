/*
 * A Canvas that remembers the bitmap it draws into, so callers can read it back with getBitmap.
 */
package net.gallevio.lw.widget.groupPhoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GroupPictureCanvas extends Canvas {
    Bitmap bitmap;
    GroupPictureCanvas(Bitmap bitmap) {
        super(bitmap);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
