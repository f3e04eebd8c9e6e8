package net.gallevio.lw.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on a guide's mask, placed beside or over the highlighted target.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /**
     * @return the side of the target the view sits on, one of the ANCHOR_ values
     */
    int getAnchor();

    /**
     * @return how the view lines up along that side, one of the FIT_ values
     */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
