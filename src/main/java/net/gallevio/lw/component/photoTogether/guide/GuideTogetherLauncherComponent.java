/*
 * Places the guide_together_finger_left layout at anchor 1 and fit position 32, shifted 25 dp in x
 * and 3 dp in y, beside the view highlighted by showTogetherLauncher.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;

class GuideTogetherLauncherComponent extends BaseComponent {

    public GuideTogetherLauncherComponent(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_finger_left, null);
        return view;
    }

    @Override
    public int getXOffset() {
        // dp2px is applied on each call using the Context passed to the constructor.
        return DimenUtil.dp2px(mContext, 25);
    }

    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, 3);
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
