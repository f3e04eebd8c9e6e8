/*
 * Places the guide_together_finger_right layout at anchor 5 and fit position 32, shifted 13 dp in
 * x and 4 dp in y, for the second step of the together chain.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;

class GuideTogetherMode2Component extends BaseComponent {

    public GuideTogetherMode2Component(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_finger_right, null);
        return view;
    }

    @Override
    public int getXOffset() {
        // Mirrors the -13 dp of GuideTogetherMode1Component, which highlights the same view.
        return DimenUtil.dp2px(mContext, 13);
    }

    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, 4);
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

}
