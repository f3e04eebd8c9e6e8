/*
 * Runs the work that follows a successful login and handles downloads of zipped motion resources.
 * The login path fills in missing profile fields and stores the user. It then starts several
 * background refreshes and returns an Observable that pairs the A/B test configuration with the
 * friend list and emits the user. When that Observable completes, it binds the messaging token,
 * runs invite detection and moves to the next screen. The download helpers fetch a URL through
 * Glide, unzip it into an app folder and report through RxJava emitters. checkResource and
 * loadNotExistResource use them to keep local JSON resources in sync with the server.
 */
package net.gallevio.lw.constants;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.adjust.LogCenter;
import com.example.adjust.pixel.PixelLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.login.LoginUserNameActivity;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.constants.abtest.bean.AbTestBean;
import net.gallevio.lw.constants.invite.InviteHandler;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.entity.response.JsonResourcesDTO;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.entity.response.ResponseFile;
import net.gallevio.lw.data.entity.response.ResponseMotionResource;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.LoginRequestBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.FileUtils;
import net.gallevio.lw.utils.SharedPreferencesUtil;

public class Initializer {

    /**
     * Default folder name for extracted resources, used whenever a caller passes a null path.
     */
    final static String RESOURCE_DIRECTORY = "motions";
    /**
     * SPUtil key holding the last resource version that was successfully extracted; the read
     * default of -1 means any server version of 0 or more triggers a first download.
     */
    public static final String RESOURCE_TAG = "RESOURCE_TAG";

