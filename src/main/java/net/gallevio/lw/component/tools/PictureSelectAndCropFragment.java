/*
 * Album grid that hands the picked picture to a square crop. onResultEvent builds the crop request
 * and starts it through the crop launcher. The launcher's callback runs when ImageCropActivity
 * returns. Only an OK result reaches the host activity, which is then finished. The launcher is
 * created as a field initializer because registerForActivityResult must be called before the
 * fragment reaches STARTED.
 */
package net.gallevio.lw.component.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.ImageCropActivity;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.util.SPUtil;

/**
 * The picture selector's album grid in the app's own layout (lw_fragment_selector). The picked picture is cut
 * to the camera's square (ImageCropActivity); the cut goes back as the activity's result ("data", with "source"
 * gallery). A cancelled cut stays in the album.
 */
public class PictureSelectAndCropFragment extends PictureSelectorFragment {
    public static final String TAG = PictureSelectAndCropFragment.class.getSimpleName();

    private final ActivityResultLauncher<Intent> crop = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Reuses the crop activity's returned Intent as the host's result, adding
                    // source "gallery". This relies on the crop activity always returning an
                    // Intent together with RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK, result.getData().putExtra("source", "gallery"));
                    requireActivity().finish();
                }
            });

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getResourceId() {
        return R.layout.lw_fragment_selector;
    }

    @Override
    public void onResultEvent(ArrayList<LocalMedia> result) {
        String path = result.get(0).getAvailablePath();
        // Screen width in pixels caps both sides of the crop output. For example, a
        // 1080-pixel-wide screen allows at most 1080×1080.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The output Uri points at a file from Constants.createNewPhotoFile. The 1:1 ratio fixes
        // the square. topMargin comes from the KEY_PREVIEW_TOP preference with 0 as its default,
        // and the int cast needs that preference to be stored as an Integer.
        Intent target = new Intent(requireActivity(), ImageCropActivity.class)
                .putExtra("com.kevin.crop.InputUri", PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)))
                .putExtra("com.kevin.crop.OutputUri", Uri.fromFile(Constants.createNewPhotoFile(requireActivity())))
                .putExtra("com.kevin.crop.AspectRatioSet", true)
                .putExtra("com.kevin.crop.AspectRatioX", 1f)
                .putExtra("com.kevin.crop.AspectRatioY", 1f)
                .putExtra("topMargin", (int) SPUtil.get(requireActivity(), Constants.KEY_PREVIEW_TOP, 0))
                .putExtra("com.kevin.crop.MaxSizeSet", true)
                .putExtra("com.kevin.crop.MaxSizeX", screenWidth)
                .putExtra("com.kevin.crop.MaxSizeY", screenWidth);
        crop.launch(target);
    }
}
