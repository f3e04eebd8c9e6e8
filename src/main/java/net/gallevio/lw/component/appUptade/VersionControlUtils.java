/*
 * Fetches the latest version info from the repository's update stream and turns each emitted
 * VersionBean into the library's VersionUpdateBean. It then hands that bean to VersionControlPop,
 * either through its init entry point or by building the pop-up directly. Errors and completion
 * are ignored, so a failed fetch shows nothing.
 */
package net.gallevio.lw.component.appUptade;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.versioncontrol.VersionControlPop;
import com.draletro.versioncontrol.VersionUpdateBean;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.data.repository.request.LightWidgetRepository;

/*
    版本检测更新帮助类
 */
public class VersionControlUtils {

    /*
    type_open 为 1 时走 VersionControlPop.init，其他值直接弹出更新框
     */
    public static void getUpdateInfo(Context context,int type_open) {
        //获取网络版本信息
        LightWidgetRepository.getInstance().getUpdatesInfo()
                .subscribe(new DefaultObserver<VersionBean>() {
                    @Override
                    public void onNext(VersionBean bean) {
                        // The six fields go in positional order (code, detail, size, title, type,
                        // url), so the getters must line up with the constructor's parameters.
                        VersionUpdateBean versionUpdateBean = new VersionUpdateBean(bean.getVersion_code(),
                                bean.getVersion_detail(), bean.getVersion_size(),
                                bean.getVersion_title(), bean.getVersion_type(),
                                bean.getVersion_url());
                        if(type_open==1){
                            VersionControlPop.init(context, versionUpdateBean);
                        }else{
                            // This branch casts context to AppCompatActivity, so any caller
                            // passing a type_open other than 1 must give an activity context, or a
                            // ClassCastException is thrown.
                            new VersionControlPop((AppCompatActivity) context,type_open,versionUpdateBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
