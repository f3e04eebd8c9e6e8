package net.gallevio.lw.component.main;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.tools.ImageCropFragment;

/**
 * Hosts ImageCropFragment, handing it the crop extras of the starting intent. The fragment sets the result and
 * finishes this activity.
 */
public class ImageCropActivity extends BaseActivity {

    @Override
    protected void initView() {
        ImageCropFragment fragment = new ImageCropFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
