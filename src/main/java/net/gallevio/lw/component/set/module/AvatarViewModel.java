package net.gallevio.lw.component.set.module;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import java.util.List;

import net.gallevio.lw.constants.liveData.event.SingleLiveEvent;
import net.gallevio.lw.data.entity.request.RequestUserProp;
import net.gallevio.lw.data.entity.response.AvatarBox;
import net.gallevio.lw.data.entity.response.PropInfo;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;

/**
 * The avatar frames of the frame screen: the user's frames from the prop list, and wearing or
 * taking off one of them.
 */
public class AvatarViewModel extends ViewModel {

    public SingleLiveEvent<List<AvatarBox>> boxSingleLiveEvent = new SingleLiveEvent<>();

    @SuppressLint("CheckResult")
    public void prepare() {
        LightWidgetRepository.getInstance().getPropList().subscribe(new FastObserver<PropInfo>() {
            @Override
            public void _onNext(PropInfo propInfo) {
                boxSingleLiveEvent.postValue(propInfo.avatar_box_list);
            }
        });
    }

    /**
     * Emits true once the server has put the frame on.
     */
    public Observable<Boolean> wearAvatarBox(AvatarBox box) {
        return useAvatar(box, true);
    }

    /**
     * Emits false once the server has taken the frame off.
     */
    public Observable<Boolean> takeOffAvatarBox(AvatarBox box) {
        return useAvatar(box, false);
    }

    private Observable<Boolean> useAvatar(AvatarBox box, boolean use) {
        RequestUserProp request = new RequestUserProp();
        request.prop_id = box.id;
        request.is_use = use;
        // The answer carries no data, so the stream only completes; the result follows it.
        return LightWidgetRepository.getInstance().useAvatar(request).ignoreElements().andThen(Observable.just(use));
    }
}
