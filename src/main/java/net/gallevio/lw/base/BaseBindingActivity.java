/*
 * Base activity that registers an activity-result launcher during onCreate and manages one
 * progress dialog. showProgressing replaces any dialog tagged "Progressing" and can schedule an
 * automatic dismissal; hideProgressing dismisses the dialog and cancels that timer.
 */
package net.gallevio.lw.base;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class BaseBindingActivity extends BaseActivity {

    protected ActivityResultLauncher<Intent> launcher;

    AbstractAlertFragment fragment;

    Handler handler = new Handler();
    /**
     * Posted by showProgressing with a delay; it dismisses the current dialog and clears the
     * field, so a later hideProgressing does nothing.
     */
    Runnable postDelayed = new Runnable() {
        @Override
        public void run() {
            if (fragment != null) {
                fragment.dismiss();
                fragment = null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerForActivityResult has to run before the activity is started, hence onCreate;
        // getActivityResultCallback is called from here, so an override runs before any subclass
        // code placed after super.onCreate.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), getActivityResultCallback());

    }

    protected ActivityResultCallback<ActivityResult> getActivityResultCallback() {
        return new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

            }
        };
    }

    public void setSlideCallback(SlideCallback callback) {
        this.slideCallback = callback;
    }

    protected SlideCallback slideCallback;

    @Override
    protected void initView() {

    }

    public void showProgressing(int time) {
        Fragment prev = getSupportFragmentManager().findFragmentByTag("Progressing");
        if (prev != null) {
            getSupportFragmentManager().beginTransaction().hide(prev).remove(prev).commit();
        }

        ProgressingDialog fragment = new ProgressingDialog();
        fragment.show(getSupportFragmentManager(), "Progressing");
        this.fragment = fragment;
        // Any timer from an earlier call is cancelled first. Example: showProgressing(3000)
        // followed by showProgressing() leaves the second dialog up until hideProgressing, since 0
        // posts no timer.
        handler.removeCallbacks(postDelayed);
        if (time > 0)
            handler.postDelayed(postDelayed, time);
    }

    public void showProgressing() {
        showProgressing(0);
    }

    public void hideProgressing() {
        if (fragment != null) {
            try {
                fragment.dismiss();
                handler.removeCallbacks(postDelayed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected void initIntent(Intent intent) {

    }

    public interface SlideCallback {

        boolean ifInView(float rawX, float rawY, float slideViewX, float slideViewY);

        void slideLeft();

        void slideRight();
    }

    public static class ProgressingDialog extends AbstractAlertFragment {
        @Override
        protected View createContentView() {
            return new ProgressBar(getActivity());
        }

        @Override
        public void onStart() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px display, assigned
            // before super.onStart runs.
            width = (int) (dm.widthPixels * 0.8);
            super.onStart();
        }
    }

}
