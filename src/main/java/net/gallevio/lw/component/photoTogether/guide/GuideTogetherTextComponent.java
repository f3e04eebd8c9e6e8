/*
 * Shows a caption from a string resource in the guide_together_text layout at anchor 2 and fit
 * position 32, raised 10 dp, with a horizontal shift chosen from the resource id.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;

class GuideTogetherTextComponent extends BaseComponent {

    int contentId = 0;

    public GuideTogetherTextComponent(Context mContext, int contentId) {
        super(mContext);
        this.contentId = contentId;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_text, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(contentId);
        return view;
    }

    @Override
    public int getXOffset() {

        // Example: str_guide_together_launcher shifts by -50 dp and str_guide_together_3 by +50
        // dp; str_guide_together_1 and any other id fall to the default of 0.
        switch (contentId) {
            case R.string.str_guide_together_launcher:
                return DimenUtil.dp2px(mContext, -50);
            case R.string.str_guide_together_3:
                return DimenUtil.dp2px(mContext, 50);
            default:
                return 0;
        }
    }


    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, -10);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
