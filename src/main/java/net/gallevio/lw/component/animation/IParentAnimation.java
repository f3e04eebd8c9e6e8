/*
 * Three builders, each taking a view, an amount, and the visibilities to apply before and after
 * the run; callers then start the result.
 */
package net.gallevio.lw.component.animation;

import android.view.View;

public interface IParentAnimation {
    IParentAnimation moveUp(View view, int distance, int originVisibility, int targetVisibility);

    IParentAnimation zoomIn(View view, float fromScale, float toScale, int originVisibility, int targetVisibility);

    IParentAnimation scale(View view, float fromAlpha, float toAlpha, int originVisibility, int targetVisibility);
}