    /**
     * Blank first name, last name or avatar are filled from the arguments, so server values always
     * win over the fill-ins. The user is then stored and fire-and-forget requests are started. The
     * returned Observable zips the A/B test list with the friend list and always ends by emitting
     * this user, because any error falls back to just(user). Screen navigation happens only in
     * doOnComplete, so the caller must subscribe for the flow to reach the next activity.
     */
    @SuppressLint("CheckResult")
    private static Observable<User> doWhenUserIsLogon(BaseActivity context, User user, Intent intent , String firstName, String lastName , String avatar) {
        PixelLog.init("","",user.getUid()+"",user.getCountry_code());
        if (TextUtils.isEmpty(user.getFirst_name())) {
            user.setFirst_name(firstName);
        }

        if (TextUtils.isEmpty(user.getLast_name())) {
            user.setLast_name(lastName);
        }

        if (TextUtils.isEmpty(user.getAvatar())) {
            user.setAvatar(avatar);
        }

        // photo_box is cleared before the user is stored, so the saved copy never carries it.
        user.setPhoto_box(null);

        //这里需要保存用户信息
        UserHelp.getInstance().putMyUser(user);
        // Saving the uid as the key here comes before the requests below, which run for this user.
        UserHelp.getInstance().saveMyKey(context.getApplicationContext(), user.getUid());
        // Reads the login source that requestLogin wrote just before calling in, or "-1" when none
        // was stored.
        LogCenter.updateLoginFrom(SPUtil.getString(context.getApplicationContext(), "LOGIN_FROM","-1"));
        AbTest abTest = AbTest.createNewInstance();
        SharedPreferencesUtil.getInstance(context.getApplicationContext()).setCwid(user.getCw_id());

        Observable<List<AbTestBean>> abTestObservable = abTest.getAbTest(context.getApplicationContext());

        // Result is not used here; an error is only printed and then passed to the base observer.
        LightWidgetRepository.getInstance().queryUserInfo().subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                super.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });

        // Runs independently of the returned Observable; its return value is ignored and only its
        // side effect matters.
        Initializer.checkResource();
        // Posts the current time so that observers of the config event see a new value and
        // refresh.
        BaseApplication.getEventViewModel().getUserConfigUpdateEvent().postValue(System.currentTimeMillis());
        LightWidgetRepository.getInstance().getMoodHistory().subscribe(new FastObserver<MoodHistory>() {
            @Override
            public void _onNext(MoodHistory moodHistory) {
                moodHistory.from = 0;
                BaseApplication.getEventViewModel().getMotionEvent().postValue(moodHistory);
            }
        });

        // zipWith pairs the first A/B list with the first friend response, and so on, emitting one
        // user per pair. The BiFunction ignores both values and posts the AbTest instance rather
        // than the list. doFinally starts a network refresh of the friend list once the local
        // database source terminates or is disposed.
        return abTestObservable.zipWith(DbRepository.getInstance().getFriendList(user.getUid()).doFinally(new Action() {
            @SuppressLint("CheckResult")
            @Override
            public void run() throws Exception {
                LightWidgetRepository.getInstance().requestFriendList1(true).subscribe(new FastCompeleteObserver<ResponseFriend1>() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).map(new Function<ResponseFriend1, ResponseFriend1>() {
            @Override
            public ResponseFriend1 apply(ResponseFriend1 responseFriend1) throws Exception {
                BaseApplication.getInstance().getEventViewModel().getFriendInfo().postValue(responseFriend1);
                return responseFriend1;
            }
        }), new BiFunction<List<AbTestBean>, ResponseFriend1, User>() {
            @Override
            public User apply(List<AbTestBean> abTestBeans, ResponseFriend1 responseFriend1) throws Exception {
                BaseApplication.getInstance().getEventViewModel().getAbTestBean().postValue(abTest);
                return user;
            }
        }).onErrorResumeNext(Observable.just(user))
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                        // A cached token is bound directly; otherwise one is requested from
                        // Firebase Messaging.
                        String value = BaseApplication.getInstance().getEventViewModel().getFireBaseToken().getValue();

                        // Asks the widget data loader to refresh, passing "Initializer" as the
                        // caller label.
                        WidgetDataLoader.getInstance(context.getApplicationContext()).callToRefresh("Initializer");
                        if (value != null) {
                            registerFirebase(value);
                        } else {
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    // A failed token request returns without binding or caching
                                    // anything; the failure listener below is empty as well.
                                    if (!task.isSuccessful()) {
                                        return;
                                    }

                                    String token = task.getResult();

                                    // 对messaging token的处理，在登录状态下调用了
                                    if (UserHelp.getInstance().getMyUser() != null) {
                                        LightWidgetRepository.getInstance().bindMessagingToken(token);
                                    }
                                    // Caching the token means the next login in this process takes
                                    // the direct branch above.
                                    BaseApplication.getInstance().getEventViewModel().getFireBaseToken().postValue(token);
                                    registerFirebase(token);
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                }
                            });
                        }

                        // Navigation waits for onComplete of invite detection; onSuccess and
                        // onError do nothing here.
                        InviteHandler.detectInvite(context.getApplicationContext(), null, new InviteHandler.DetectCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onComplete() {
                                // 这里需要根据不同用户执行不同步骤。
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        context.loadingHide();
                                        LogCenter.webLoginSuccess(new Bundle());

                                        // Routing order: a missing first or last name wins, using
                                        // the caller's intent when given and the name screen
                                        // otherwise. Next, step "register_widget_guide" goes to
                                        // the A/B start screen and "register_finish" goes to the
                                        // main screen. Any other step, including an empty one,
                                        // opens the guide flow at index 0. For example, a user
                                        // with both names and step "register_finish" goes to
                                        // WidgetMainActivity. Every branch finishes the current
                                        // activity.
                                        if (TextUtils.isEmpty(user.getFirst_name()) || TextUtils.isEmpty(user.getLast_name())){
                                            if (intent != null) {
                                                context.startActivity(intent);
                                            } else {
                                                LoginUserNameActivity.start(context);
                                            }
                                            context.finish();
                                        }else if (!TextUtils.isEmpty(user.getStep()) && "register_widget_guide".equals(user.getStep())){
                                            AbtestStartActivity.setStartLoginGuideActivity(context,true);
                                            context.finish();
                                        } else if (!TextUtils.isEmpty(user.getStep()) && "register_finish".equals(user.getStep())) {
                                            WidgetMainActivity.start(context);
                                            context.finish();
                                        }else{
                                            LoginGuideFlowActivity.start(context,0);
                                            context.finish();
                                        }
                                    }
                                });


                            }
                        });
                    }
                });
    }

    /**
     * Sends the token to the server through the repository and nothing else.
     */
    private static void registerFirebase(String firebaseToken) {

        LightWidgetRepository.getInstance().bindMessagingToken(firebaseToken);
    }

    /**
     * A null user yields an error Observable and no setup runs. The empty fill-ins leave blank
     * profile fields blank, which later sends the user to the name screen.
     */
    public static Observable<User> afterUserLogin(BaseActivity context, User user) {

        if (user == null) return Observable.error(new Exception("User was not logon!!!"));

        return doWhenUserIsLogon(context, user,null,"","","");

    }

    /**
     * Same as above, but the intent replaces the name screen when the user's names are incomplete.
     */
    public static Observable<User> afterUserLogin(BaseActivity context, User user, Intent intent) {

        if (user == null) return Observable.error(new Exception("User was not logon!!!"));

        return doWhenUserIsLogon(context, user,intent,"","","");

    }

    /**
     * The names and avatar given here are used only for fields that are empty on the user.
     */
    public static Observable<User> afterUserLogin(BaseActivity context, User user, Intent intent, String firstName ,String lastName ,String avtar) {

        if (user == null) return Observable.error(new Exception("User was not logon!!!"));

        return doWhenUserIsLogon(context, user,intent,firstName,lastName,avtar);

    }


    /**
     * Phone login, then the post-login flow. The login source "5" is written before afterUserLogin
     * runs, because doWhenUserIsLogon reads LOGIN_FROM back when it reports the login source.
     */
    public static Observable<User> requestLogin(BaseActivity context , LoginRequestBean bean){
        return LightWidgetRepository.getInstance()
                .phoneLogin(bean)
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        LogCenter.LoginSuccess(new Bundle(),"5");
                        SPUtil.put(context.getApplicationContext(), "LOGIN_FROM","5");
                        return afterUserLogin(context,user);
                    }
                });
    }


    /**
     * Extracts into the default motions folder.
     */
    public static Observable<JsonResourcesDTO> downloadResource(JsonResourcesDTO dto) {
        return downloadResource(dto,RESOURCE_DIRECTORY);
    }
    /**
     * Downloads the DTO's URL through Glide as a file and unzips it into the folder named by path,
     * or the default when path is null. It then deletes the downloaded file, records the path on
     * the DTO, persists the DTO with saveOrUpdate and emits it. Download or extraction failures
     * reach the subscriber as onError.
     */
    public static Observable<JsonResourcesDTO> downloadResource(JsonResourcesDTO target,String path) {

        return Observable.create(new ObservableOnSubscribe<JsonResourcesDTO>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<JsonResourcesDTO> emitter) throws Exception {

                // The just() wrapper only hands the target to the observer; results reach the
                // outer emitter from the Glide callbacks.
                Observable.just(target).subscribe(new FastObserver<JsonResourcesDTO>() {
                    @Override
                    public void _onNext(JsonResourcesDTO entity) {


                        // asFile() makes Glide deliver the fetched bytes as a File instead of
                        // decoding an image.
                        Glide.with(BaseApplication.getInstance()).asFile().load(entity.getUrl()).into(new SimpleTarget<File>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Log.e("download","文件:"+ entity.getUrl()+"   下载解压失败！！！！！！");
                                emitter.onError(new Exception("Download failed: " + entity.getUrl()));
                            }

                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {


                                String pathName = path;
                                if (path == null){
                                    pathName = RESOURCE_DIRECTORY;
                                }

                                // The folder returned here is where upZipJustFile writes the
                                // entries of the archive.
                                File newFolder = Constants.createNewFolder(BaseApplication.getInstance(), pathName);
                                String absolutePath = newFolder.getAbsolutePath();
                                try {
                                    FileUtils.upZipJustFile(resource, absolutePath);
                                    File unZipFile = new File(absolutePath);
                                    // The listing only logs each extracted entry and changes no
                                    // state.
                                    if (unZipFile.isDirectory()) {

                                        File[] files = unZipFile.listFiles();
                                        for (int i = 0; i < files.length; i ++) {
                                            Log.e("download","文件:"+ files[i].getAbsolutePath()+"   解压成功！！");

                                        }
                                    }
                                    // The downloaded archive is removed only after a successful
                                    // extraction; on an exception it is kept.
                                    resource.delete();
                                    target.setPath(path);
                                    target.saveOrUpdate();


                                    emitter.onNext(target);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("download","文件:"+ entity.getUrl()+"   下载解压失败！！！！！！");

                                    emitter.onError(e);

                                }

                            }
                        });
                    }
                });


            }
        });

    }


    /**
     * Returns the default motions folder, the same one checkResource extracts into and
     * loadNotExistResource writes to.
     */
    public static File getResourcePath() {
        File newFolder = Constants.createNewFolder(BaseApplication.getInstance(), RESOURCE_DIRECTORY);
        return newFolder;
    }

    /**
     * Same download-and-unzip flow for a bare URL, but it emits the extraction folder and then
     * completes. It neither deletes the archive nor persists anything.
     */
    public static Observable<File> dowloadResource(String url, String path) {

        return Observable.create(new ObservableOnSubscribe<File>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {

                Observable.just(url).subscribe(new FastObserver<String>() {
                    @Override
                    public void _onNext(String entity) {


                        Glide.with(BaseApplication.getInstance()).asFile().load(entity).into(new SimpleTarget<File>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Log.e("download","文件:"+ entity+"   下载解压失败！！！！！！");
                                emitter.onError(new Exception("Download failed: " + entity));
                            }

                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {


                                String pathName = path;
                                if (path == null){
                                    pathName = RESOURCE_DIRECTORY;
                                }

                                File newFolder = Constants.createNewFolder(BaseApplication.getInstance(), pathName);
                                String absolutePath = newFolder.getAbsolutePath();
                                try {
                                    FileUtils.upZipJustFile(resource, absolutePath);
                                    File unZipFile = new File(absolutePath);
                                    if (unZipFile.isDirectory()) {

                                        File[] files = unZipFile.listFiles();
                                        for (int i = 0; i < files.length; i ++) {
                                            Log.e("download","文件:"+ files[i].getAbsolutePath()+"   解压成功！！");

                                        }
                                    }
                                    // The folder is emitted, not the individual files, so the
                                    // subscriber lists it itself if needed.
                                    emitter.onNext(unZipFile);
                                    emitter.onComplete();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("download","文件:"+ entity+"   下载解压失败！！！！！！");

                                    emitter.onError(e);

                                }

                            }
                        });
                    }
                });


            }
        });

    }

    // 服务端资源版本比本地保存的版本新时，下载并解压到motions文件夹
    public static Observable checkResource() {

        // Compares the server's resource version with the stored one. For example, stored 3 and
        // server 4 downloads, while server 3 does nothing. Only the first entry of json_resources
        // is downloaded. The version is stored only after a successful extraction, so a failed
        // download is retried on the next call. The method returns null; the work happens through
        // this inner subscription.
        LightWidgetRepository.getInstance().getMotionResource().subscribe(new FastObserver<ResponseMotionResource>() {
            @Override
            public void _onNext(ResponseMotionResource entity) {

                // SPUtil.get returns an Object typed after its default, so the Integer default of
                // -1 is cast back to int.
                int currentVersion = (int) SPUtil.get(BaseApplication.getInstance(),RESOURCE_TAG , -1);
                if (entity.version > currentVersion){
                    //请求路径下载 下载到motions文件夹下面
                    List<ResponseMotionResource.JsonResourcesDTO> json_resources = entity.json_resources;
                    if (json_resources != null && json_resources.size() > 0) {

                        ResponseMotionResource.JsonResourcesDTO jsonResourcesDTO = json_resources.get(0);
                        dowloadResource(jsonResourcesDTO.getOss_url(),RESOURCE_DIRECTORY).subscribe(new FastObserver<File>() {
                            @Override
                            public void _onNext(File file) {
                                if (file.isDirectory()) {

                                    File[] files = file.listFiles();
                                    for (int i = 0; i < files.length; i ++) {
                                        Log.e("download","文件:"+ files[i].getAbsolutePath()+"   解压成功！！");

                                    }
                                }
                                //保存下载成功后的版本号
                                SPUtil.put(BaseApplication.getInstance(),RESOURCE_TAG , entity.version);
                            }
                        });
                    }

                }

            }
        });
        return null;
    }


    /**
     * Fetches one JSON resource by name, emits its text, then writes it to the motions folder as
     * name plus ".json" and completes. For example, "heart" becomes heart.json. The text is
     * emitted before the file is written, so subscribers receive it before the cache file exists.
     */
    public static Observable<String> loadNotExistResource(String jsonName){

        return Observable.create(new ObservableOnSubscribe<String>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LightWidgetRepository.getInstance().getSingleJson(jsonName).subscribe(new FastObserver<ResponseFile>() {
                    @Override
                    public void _onNext(ResponseFile entity) {
                        emitter.onNext(entity.json_value);
                        File path = getResourcePath();
                        FileUtils.writeFile(entity.json_value,path.getAbsolutePath()+ File.separator,jsonName+".json");
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request is forwarded, and no file is written.
                        emitter.onError(e);
                    }
                });
            }
        });

    }
}
