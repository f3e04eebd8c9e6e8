/*
 * Places the guide_together_finger_left layout at fixed anchor 5 and fit position 32 with no
 * offset; GuideControl.showStatusMode adds it to its first guide.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;

public class GuideCenterComponent  extends BaseComponent {

    public GuideCenterComponent(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null root, so the view has no parent until the guide code that receives
        // it attaches it.
        View view = inflater.inflate(R.layout.guide_together_finger_left, null);
        return view;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

}
