/*
 * Places the guide_together_finger_right layout at anchor 3 and fit position 32, shifted -23 dp in
 * x and 3 dp in y, beside the view for the last step of the together chain.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;

class GuideTogetherMode3Component extends BaseComponent {

    public GuideTogetherMode3Component(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_finger_right, null);
        return view;
    }

    @Override
    public int getXOffset() {
        // The only finger component in that chain with anchor 3, so its offsets differ from the
        // other two steps.
        return DimenUtil.dp2px(mContext, -23);
    }

    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, 3);
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
