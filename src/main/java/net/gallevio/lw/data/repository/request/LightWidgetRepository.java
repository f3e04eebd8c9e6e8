/*
 * Gives the app one shared gateway to its LightWidget backend API. Most public methods build a
 * request body where needed, call the Retrofit service created by FastRetrofit and pass the result
 * through the inherited transform or defaulTransform helpers. Some calls go further. Sign-out and
 * friend-list loading clear or fill shared LiveData in the application's EventViewModel and the
 * local database. Several friend actions chain a forced friend-list refresh and a mood-history
 * fetch. The user-config query writes into the stored UserHelp user. Callers get the repository
 * through getInstance and subscribe to the returned Observables, while the fire-and-forget methods
 * subscribe themselves.
 */
package net.gallevio.lw.data.repository.request;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.example.adjust.LogCenter;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.appUptade.VersionBean;
import net.gallevio.lw.component.loginN.bean.CodeBean;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.component.reward.bean.UseBean;
import net.gallevio.lw.constants.abtest.bean.AbTestBean;
import net.gallevio.lw.constants.liveData.EventViewModel;
import net.gallevio.lw.data.AdBean;
import net.gallevio.lw.data.CodeRequestBean;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.ResponseFriend;
import net.gallevio.lw.data.entity.BaseEntity;
import net.gallevio.lw.data.entity.request.BlacklistBean;
import net.gallevio.lw.data.entity.request.ExpressionBean;
import net.gallevio.lw.data.entity.request.RecommendBean;
import net.gallevio.lw.data.entity.request.RequestCheckTrade;
import net.gallevio.lw.data.entity.request.RequestFcmToken;
import net.gallevio.lw.data.entity.request.RequestIdToken;
import net.gallevio.lw.data.entity.request.RequestImageUpload;
import net.gallevio.lw.data.entity.request.RequestInfo;
import net.gallevio.lw.data.entity.request.RequestMoodHistory;
import net.gallevio.lw.data.entity.request.RequestRecommandList;
import net.gallevio.lw.data.entity.request.RequestSetBeMerge;
import net.gallevio.lw.data.entity.request.RequestSetStatusRead;
import net.gallevio.lw.data.entity.request.RequestSingleResource;
import net.gallevio.lw.data.entity.request.RequestSnapchatLogin;
import net.gallevio.lw.data.entity.request.RequestUserProp;
import net.gallevio.lw.data.entity.response.AWSResourceUpload;
import net.gallevio.lw.data.entity.response.AmsS3Token;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.entity.response.MoodDTO;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.entity.response.PropInfo;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.entity.response.RecommandResponseData;
import net.gallevio.lw.data.entity.response.ResponseFile;
import net.gallevio.lw.data.entity.response.ResponseMotionResource;
import net.gallevio.lw.data.entity.response.ResponseUploadVideo;
import net.gallevio.lw.data.entity.response.RewardCenterPropInfo;
import net.gallevio.lw.data.entity.response.UserHistoryList;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.repository.request.services.LightWidgetService;
import net.gallevio.lw.data.retrofit.BaseRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.retrofit.FastRetrofit;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.AddFriendBean;
import net.gallevio.lw.data.user.AnswerBean;
import net.gallevio.lw.data.user.CountyDataBean;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.LoginRequestBean;
import net.gallevio.lw.data.user.MaxBean;
import net.gallevio.lw.data.user.OtherInfo;
import net.gallevio.lw.data.user.QueryDataBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.BandageUtil;
import net.gallevio.lw.widget.CryptUtils;

import okhttp3.MultipartBody;

/**
 * Process-wide singleton. BaseRepository supplies transform, which turns an Observable of
 * BaseEntity-wrapped responses into an Observable of the payload, as lwTransform shows.
 */
public class LightWidgetRepository extends BaseRepository {
    /**
     * Set once in the constructor, but the request methods below call getApiService() each time
     * rather than reading this field.
     */
    private LightWidgetService mApiService;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built repository.
     */
    private static volatile LightWidgetRepository instance = null;

    private LightWidgetRepository() {
        mApiService = getApiService();
    }

