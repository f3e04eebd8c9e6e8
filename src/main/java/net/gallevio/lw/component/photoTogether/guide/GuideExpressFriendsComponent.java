/*
 * Places the guide_together_finger_left layout at anchor 5 and fit position 16, shifted 6 dp in x
 * and y, for the follow-up guide that showStatusFriend shows.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;

public class GuideExpressFriendsComponent extends BaseComponent {

    public GuideExpressFriendsComponent(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_finger_left, null);
        return view;
    }

    @Override
    public int getXOffset() {
        // Computed on each call through DimenUtil.dp2px with the stored context, so it follows
        // that context's display.
        return DimenUtil.dp2px(mContext, 6);
    }

    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, 6);
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }
}
