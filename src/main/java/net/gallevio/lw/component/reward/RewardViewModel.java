/*
 * Loads the reward list into observable state and handles the reward screen's actions. init
 * fetches the reward props and posts them to event for observers. invite fetches the user's link
 * and opens a share chooser with it as plain text. openContact opens the login guide and finishes
 * the current activity. joinPicture posts an image id, or 0, to the app-wide event model's
 * enter-from value before opening the main widget screen. copyTo copies the fields of a
 * RecommandImage into a WidgetItem.
 */
package net.gallevio.lw.component.reward;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.entity.response.RewardCenterPropInfo;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.IntentUtils;

public class RewardViewModel extends AndroidViewModel {

    /**
     * Holds the latest reward list from init; it stays empty until the first successful response.
     */
    MutableLiveData<List<RewardCenterPropInfo>> event = new MutableLiveData<>();

    public RewardViewModel(Application application) {
        super(application);
    }

    public void init(){
        LightWidgetRepository.getInstance().getReward().subscribe(new FastObserver<List<RewardCenterPropInfo>>() {
            @Override
            public void _onNext(List<RewardCenterPropInfo> data) {
                // postValue hands the list to the main thread, so observers get it even if this
                // callback runs on another thread.
                event.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void invite(final BaseActivity activity){
        LightWidgetRepository.getInstance().getUserLink().subscribe(new FastObserver<LinkBean>() {
            @Override
            public void _onNext(LinkBean data) {
                // The link is sent as the shared text; the chooser lets the user pick the target
                // app.
                String link = data.getLink();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, link);
                Intent chooserIntent = Intent.createChooser(intent, "Please select");
                IntentUtils.startByIntent(activity, chooserIntent);
            }
        });
    }

    public void openContact(BaseActivity activity){
        LoginGuideActivity1.start(activity, false);
        // Finishing removes this screen from the back stack, so going back from the login guide
        // does not return here.
        activity.finish();
    }

    public void joinPicture(final BaseActivity activity){
        // The lookup uses the current user's id; a null result means there is no stored entry for
        // that user.
        RecommandImage imageId = DbRepository.getInstance().getClosedFriendInfo(UserHelp.getInstance().getMyId());
        if(imageId != null){
            BaseApplication.getEventViewModel().getEnterFrom().postValue(imageId.getImage_id());
        }else{
            BaseApplication.getInstance();
            // Posting 0 still sets the enter-from value when there is no image id, so the main
            // screen gets a value on both branches.
            BaseApplication.getEventViewModel().getEnterFrom().postValue(0);
        }

        WidgetMainActivity.start(activity);
    }

    private void copyTo(RecommandImage data, WidgetItem p) {
        // Replacing "T" with a space and dropping the ".000000Z" suffix turns the server timestamp
        // into the "yyyy-MM-dd HH:mm:ss" form that parse expects.
        p.create_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", data.getCreated_at().replace("T", " ").replace(".000000Z", ""));
        p.id = data.getImage_id();
        p.url = data.getUrl();
        p.belongTo = data.getUser_id();
        p.belongName = data.getNice_name();
        p.small_img_url =  data.getSmall_url();
        p.created_timestamp = data.getCreated_timestamp();
        p.file_type = data.getFile_type();
    }
}