    private LightWidgetService getApiService() {
        return FastRetrofit.getInstance().createService(LightWidgetService.class);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static LightWidgetRepository getInstance() {
        if (instance == null) {
            synchronized (LightWidgetRepository.class) {
                if (instance == null) {
                    instance = new LightWidgetRepository();
                }
            }
        }
        return instance;
    }


    /**
     * The returned Observable never emits a value, only completion or the logout error. Local
     * session state is cleared only after the server logout succeeds, so a failed logout leaves
     * the cached data in place.
     */
    public Observable<String> sign_out() {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Completable.fromObservable discards whatever the logout response carries and
                // reacts only to its completion or error.
                Completable.fromObservable(transform(getApiService().logout()))
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                // The setValue calls below need onComplete to run on the main
                                // thread, which LiveData requires for setValue; postValue can be
                                // called from any thread.
                                EventViewModel eventViewModel = BaseApplication.getEventViewModel();
                                eventViewModel.getFriendInfo().setValue(null);
                                eventViewModel.getRewardBean().postValue(null);
                                eventViewModel.getRedDotLivedata().postValue(null);
                                eventViewModel.getAbTestBean().setValue(null);
                                // Uses -1 rather than null for the entry-source value, so
                                // observers of enterFrom see a reset number.
                                eventViewModel.getEnterFrom().setValue(-1);
                                // 清空DB
                                DbRepository.getInstance().deleteUserHistory(UserHelp.getInstance().getMyUser().getUid());
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                            }
                        });

            }
        });
    }

    /**
     * 请求验证码
     */
    public Observable<String> getSmsCode(String country, String mobile) {
        // The service takes mobile before country, the reverse of this method's parameter order.
        return transform(getApiService().getSmsCode(mobile, country));
    }


    public Observable<CodeBean> getSmsCode1(String country, String mobile) {
        return transform(getApiService().getSmsCode1(mobile, country));
    }


    /**
     * 校验验证码是否合法
     */
    public Observable<User> validatePhone(String country, String mobile, String code) {
        // Arguments are passed on to the service in the order mobile, code, country.
        return transform(getApiService().validatePhone(mobile, code, country));
    }

    /**
     * 请求授权认证
     */
    public Observable<User> getTokenByFirebase(String idToken) {
        RequestIdToken requestIdToken = new RequestIdToken();
        requestIdToken.setId_token(idToken);
        // 邀请者用户 id，无需分享则附带为 0 ！
        requestIdToken.setInvitation_user_id(Integer.parseInt(SPUtil.getString(BaseApplication.getInstance(), "invite_from_user_id", "0")));
        return transform(getApiService().getTokenByFirebase(requestIdToken), false);
    }

    public Observable<User> loginBySnapchat(RequestSnapchatLogin body) {
        return transform(getApiService().loginBySnapchat(body));
    }

    /**
     * 刷新并获取个人信息
     */
    public Observable<User> getUserByToken() {
        return transform(getApiService().getUserByToken(), false);
    }


    public Observable<Void> modifyInfo(RequestInfo requestBody) {
        return transform(getApiService().modifyInfo(requestBody), false);
    }

    public Observable<String> setCwid(String cwid) {
        return transform(getApiService().setCwid(cwid), false);
    }

    public Observable<Void> addUserData(String country, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("first_name", country);
        params.put("last_name", mobile);
        return transform(getApiService().addUserData(params));
    }

    public Observable<String> saveStep(String step) {
        return transform(getApiService().saveStep(step));
    }

    /**
     * Fire-and-forget save of the onboarding step. The local user's step is updated only after the
     * server call completes, so on error the stored step stays unchanged.
     */
    public void requestSaveStep(final String step) {
        saveStep(step).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Reads, changes and writes back the stored user, so the new step persists through
                // UserHelp rather than only in memory.
                User user = UserHelp.getInstance().getMyUser();
                user.setStep(step);
                UserHelp.getInstance().putMyUser(user);
            }
        });
    }


    public Observable<ResponseFriend> requestFriendList(int position) {
        return transform(getApiService().requestFriendList(position));
    }


    /**
     * Serves the friend list from the EventViewModel cache unless forceUpdate is true or nothing
     * is cached yet. A network result is saved to the database, pushed back into the cache and
     * then emitted.
     */
    public Observable<ResponseFriend1> requestFriendList1(boolean forceUpdate) {
        EventViewModel eventViewModel = BaseApplication.getEventViewModel();
        ResponseFriend1 cacheValue = eventViewModel.getFriendInfo().getValue();
        // With a cached value and forceUpdate false, no request is made at all. Callers that must
        // see server changes, such as forceUpdateFriendList, pass true.
        if (cacheValue != null && !forceUpdate) {
            // 如果当前缓存有数据那么就不会从网络请求
            return Observable.just(cacheValue);
        } else {
            return transform(getApiService().requestFriendList1())
                    .flatMap(new Function<ResponseFriend1, ObservableSource<ResponseFriend1>>() {
                        @Override
                        public ObservableSource<ResponseFriend1> apply(ResponseFriend1 responseFriend1) throws Exception {
                            try {
                                // 朋友列表，落数据库
                                int uid = UserHelp.getInstance().getMyUser().getUid();
                                DbRepository.getInstance().saveOrUpdateFriend(uid, responseFriend1);
                                // A null friends_list would throw here. That throw is caught
                                // below, so the response is still cached and emitted.
                                LogCenter.friendsCount(responseFriend1.getFriends_list().size());
                                // 发表情列表
                                getSendFriendList(false).subscribe(new FastObserver<List<User>>() {
                                    List<User> val = null;

                                    @Override
                                    public void _onNext(List<User> users) {
                                        val = users;
                                    }

                                    @Override
                                    public void onComplete() {
                                        // An empty list is posted when the fetch completes without
                                        // emitting. If the fetch errors, onComplete never runs and
                                        // friendStatus is not updated.
                                        if (val == null) {
                                            val = new ArrayList<>();
                                        }
                                        BaseApplication.getEventViewModel().getFriendStatus().postValue(val);
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // postValue is used because this function may run off the main thread.
                            eventViewModel.getFriendInfo().postValue(responseFriend1);
                            return Observable.just(responseFriend1);
                        }
                    });
        }
    }

    /**
     * Cache-first variant: equivalent to requestFriendList1(false).
     */
    public Observable<ResponseFriend1> requestFriendList1() {
        return requestFriendList1(false);
    }


    public Observable<List<Friend>> updatePhoneList(Map<String, Object> body) {
        return transform(getApiService().updatePhoneList(body), false);
    }

    public Observable<List<AbTestBean>> abTest(String requestBody) {
        return transform(getApiService().abTest(requestBody), false);
    }


    /**
     * Builds the invite-link query from the stored user's country code and mobile number.
     */
    public Observable<LinkBean> getUserLink() {
        User mUser = UserHelp.getInstance().getMyUser();
        Map<String, Object> body = new HashMap<>();
        QueryDataBean queryDataBean = new QueryDataBean();
        QueryDataBean queryDataBean1 = new QueryDataBean();
        queryDataBean.setKey("country_code");
        queryDataBean.setValue(mUser.getCountry_code());
        queryDataBean1.setKey("phone_number");
        queryDataBean1.setValue(mUser.getMobile());
        List<QueryDataBean> list = new ArrayList<>();
        list.add(queryDataBean);
        list.add(queryDataBean1);
        body.put("type", "Invite");
        // query_data is sent as a JSON string: Gson serializes the two QueryDataBean entries into
        // an array, keyed country_code and phone_number, inside the form map.
        body.put("query_data", new Gson().toJson(list));
        return getUserLink(body);
    }

    public Observable<LinkBean> getUserLink(Map<String, Object> body) {
        return transform(getApiService().getUserLink(body), true);
    }

    /**
     * @description 查询好友列表
     */
    public Observable<ResponseFriend> friendList() {
        // The flatMap re-emits each response unchanged, so the result matches the transformed
        // service call.
        return transform(getApiService().friendList()).flatMap(new Function<ResponseFriend, ObservableSource<ResponseFriend>>() {
            @Override
            public ObservableSource<ResponseFriend> apply(ResponseFriend responseFriend) throws Exception {
                return Observable.just(responseFriend);
            }
        });
    }

    /**
     * Runs netRequest and ignores its values. andThen subscribes to the forced friend-list refresh
     * only after netRequest completes. An error in either stage ends the chain with that error,
     * and on success subscribers get only completion.
     */
    private Observable<Void> forceUpdateFriendList(Observable<String> netRequest) {
        return Completable.fromObservable(netRequest).
                andThen(requestFriendList1(true))
                .flatMap(new Function<ResponseFriend1, ObservableSource<Void>>() {
                    @Override
                    public ObservableSource<Void> apply(ResponseFriend1 responseFriend1) throws Exception {
                        // The full mood history is fetched fire-and-forget, so completion of this
                        // chain does not wait for it, and its result or failure is not reported
                        // here.
                        LightWidgetRepository.this.getMoodHistory().subscribe(new FastObserver<MoodHistory>() {
                            @Override
                            public void _onNext(MoodHistory value) {

                            }
                        });
                        // Emits nothing, so the Void-typed stream just completes after the
                        // refresh.
                        return Observable.empty();
                    }
                })
                ;

    }

    /**
     * @description 添加好友
     */
    public Observable<Void> addFriend(String cwid, String country_code) {
        // Unlike answerFriend, deleteFriend, cancelFriend and addFriendPhone, this does not
        // refresh the cached friend list afterwards.
        return transform(getApiService().addFriend(cwid, country_code));
    }


    public Observable<Void> answerFriend(int friend_uid, int status) {
        // Success is reported only once the friend list has also been reloaded from the server, so
        // the cache reflects the new relationship when subscribers complete.
        return forceUpdateFriendList(transform(getApiService().answerFriend(friend_uid, status)));
    }

    public Observable<Void> deleteFriend(int friend_uid) {
        return forceUpdateFriendList(transform(getApiService().deleteFriend(friend_uid)));
    }

    public Observable<Void> cancelFriend(int friend_uid) {
        return forceUpdateFriendList(transform(getApiService().cancelFriend(friend_uid)));
    }

    /**
     * 筛选查询
     */
    public Observable<List<CountyDataBean>> getCountryList() {
        return transform(getApiService().getCountryList(), false);
    }

    public Observable<List<ImageUploadResponse>> uploadImage(List<MultipartBody.Part> photos) {
        return transform(getApiService().uploadImage(photos), true);
    }

    public Observable<RecommandResponseData> getRecommandList(Map<String, String> status) {
        return transform(getApiService().getRecommandList(status), false);
    }

    public Observable<Void> sendImage(int image_id) {
        return defaulTransform(getApiService().sendImage(image_id));
    }

    /**
     * A null to_uid_list uses the image-id-only endpoint. Otherwise both values go in a
     * RequestImageUpload body, for example image 7 with the recipient list string as given.
     */
    public Observable<Void> sendImage(int image_id, String to_uid_list) {
        if (to_uid_list == null) {
            return transform(getApiService().sendImage(image_id), true);
        } else {
            RequestImageUpload requestImageUpload = new RequestImageUpload();
            requestImageUpload.setImage_id(image_id);
            requestImageUpload.setTo_uid_list(to_uid_list);
            return transform(getApiService().sendImage(requestImageUpload), true);
        }
    }

    /**
     * Same endpoint as sendImage(int), but through transform with true instead of defaulTransform.
     */
    public Observable<Void> sendImageAsync(int image_id) {
        return transform(getApiService().sendImage(image_id), true);
    }

    public Observable<UserHistoryList> getUserHistory() {
        return transform(getApiService().getHistory(), true);
    }

    public Observable<UserHistoryList> getUserHistoryWithGo() {
        return transform(getApiService().getGapiHistory(), false);
    }

    public Observable<String> deleteHisroty(int image_id) {
        return transform(getApiService().deleteHistory(image_id), true);
    }

    public Observable<VersionBean> getUpdatesInfo() {
        return transform(getApiService().getUpdatesInfo(), true);
    }

    public Observable<net.gallevio.lw.data.CountyDataBean> ipToCountry() {
        return transform(getApiService().ipToCountry(), true);
    }

    public Observable<Void> uploadAvatar(String avatarUrl) {
        return defaulTransform(getApiService().uploadAvatar(avatarUrl));
    }

    /**
     * Lets callers with their own BaseEntity-wrapped service Observables reuse this repository's
     * transform handling.
     */
    public <T> Observable<T> lwTransform(Observable<BaseEntity<T>> networkDataObservable) {
        return transform(networkDataObservable);
    }

    /**
     * 搜索单个用户
     * content : cwid 或者手机号
     */
    public Observable<List<Friend>> searchSingleUser(String content) {
        return transform(getApiService().searchSingleUser(content), false);
    }

    public Observable<CodeBean> sendValidationCode(CodeRequestBean body) {
        // The request time is in whole seconds, for example 12345678 ms becomes 12345.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String cryption = CryptUtils.getCryption(BaseApplication.getInstance(), currentTimeMillis);
        // The string to sign joins country code, phone number, the seconds value and the
        // CryptUtils value in that order with no separators. The same seconds value is then sent
        // as req_time, so both must come from this single timestamp.
        String sing = body.getCountry_code() + body.getPhone_number() + currentTimeMillis + cryption;
        String cryptystring = CryptUtils.crypty(sing);
        body.setSign(cryptystring);
        body.setReq_time(currentTimeMillis + "");
        return transform(getApiService().sendValidationCode(body));
    }

    public Observable<User> phoneLogin(LoginRequestBean body) {
        return transform(getApiService().phoneLogin(body));
    }


    /**
     * 查询 ab 实验的结果
     */
    public Observable<List<AbTestBean>> getAbTest() {
        return transform(getApiService().getAbtest(), false);
    }

    /**
     * 查询
     */
    public Observable<MaxBean> getMax() {
        return transform(getApiService().getMax(), true);
    }

    /**
     * 添加好友
     */
    public Observable<String> addFriendCwid(AddCWIDBean body) {
        return transform(getApiService().addFriendCwid(body));
    }


    /**
     * Wraps the messaging token in a RequestFcmToken body and posts it.
     */
    public Observable<Void> postFcm(String token) {
        RequestFcmToken body = new RequestFcmToken();
        body.token = token;
        return transform(getApiService().postFcm(body));
    }


    /**
     * 绑定token
     */
    public void bindMessagingToken(String token) {
        // Subscribes to postFcm immediately. The outcome is reported only through logs and
        // LogCenter, with 0 recorded on failure and 1 on success, each with the token.
        Log.e("Firebase", "lightWidget token received");
        postFcm(token).subscribe(new FastObserver<Void>() {
            @Override
            public void _onNext(Void value) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(LightWidgetRepository.class.getName(), "FirebaseMessaging token绑定失败！！");
                LogCenter.firebaseRegisterToServer(0, token);
            }

            @Override
            public void onComplete() {
                Log.d(LightWidgetRepository.class.getName(), "FirebaseMessaging Token 绑定成功！！！");
                LogCenter.firebaseRegisterToServer(1, token);
            }
        });
    }

    public void unbindMessagingToken() {
    }

    /**
     * Fire-and-forget. Local badge state is reset only after the server confirms, so on error the
     * stored count and launcher badge keep their values.
     */
    public void resetBandageCount() {
        transform(getApiService().resetBandageCount()).subscribe(new FastObserver<Void>() {
            @Override
            public void _onNext(Void value) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The stored other-info is updated only when it exists, but the launcher badge is
                // cleared in either case.
                OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
                if (otherInfo != null) {
                    UserHelp.getInstance().getMyOtherInfo().setNotificationCount(0);
                    UserHelp.getInstance().putMyOtherInfo(otherInfo);
                }
                BandageUtil.setLauncherBadgeNum(BaseApplication.getInstance(), 0, null);

            }
        });
    }

    public Observable<List<AdBean>> getAdList(int position) {
        return transform(getApiService().getAdList(position), true);
    }

    /**
     * Like answerFriend, completion means the phone add succeeded and the cached friend list has
     * been reloaded.
     */
    public Observable<Void> addFriendPhone(AddFriendBean bean) {
        return forceUpdateFriendList(transform(getApiService().addFriendPhone(bean)));
    }

    public Observable<Void> answerFriend1(AnswerBean answerBean) {
        return forceUpdateFriendList(transform(getApiService().answerFriend1(answerBean)));
    }

    /**
     * Starts Glide downloads of every reward's photo_box image before handing the list on, so
     * later displays can be served from Glide's cache.
     */
    public Observable<List<RewardBean>> getRewardList() {
        return transform(getApiService().getRewardList(), false)
                .flatMap(new Function<List<RewardBean>, ObservableSource<List<RewardBean>>>() {
                    @Override
                    public ObservableSource<List<RewardBean>> apply(List<RewardBean> rewardBeans) throws Exception {
                        // 预加载

                        Context context = BaseApplication.getInstance();

                        // Each image is preloaded as a square the width of the screen, for example
                        // 1080 by 1080 on a screen 1080 pixels wide.
                        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;

                        int defSize = displayWidth;
                        for (int i = 0; i < rewardBeans.size(); i++) {

                            String photoBoxUrl = rewardBeans.get(i).getPhoto_box();

                            // preload only starts the load and does not block, so the list is
                            // emitted without waiting for the images.
                            Glide.with(context)
                                    .load(photoBoxUrl)
                                    .preload(defSize, defSize);
                        }


                        // Downstream operators and observers of this list run on the Android main
                        // thread.
                        return Observable.just(rewardBeans)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    public Observable<String> getUse(UseBean bean) {
        return transform(getApiService().getUse(bean));
    }


    public Observable<RecommandResponseData> getRecommandList(RequestRecommandList requestRecommandList) {
        return transform(getApiService().getRecommandList(requestRecommandList), false);
    }

    public Observable<ResponseUploadVideo> uploadVideo(List<MultipartBody.Part> part_video) {
        return transform(getApiService().uploadVideo(part_video), false);
    }

    public Observable<Void> setBeMerge(RequestSetBeMerge body) {
        return transform(getApiService().setBeMerge(body), false);
    }

    public Observable<List<User>> getMergeUserByImageId(int imageId) {
        return transform(getApiService().getMergeUsers(imageId));
    }


    public Observable<PropInfo> getPropList() {
        return transform(getApiService().getPropList(), true);
    }

    public Observable<Void> useProp(RequestUserProp requestUserProp) {
        return transform(getApiService().useProp(requestUserProp));
    }

    public Observable<Void> useAvatar(RequestUserProp requestUserProp) {
        return transform(getApiService().useAvatar(requestUserProp));
    }

    public Observable<List<RewardCenterPropInfo>> getReward() {
        return transform(getApiService().getRewardArray(), false);
    }

    public Observable<ResponseMotionResource> getMotionResource() {
        return transform(getApiService().checkVersion(), false);
    }

    public Observable<ReEmoticonProductListResource> getMoodList() {
        return transform(getApiService().getMoodList(), false);
    }


    public Observable<Void> setOrder(RequestCheckTrade body) {
        return transform(getApiService().checkTrade(body), true);
    }

    public Observable<MoodHistory> getMoodHistory(RequestMoodHistory body) {
        return transform(getApiService().getMoodHistory(body), true);
    }

    /**
     * lastId and size go into the RequestMoodHistory body, for example lastId 0 with size 20.
     */
    public Observable<MoodHistory> getMoodHistory(int lastId, int size) {
        RequestMoodHistory body = new RequestMoodHistory();
        body.setId(lastId);
        body.setSize(size);
        return getMoodHistory(body);
    }

    public Observable<MoodHistory> getMoodHistory() {
        // Requests with id 0 and size Integer.MAX_VALUE, meaning the whole history in one page.
        return getMoodHistory(0, Integer.MAX_VALUE);
    }


    /**
     * 表情 History 接口（分页）
     */
    public Observable<UserHistoryList> getPagingOfGpaiHistory(RequestMoodHistory requestMoodHistory) {
        return transform(getApiService().getPagingOfGpaiHistory(requestMoodHistory), false);
    }

    /**
     * Sets only the size, to Integer.MAX_VALUE, and leaves the id at RequestMoodHistory's default.
     */
    public Observable<UserHistoryList> getPagingOfGpaiHistory() {
        RequestMoodHistory requestMoodHistory = new RequestMoodHistory();

        requestMoodHistory.setSize(Integer.MAX_VALUE);
        return getPagingOfGpaiHistory(requestMoodHistory);
    }


    public Observable<List<User>> getSendFriendList() {
        return transform(getApiService().getSendFriendList(), true);
    }

    /**
     * force is forwarded as transform's flag, while the no-argument overload always passes true.
     * requestFriendList1 calls this one with false.
     */
    public Observable<List<User>> getSendFriendList(boolean force) {
        return transform(getApiService().getSendFriendList(), force);
    }


    /**
     * Copies only the color, motion, status, value and recommendation fields from the server user
     * onto the stored user and saves it, leaving every other stored field untouched. It then posts
     * the current time as a change signal and completes without emitting.
     */
    public Observable<Void> queryUserInfo() {
        // 请求用户数据，更新本地用户配置并通知
        return  transform(getApiService().queryUserInfo(), false).flatMap(new Function<User, ObservableSource<Void>>() {
            @Override
            public ObservableSource<Void> apply(User user) throws Exception {
                            // getMyUser must return a user here, because the copy below writes
                            // straight into it.
                            User myUser = UserHelp.getInstance().getMyUser();
                            myUser.setColor_id(user.getColor_id());
                            myUser.setColor_name(user.getColor_name());
                            myUser.setColor_value(user.getColor_value());
                            myUser.setMotion_id(user.getMotion_id());
                            myUser.setMotion_name(user.getMotion_name());
                            myUser.setStatus_id(user.getStatus_id());
                            myUser.setStatus_name(user.getStatus_name());
                            myUser.setDefault_value(user.getDefault_value());
                            myUser.setActual_value(user.getActual_value());
                            myUser.setRecommended(user.isRecommended());
                            myUser.setAllow_recommend(user.isAllow_recommend());
                            myUser.save();
                            // The posted value is a millisecond timestamp, so each update differs
                            // from the last and observers are always notified.
                            BaseApplication.getEventViewModel().getUserConfigUpdateEvent().postValue(System.currentTimeMillis());
                            return Observable.empty();

            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Void>>() {
            @Override
            public ObservableSource<? extends Void> apply(Throwable throwable) throws Exception {
                return  Observable.error(throwable);
            }
        }) ;

    }

    public Observable<Void> sendMood(ExpressionBean body) {
        return transform(getApiService().sendMood(body), true);
    }

    public Observable<Void> setRead(MoodDTO moodDTO) {
        RequestSetStatusRead requestSetStatusRead = new RequestSetStatusRead();
        // The ids field is a string, so the single mood id is converted, for example 42 becomes
        // "42".
        requestSetStatusRead.setIds(moodDTO.id + "");
        return transform(getApiService().setStatusRead(requestSetStatusRead), true);
    }


    /**
     * Asks the server for the named JSON resource, wrapping the name in a RequestSingleResource
     * body.
     */
    public Observable<ResponseFile> getSingleJson(String json) {

        RequestSingleResource requestSingleResource = new RequestSingleResource();
        requestSingleResource.setJson_name(json);
        return transform(getApiService().getSingleJson(requestSingleResource), false);
    }

    public Observable<Friend> getAddressBook(Map<String, Object> mobileJson) {
        return transform(getApiService().getAddressBook(mobileJson), false);
    }

    public Observable<Void> setRecommend(RecommendBean recommendBean) {
        return transform(getApiService().setRecommend(recommendBean), false);
    }

    public Observable<Void> blackRecommend(BlacklistBean blacklistBean) {
        return transform(getApiService().blackRecommend(blacklistBean), false);
    }

    public Observable<AmsS3Token> getS3Token() {
        return null;
    }

    public Observable<AWSResourceUpload> uploadAWSImageResource(String img_data, int bucket_id) {
        return null;
    }

    public Observable<AWSResourceUpload> uploadAWSVideoResource(String t_video_url) {
        return null;
    }


}
