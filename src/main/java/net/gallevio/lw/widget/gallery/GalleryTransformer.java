/*
 * Shrinks and turns ViewPager pages by their distance from the center. The scale is 1 minus the
 * offset, with a floor of 0.5, and the Y rotation is 20 degrees per unit of offset. For example,
 * position 0.25 gives scale 0.75 and -5 degrees.
 */
package net.gallevio.lw.widget.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View view, float position) {

        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = 20 * Math.abs(position);
        // Pages further left than one width keep their last transform.
        if (position < -1) {

        } else if (position < 0) {

            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {

            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        } else if (position >= 1) {

            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        }
    }
}
