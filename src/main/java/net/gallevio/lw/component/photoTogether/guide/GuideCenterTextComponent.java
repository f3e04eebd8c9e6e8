/*
 * Shows a string resource in tv_content of the guide_together_text layout as a guide caption;
 * GuideControl.showTogetherMode4 uses it with str_guide_together_try_to_push_line.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.gallevio.lw.R;

public class GuideCenterTextComponent extends BaseComponent {

    /**
     * Must be a real string resource id, because setText(int) and getString both resolve it and an
     * unknown id throws Resources.NotFoundException.
     */
    int contentId = 0;

    public GuideCenterTextComponent(Context mContext, int contentId) {
        super(mContext);
        this.contentId = contentId;
    }

    int measureTextWidth;

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_together_text, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(contentId);
        // Measured with the TextView's own paint on the resolved string plus one extra character,
        // so the value stays 0 until getView has run.
        measureTextWidth = (int) tvContent.getPaint().measureText(view.getContext().getString(contentId) + "1");
        return view;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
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
