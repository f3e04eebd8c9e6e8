/*
 * Hosts the picture selector inside a single container layout, taking its styling, language and
 * exit animation from the shared SelectorProviders config. attachBaseContext wraps the context
 * with the configured language before onCreate runs. onCreate then colors the system bars,
 * inflates the container and injects exactly one fragment. That fragment is either an external
 * preview of the already selected media or the select-and-crop fragment, depending on the intent.
 * Configuration changes re-apply the language, and finish() plays the configured exit animation.
 */
package net.gallevio.lw.component.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.basic.PictureContextWrapper;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.immersive.ImmersiveManager;
import com.luck.picture.lib.language.PictureLanguageUtils;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.StyleUtils;

import java.util.ArrayList;

import net.gallevio.lw.R;

public class PictureSelectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive();
        setContentView(R.layout.ps_activity_container);
        setupFragment();
    }

    /**
     * Applies the status and navigation bar colors of the selector style
     */
    private void immersive() {
        SelectMainStyle selectMainStyle = SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getSelectMainStyle();
        int statusBarColor = selectMainStyle.getStatusBarColor();
        int navigationBarColor = selectMainStyle.getNavigationBarColor();
        boolean isDarkStatusBarBlack = selectMainStyle.isDarkStatusBarBlack();
        // Each bar color that fails the style validity check is replaced with the library's grey.
        ImmersiveManager.immersiveAboveAPI23(this,
                !StyleUtils.checkStyleValidity(statusBarColor) ? ContextCompat.getColor(this, R.color.ps_color_grey) : statusBarColor,
                !StyleUtils.checkStyleValidity(navigationBarColor) ? ContextCompat.getColor(this, R.color.ps_color_grey) : navigationBarColor,
                isDarkStatusBarBlack);
    }

    /**
     * Shows either the external preview or the select-and-crop fragment
     */
    private void setupFragment() {
        // The preview path is taken only when the external_preview extra is present and true.
        // Every other intent opens the select-and-crop fragment.
        if (getIntent().hasExtra("com.luck.picture.lib.external_preview") && getIntent().getBooleanExtra("com.luck.picture.lib.external_preview", false)) {
            int position = getIntent().getIntExtra("com.luck.picture.lib.current_preview_position", 0);
            PictureSelectorPreviewFragment previewFragment = PictureSelectorPreviewFragment.newInstance();
            ArrayList<LocalMedia> mediaList = SelectorProviders.getInstance().getSelectorConfig().selectedPreviewResult;
            // Each selected item is unchecked before previewing. The fragment gets a new list
            // holding the same LocalMedia objects, with its size as the total count and the start
            // position defaulting to 0.
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia media = mediaList.get(i);
                media.setChecked(false);
            }
            ArrayList<LocalMedia> result = new ArrayList<>(mediaList);
            boolean isDisplayDelete = getIntent().getBooleanExtra("com.luck.picture.lib.external_preview_display_delete", false);
            previewFragment.setExternalPreviewData(position, result.size(), result, isDisplayDelete);
            FragmentInjectManager.injectFragment(this, PictureSelectorPreviewFragment.TAG, previewFragment);
        } else {
            PictureSelectAndCropFragment cameraFragment = new PictureSelectAndCropFragment();
            // The arguments are the Bundle stored under the "data" extra, which is null when the
            // intent carries none.
            cameraFragment.setArguments(getIntent().getBundleExtra("data"));
            FragmentInjectManager.injectFragment(this, PictureSelectAndCropFragment.TAG, cameraFragment);
        }
    }

    public void initAppLanguage() {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // -2 means no language was configured
        if (config.language != -2) {
            // The language is applied only when one is configured and the selector is not in
            // camera-only mode.
            if (!config.isOnlyCamera) {
                PictureLanguageUtils.setAppLanguage(this, config.language, config.defaultLanguage);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initAppLanguage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // This runs before onCreate, so the shared config must already be populated when the
        // activity starts.
        super.attachBaseContext(PictureContextWrapper.wrap(newBase, config.language, config.defaultLanguage));
    }

    @Override
    public void finish() {
        super.finish();
        int mode = SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getWindowAnimationStyle().activityExitAnimation;
        // Called after super.finish(). The incoming screen gets no animation, and this activity
        // leaves with the configured exit animation.
        overridePendingTransition(0, mode);
    }
}
