/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method maps to one path under
 * /api or /gapi and returns an RxJava Observable of a BaseEntity wrapper. With Retrofit's RxJava
 * adapter, the call is made when the Observable is subscribed, not when the method is invoked.
 * Arguments reach the server in one of several ways: @Query for query strings, @Field or @FieldMap
 * for form-encoded POSTs, @Body for objects serialized by the configured converter, @Part for
 * multipart uploads, and @HeaderMap for headers. @Tag is the exception: it only attaches data to
 * the request.
 */
package net.gallevio.lw.data.repository.request.services;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.gallevio.lw.component.appUptade.VersionBean;
import net.gallevio.lw.component.loginN.bean.CodeBean;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.component.reward.bean.UseBean;
import net.gallevio.lw.constants.abtest.bean.AbTestBean;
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
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.entity.response.PropInfo;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.entity.response.RecommandResponseData;
import net.gallevio.lw.data.entity.response.ResponseFile;
import net.gallevio.lw.data.entity.response.ResponseMotionResource;
import net.gallevio.lw.data.entity.response.ResponseUploadVideo;
import net.gallevio.lw.data.entity.response.RewardCenterPropInfo;
import net.gallevio.lw.data.entity.response.UserHistoryList;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.AddFriendBean;
import net.gallevio.lw.data.user.AnswerBean;
import net.gallevio.lw.data.user.CountyDataBean;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.LoginRequestBean;
import net.gallevio.lw.data.user.MaxBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface LightWidgetService {


    /**
     * The phone number, code and country code all travel as query parameters on a GET, and the
     * validated User comes back.
     */
    @GET("/api/v1/validate/phone")
    Observable<BaseEntity<User>> validatePhone(@Query("mobile") String mobile, @Query("vcode") String vcode, @Query("country_code") String countryCode);


    /**
     * This path is the same as getSmsCode1's. The two differ only in how the data payload is
     * parsed: a String here, a CodeBean there.
     */
    @GET("/api/v1/getvcode")
    Observable<BaseEntity<String>> getSmsCode(@Query("mobile") String mobile, @Query("country_code") String countryCode);


    @GET("/api/v1/getvcode")
    Observable<BaseEntity<CodeBean>> getSmsCode1(@Query("mobile") String mobile, @Query("country_code") String countryCode);


    /**
     * 刷新应用的A/B测试信息列表
     */
    @GET("/gapi/v1/app/ab/test/list")
    Observable<BaseEntity<List<AbTestBean>>> getAbtest();

    /**
     * Works like getAbtest but is scoped by a uuid query parameter.
     */
    @GET("/gapi/v1/app/ab/test/list/by/uuid")
    Observable<BaseEntity<List<AbTestBean>>> abTest(@Query("uuid") String uuid);


    /**
     * Returns the CountyDataBean from net.gallevio.lw.data, a different class from the one
     * getCountryList returns.
     */
    @GET("/api/v1/ip/details")
    Observable<BaseEntity<net.gallevio.lw.data.CountyDataBean>> ipToCountry();


    @GET("/api/v1/country/details")
    Observable<BaseEntity<List<CountyDataBean>>> getCountryList();


    /**
     * With a Void payload, only the BaseEntity envelope carries anything useful to the caller.
     */
    @POST("/gapi/v1/pay/checkout_transaction_id")
    Observable<BaseEntity<Void>> checkTrade(@Body RequestCheckTrade requestCheckTrade);


    @POST("/gapi/v1/user/friend/add/answer")
    Observable<BaseEntity<String>> answerFriend1(@Body AnswerBean answerBean);


    @GET("/gapi/v1/user/friend/agg/list")
    Observable<BaseEntity<ResponseFriend1>> requestFriendList1();


    /**
     * kw is sent as one query parameter. The result is a list, so a search may return several
     * users or none.
     */
    @GET("/gapi/v1/user/info/by/cwid/or/phone")
    Observable<BaseEntity<List<Friend>>> searchSingleUser(@Query("kw") String kw);

    @POST("/gapi/v1/user/friend/add/by/cwid")
    Observable<BaseEntity<String>> addFriendCwid(@Body AddCWIDBean addCWIDBean);

    @POST("/gapi/v1/user/friend/add/by/phone")
    Observable<BaseEntity<String>> addFriendPhone(@Body AddFriendBean addFriendBean);

    @FormUrlEncoded
    @POST("/gapi/v1/user/add/cwid")
    Observable<BaseEntity<String>> setCwid(@Field("cw_id") String cwId);

    @GET("/gapi/v1/mood/get_json_resources")
    Observable<BaseEntity<ResponseMotionResource>> checkVersion();

    @POST("/gapi/v1/mood/get_one_json")
    Observable<BaseEntity<ResponseFile>> getSingleJson(@Body RequestSingleResource SingleResource);

    @GET("/gapi/v2/user/recommend/list")
    Observable<BaseEntity<RecommandResponseData>> getRecommandList(@Tag RequestRecommandList requestRecommandList);

    @GET("/gapi/v1/mood/get_mood_list")
    Observable<BaseEntity<ReEmoticonProductListResource>> getMoodList();


    /**
     * This is the first of three sendImage overloads. It posts only image_id as a form field to
     * /api. The next one adds to_uid_list on a /gapi path, and the third sends a serialized body
     * to that same /gapi path.
     */
    @FormUrlEncoded
    @POST("/api/v1/photo/send")
    Observable<BaseEntity<Void>> sendImage(@Field("image_id") int imageId);


    /**
     * friendIds is sent as a single string field, so joining several ids is up to the caller.
     */
    @FormUrlEncoded
    @POST("/gapi/v1/user/friend/photo/send")
    Observable<BaseEntity<Void>> sendImage(@Field("image_id") int imageId, @Field("to_uid_list") String friendIds);

    @POST("/gapi/v1/user/friend/photo/send")
    Observable<BaseEntity<Void>> sendImage(@Body RequestImageUpload requestSendImage);


    @GET("/api/v1/user/file/history")
    Observable<BaseEntity<UserHistoryList>> getHistory();


    @FormUrlEncoded
    @POST("/api/v1/photo/delete")
    Observable<BaseEntity<String>> deleteHistory(@Field("image_id") int imageId);


    /**
     * The int image id is sent as a decimal query parameter.
     */
    @GET("/gapi/v1/photo/get_merge_users")
    Observable<BaseEntity<List<User>>> getMergeUsers(@Query("image_id") int imageId);


    @POST("/gapi/v1/photo/set_be_merge")
    Observable<BaseEntity<Void>> setBeMerge(@Body RequestSetBeMerge requestSetBeMerge);

    /**
     * The request and response types match sendValidationCode below; only the path differs.
     */
    @POST("/gapi/v2/auth/phone/send_validation")
    Observable<BaseEntity<CodeBean>> sendValidateCode(@Body CodeRequestBean codeRequestBean);

    @POST("/gapi/v2/auth/phone/send_validation_code")
    Observable<BaseEntity<CodeBean>> sendValidationCode(@Body CodeRequestBean codeRequestBean);

    @POST("/gapi/v2/auth/phone/login")
    Observable<BaseEntity<User>> phoneLogin(@Body LoginRequestBean loginRequestBean);


    /**
     * Like phoneLogin and loginBySnapchat, this returns the User as the login result.
     */
    @POST("/gapi/v2/auth/firebase/login")
    Observable<BaseEntity<User>> getTokenByFirebase(@Body RequestIdToken requestIdToken);

    @POST("/gapi/v2/auth/snapchat/login")
    Observable<BaseEntity<User>> loginBySnapchat(@Body RequestSnapchatLogin snapchatLogin);


    /**
     * A POST with no parameters, so no request body is declared.
     */
    @POST("/gapi/v1/auth/logout")
    Observable<BaseEntity<String>> logout();

    @POST("/gapi/v1/user/info")
    Observable<BaseEntity<Void>> modifyInfo(@Body RequestInfo requestInfo);


    /**
     * getUse posts to this same path, but with a UseBean body and a String payload.
     */
    @POST("/gapi/v2/prop/use")
    Observable<BaseEntity<Void>> useProp(@Body RequestUserProp requestUserProp);


    @POST("/gapi/v1/prop/use/avatar")
    Observable<BaseEntity<Void>> useAvatar(@Body RequestUserProp requestUserProp);


    @POST("/gapi/v1/user/fcm")
    Observable<BaseEntity<Void>> postFcm(@Body RequestFcmToken requestFcmToken);


    /**
     * Takes no arguments and sends a POST without a declared body.
     */
    @POST("/gapi/v1/user/fcm/reset_badge_count")
    Observable<BaseEntity<Void>> resetBandageCount();


    @Multipart
    @POST("/gapi/v1/upload/video")
    Observable<BaseEntity<ResponseUploadVideo>> uploadVideo(@Part List<MultipartBody.Part> files);


    /**
     * Returns one ImageUploadResponse per item in the list the server sends back.
     */
    @Multipart
    @POST("/api/v1/upload/photo")
    Observable<BaseEntity<List<ImageUploadResponse>>> uploadImage(@Part List<MultipartBody.Part> files);


    /**
     * Annotation order does not matter to Retrofit; this behaves like the other form-encoded
     * POSTs.
     */
    @POST("/api/v1/upload/avatar")
    @FormUrlEncoded
    Observable<BaseEntity<Void>> uploadAvatar(@Field("image_url") String imageUrl);


    @GET("/gapi/v1/version/upgrades")
    Observable<BaseEntity<VersionBean>> getUpdatesInfo();


    @GET("/gapi/v1/prop/list/new")
    Observable<BaseEntity<PropInfo>> getPropList();

    @GET("/gapi/v1/prop/list")
    Observable<BaseEntity<List<RewardBean>>> getRewardList();

    @GET("/gapi/v1/prop/reward/list")
    Observable<BaseEntity<List<RewardCenterPropInfo>>> getRewardArray();

    /**
     * Shares its path with useProp, which uses a different body type and a Void payload.
     */
    @POST("/gapi/v2/prop/use")
    Observable<BaseEntity<String>> getUse(@Body UseBean useBean);


    /**
     * The v1 user-info GET. queryUserInfo below calls the v2 path and parses the same User type.
     */
    @GET("/gapi/v1/user/info")
    Observable<BaseEntity<User>> getUserByToken();


    @GET("/gapi/v2/user/info")
    Observable<BaseEntity<User>> queryUserInfo();


    @FormUrlEncoded
    @POST("/api/v1/user/step")
    Observable<BaseEntity<String>> saveStep(@Field("step") String step);

    @GET("/gapi/v1/user/file/history")
    Observable<BaseEntity<UserHistoryList>> getGapiHistory();

    /**
     * The same RequestMoodHistory type is also the body of getMoodHistory.
     */
    @POST("/gapi/v2/user/file/history/by/image_id")
    Observable<BaseEntity<UserHistoryList>> getPagingOfGpaiHistory(@Body RequestMoodHistory requestMoodHistory);


    @GET("/api/v1/user/contact/list")
    Observable<BaseEntity<ResponseFriend>> friendList();


    @GET("/gapi/v1/mood/get_mood_send_friends")
    Observable<BaseEntity<List<User>>> getSendFriendList();

    /**
     * type is sent as an int query parameter, and its meaning is defined by the server.
     */
    @GET("/api/v1/user/contact_request/list")
    Observable<BaseEntity<ResponseFriend>> requestFriendList(@Query("type") int type);


    /**
     * Both ids travel as form fields in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/contact_request/answer")
    Observable<BaseEntity<String>> answerFriend(@Field("contact_user_id") int userId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/api/v1/user/contact/add")
    Observable<BaseEntity<Void>> addFriend(@Field("mobile") String mobile, @Field("country_code") String countryCode);

    @FormUrlEncoded
    @POST("/api/v1/user/contact_request/delete")
    Observable<BaseEntity<String>> cancelFriend(@Field("contact_user_id") int userId);


    @FormUrlEncoded
    @POST("/api/v1/user/contact/delete")
    Observable<BaseEntity<String>> deleteFriend(@Field("contact_user_id") int userId);


    @FormUrlEncoded
    @POST("/api/v1/user/info")
    Observable<BaseEntity<Void>> addUserData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/gapi/v1/firebase/make/invitation/link/tmp")
    Observable<BaseEntity<LinkBean>> getUserLink(@FieldMap Map<String, Object> params);

    /**
     * The phone list must already be flattened into the map entries; the method sends them as
     * plain form fields.
     */
    @FormUrlEncoded
    @POST("/gapi/v1/user/friend/registered/user/list/by/phone/list")
    Observable<BaseEntity<List<Friend>>> updatePhoneList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/gapi/v1/user/friend/recommend/user/by/address/book")
    Observable<BaseEntity<Friend>> getAddressBook(@FieldMap Map<String, Object> params);

    /**
     * Both recommendation calls post a serialized object and expect no data back.
     */
    @POST("/gapi/v1/user/friend/reject/recommend")
    Observable<BaseEntity<Void>> blackRecommend(@Body BlacklistBean blacklistBean);

    @POST("/gapi/v1/user/set/recommend")
    Observable<BaseEntity<Void>> setRecommend(@Body RecommendBean recommendBean);



    /**
     * 获取推荐列表
     *
     * @return 返回推荐信息
     */
    @GET("/gapi/v2/user/recommend/list")
    Observable<BaseEntity<RecommandResponseData>> getRecommandList(@HeaderMap Map<String, String> map);

    /**
     * 获取推荐列表的数据
     *
     * @return 返回推荐信息
     */
    @GET("/api/v3/user/recommend/list")
    Observable<BaseEntity<RecommandResponseData>> getRecommandListv3(@HeaderMap Map<String, String> map);


    /**
     * 获取表情历史
     */
    @POST("/gapi/v1/mood/get_mood_histories")
    Observable<BaseEntity<MoodHistory>> getMoodHistory(@Body RequestMoodHistory requestMoodHistory);


    /**
     * The ExpressionBean is serialized as the whole JSON-style body by the configured converter.
     */
    @POST("/gapi/v1/mood/send_mood")
    Observable<BaseEntity<Void>> sendMood(@Body ExpressionBean body);


    /**
     * Marks mood history entries as read; the server defines which entries RequestSetStatusRead
     * selects.
     */
    @POST("/gapi/v1/mood/update_mood_history_state")
    Observable<BaseEntity<Void>> setStatusRead(@Body RequestSetStatusRead requestSetStatusRead);


    /**
     * 获取广告列表
     */
    @GET("/gapi/v1/ad/list")
    Observable<BaseEntity<List<AdBean>>> getAdList(@Query("location") int location);


    /**
     * 获取好友上限
     */
    @GET("/gapi/v1/admin/config/friends/max")
    Observable<BaseEntity<MaxBean>> getMax();

}
