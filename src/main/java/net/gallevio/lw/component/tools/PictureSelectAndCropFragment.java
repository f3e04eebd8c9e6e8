package net.gallevio.lw.component.tools;

import com.luck.picture.lib.PictureSelectorFragment;

import net.gallevio.lw.R;

/**
 * The picture selector's album grid in the app's own layout (lw_fragment_selector). The pick goes back as the
 * activity result; the hosts crop it.
 */
public class PictureSelectAndCropFragment extends PictureSelectorFragment {
    public static final String TAG = PictureSelectAndCropFragment.class.getSimpleName();

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getResourceId() {
        return R.layout.lw_fragment_selector;
    }
}
