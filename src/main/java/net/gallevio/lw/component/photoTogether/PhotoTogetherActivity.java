/*
 * Hosts an AndroidXPictureFragment for the together-photo flow, built around a WidgetItem passed
 * in the launch intent. onCreate reads the item, adds the fragment with key set to together, then
 * pushes the item into the activity-scoped view model. That view model's observer asks for the
 * users merged with the item's image id and logs how many there are. The first back press goes to
 * the fragment instead of the default handling, and every window focus change calls
 * VersionControlPop.showPop. getPermission lists the camera and storage permissions, and
 * onRequestRejected offers a button that leads to settings.
 */
package net.gallevio.lw.component.photoTogether;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.example.adjust.LogCenter;
import com.draletro.versioncontrol.VersionControlPop;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.component.main.AndroidXPictureFragment;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;

public class PhotoTogetherActivity extends BaseCameraActivity {

    AndroidXPictureFragment fragment;
    WidgetMainViewModel viewModel;

    /**
     * onCreate reads the item back with getParcelableExtra under the same item key.
     */
    public static void start(Context context, WidgetItem item) {
        Intent intent = new Intent(context, PhotoTogetherActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }


    private WidgetItem mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_together);
        mSource = getIntent().getParcelableExtra("item");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new AndroidXPictureFragment();
        Bundle b = new Bundle();
        b.putString("key","together");
        fragment.setArguments(b);
        // commit() only schedules the transaction, so the fragment is attached after onCreate
        // returns, not at this line.
        ft.add(R.id.flActPhotoTogether, fragment);
        ft.commit();
        // Scoped to this activity, so a fragment that asks with the activity as owner gets the
        // same instance.
        viewModel = new ViewModelProvider(this).get(WidgetMainViewModel.class);
        // Registered before the setValue below; LiveData keeps the value and calls onChanged once
        // this activity reaches the started state.
        viewModel.source.observe(this, new Observer<WidgetItem>() {
            @Override
            public void onChanged(WidgetItem item) {
                Log.e("kunggka", "原始图片：riririririri" + " belongName=" + item.belongName );
                // Only _onNext is overridden; the size of the returned user list goes to
                // LogCenter.clickSameFrame.
                LightWidgetRepository.getInstance().getMergeUserByImageId(item.id).subscribe(new FastObserver<List<User>>() {
                    @Override
                    public void _onNext(List<User> user) {
                        LogCenter.clickSameFrame(user.size());
                    }
                });
            }
        });
        viewModel.source.setValue(mSource);

        setView();

    }

    public WidgetItem getSource() {
        return mSource;
    }

    @Override
    protected void beforeInitActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String[] getPermission() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected void initIntent(Intent intent) {

    }

    private void setView() {
        initIntent(getIntent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs whenever focus is gained and whenever it is lost.
        VersionControlPop.showPop(this);
    }

    @Override
    protected void onRequestRejected() {
        showHintNoCancelAnTouchable(
                getString(R.string.Camera_Permission),
                getString(R.string.set_camera_permission),
                getString(R.string.goToSettings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToSetPermission();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 selects only the first press. Skipping super for that press keeps
        // the default back handling from running, while repeats from a held key reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            fragment.onKeyDown(keyCode,event);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
