/*
 * Drives a friend-list screen: it asks the LightWidgetRepository singleton for the friend, sent
 * and received lists, flattens them into UserData rows and tells the view to redraw. Add, cancel,
 * remove and accept actions go back through the same repository. Each of these actions shows the
 * view's loading dialog first, and every completion callback dismisses it. Error callbacks turn
 * CustomResponseException codes and messages into toasts or a hint dialog. After a successful add
 * or cancel, requestFriendList runs again so the four public lists are rebuilt. When an add by
 * phone fails with code 10004, the row is kept in getLinkData, an invite link is fetched and the
 * SMS composer opens with that link.
 */
package net.gallevio.lw.component.userList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.example.adjust.LogCenter;
import com.google.gson.Gson;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BasePresenter;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.AddFriendBean;
import net.gallevio.lw.data.user.AnswerBean;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.QueryDataBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.IntentUtils;

public class ListPresenter extends BasePresenter<ListConstruct.View> {
    /**
     * Row whose invite SMS is pending. addFriend sets it on code 10004, and getLinkUrl's callbacks
     * read its phone number, so it must be set before getLinkUrl runs.
     */
    public UserData getLinkData=null;
    public CountyDataBean defaultCountry=null;
    /**
     * Callback that requestFriendList invokes once the request ends. On success it runs after the
     * lists are rebuilt, and it also runs on error, so callers can carry on either way.
     */
    public interface RequestList{
        void Next();
    }

    /**
     * Search text passed to the add-friend analytics events when buriedPointType is 0. It stays
     * null until the view calls setSearchWhat.
     */
    private String searchWhat;

    public String getSearchWhat() {
        return searchWhat;
    }

    public void setSearchWhat(String searchWhat) {
        this.searchWhat = searchWhat;
    }


    /**
     * Routes each emitted ResponseFriend1 into handleFriendResponse, the same rebuild path that
     * requestFriendList uses.
     */
    Observer<ResponseFriend1> responseFriend1Observer = new Observer<ResponseFriend1>() {
        @Override
        public void onChanged(ResponseFriend1 responseFriend1) {
            handleFriendResponse(responseFriend1);

        }
    };

    /**
     * Cancels the relation with userId. On error, a CustomResponseException with a non-empty
     * message shows that message, and any other failure shows the generic network error.
     */
    public void cancelFriend(int userId) {
        mView.viewShowLoadingDialog();
        LightWidgetRepository.getInstance().cancelFriend(userId)
                .subscribe(new FastCompeleteObserver() {
                    @Override
                    public void onError(Throwable e) {
                        mView.viewDismissDialogLoading();
                        if(e != null && e instanceof CustomResponseException) {
                            String msg = ((CustomResponseException) e).getMsg();
                            if (msg != null && msg.length() > 0) {
                                mView.viewShowToasts(msg);
                            } else {
                                mView.viewShowToasts(context.getString(R.string.network_error));
                            }
                        }else {
                            mView.viewShowToasts(context.getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.viewDismissDialogLoading();
                        mView.viewShowToasts(context.getString(R.string.succeed));
                        // Refetching rebuilds all four lists from the server, so the cancelled
                        // user's row reflects its new state.
                        requestFriendList();
                    }
                });
    }


    /**
     * Same error mapping as cancelFriend. On success only the toast is shown, and the lists keep
     * their old contents until the next requestFriendList.
     */
    public void removeFriend(int userId) {
        mView.viewShowLoadingDialog();
        LightWidgetRepository.getInstance().deleteFriend(userId)
                .subscribe(new FastCompeleteObserver() {
                    @Override
                    public void onError(Throwable e) {
                        mView.viewDismissDialogLoading();
                        if(e != null && e instanceof CustomResponseException) {
                            String msg = ((CustomResponseException) e).getMsg();
                            if (msg != null && msg.length() > 0) {
                                mView.viewShowToasts(msg);
                            } else {
                                mView.viewShowToasts(context.getString(R.string.network_error));
                            }
                        }else {
                            mView.viewShowToasts(context.getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.viewDismissDialogLoading();
                        mView.viewShowToasts(context.getString(R.string.succeed));
                    }
                });
    }

    /**
     * These four lists are rebuilt together by handleFriendResponse. serviceFriends is the other
     * three joined in the order friends, sent, received. They are public and mutated in place, so
     * any holder of these references sees the new contents when refreshAddress fires.
     */
    public List<UserData> myfrineds = new ArrayList<>();
    public List<UserData> myRequestFrineds = new ArrayList<>();
    public List<UserData> requestFrineds = new ArrayList<>();
    public List<UserData> serviceFriends = new ArrayList<>();

    /**
     * Clears all four lists first, so a repeated response replaces rows instead of appending them.
     * Each Friend becomes a UserData wrapping a PhoneData that keeps the Friend itself in object.
     * A null or empty sub-list adds nothing.
     */
    public void handleFriendResponse(ResponseFriend1 data) {
        serviceFriends.clear();
        myfrineds.clear();
        myRequestFrineds.clear();
        requestFrineds.clear();
        if (data.getFriends_list() != null && data.getFriends_list().size() > 0) {
            for (int i = 0; i < data.getFriends_list().size(); i++) {
                Friend friend = data.getFriends_list().get(i);
                UserData userData = new UserData();
                GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                phoneData.phone = friend.getMobile();
                phoneData.code = friend.getCountry_code();
                // String concatenation turns a null part into the text "null". For example, first
                // name "Ana" with a null last name gives "Ana null".
                phoneData.name = friend.getFirst_name() + " " + friend.getLast_name();
                phoneData.firstName = friend.getFirst_name();
                phoneData.lastName = friend.getLast_name();
                phoneData.object = friend;
                phoneData.photoUri = friend.getAvatar();
                phoneData.avatarBox = friend.getAvatar_box();
                phoneData.created_at = friend.getCreated_at();
                userData.phoneData = phoneData;
                // Status 3 marks rows from the friends list; sent rows get 1 and received rows get
                // 2 below. All three use the same style string, so friend_status is what tells
                // them apart.
                userData.friend_status = 3;
                userData.userID = friend.getUser_id();
                userData.styles = "列表内容_加和删除好友";
                myfrineds.add(userData);
            }

        }
        // Only the sent section gets a title row, and only when it has entries. The list is empty
        // here after clearing, so index 0 simply puts the title first. This row carries an icon
        // and list_title1 but no phoneData or userID.
        if (data.getSend_list() != null && data.getSend_list().size() > 0) {
            UserData userData1 = new UserData();
            userData1.styles = "列表分类标题";
            userData1.srcId = R.mipmap.ic_friend_request;
            userData1.title = context.getString(R.string.list_title1);
            myRequestFrineds.add(0, userData1);

            for (int i = 0; i < data.getSend_list().size(); i++) {
                Friend friend = data.getSend_list().get(i);
                UserData userData = new UserData();
                GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                phoneData.phone = friend.getMobile();
                phoneData.code = friend.getCountry_code();
                phoneData.name = friend.getFirst_name() + " " + friend.getLast_name();
                phoneData.firstName = friend.getFirst_name();
                phoneData.lastName = friend.getLast_name();
                phoneData.object = friend;
                // Assigning phoneData before its remaining fields are filled is fine, because
                // userData holds the same object reference.
                userData.phoneData = phoneData;

                phoneData.photoUri = friend.getAvatar();
                phoneData.avatarBox = friend.getAvatar_box();
                phoneData.created_at = friend.getCreated_at();
                userData.friend_status = 1;
                userData.userID = friend.getUser_id();
                userData.styles = "列表内容_加和删除好友";
                myRequestFrineds.add(userData);
            }
        }

        if (data.getReceive_list() != null && data.getReceive_list().size() > 0) {

            for (int i = 0; i < data.getReceive_list().size(); i++) {
                Friend friend = data.getReceive_list().get(i);
                UserData userData = new UserData();
                GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                phoneData.phone = friend.getMobile();
                phoneData.code = friend.getCountry_code();
                phoneData.name = friend.getFirst_name() + " " + friend.getLast_name();
                phoneData.firstName = friend.getFirst_name();
                phoneData.lastName = friend.getLast_name();
                phoneData.object = friend;
                userData.phoneData = phoneData;
                phoneData.photoUri = friend.getAvatar();
                phoneData.avatarBox = friend.getAvatar_box();
                phoneData.created_at = friend.getCreated_at();
                // The received section has no title row, so its rows follow directly after the
                // sent rows in serviceFriends.
                userData.friend_status = 2;
                userData.userID = friend.getUser_id();
                userData.styles = "列表内容_加和删除好友";
                requestFrineds.add(userData);

            }


        }
        // Example: 2 friends, 1 sent and 1 received give serviceFriends 5 entries: the two friend
        // rows, the sent title, the sent row, then the received row.
        serviceFriends.addAll(myfrineds);
        serviceFriends.addAll(myRequestFrineds);
        serviceFriends.addAll(requestFrineds);


        // The view is told to redraw only when one is attached; the lists are rebuilt either way.
        if (mView!=null){
            mView.refreshAddress();
        }
    }


    /**
     * On onNext the lists are rebuilt before the callback runs. On onError the lists keep the
     * previous response's rows, but the callback still runs and the view still redraws. onComplete
     * does nothing.
     */
    public void requestFriendList(RequestList callBack) {
        // 获取朋友列表
        LightWidgetRepository.getInstance().requestFriendList1(true)
                .subscribe(new DefaultObserver<ResponseFriend1>() {
                    @Override
                    public void onNext(ResponseFriend1 response) {
                        handleFriendResponse(response);
                        if (callBack!=null){
                            callBack.Next();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callBack!=null){
                            callBack.Next();
                        }
                        if (mView!=null){
                            mView.refreshAddress();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Overload without a callback, used after a successful add, add by cw id, or cancel.
     */
    public void requestFriendList() {
       requestFriendList(null);
    }



    /**
     * Sends a friend request by the row's cw_id when it has one, otherwise by mobile and
     * country_code, with one observer for both. Code 10001 shows the already-added toast and 10002
     * the exceed-number hint. Code 10004 starts the invite flow, and any other code shows the
     * server message or the network error. When buriedPointType is 0, the search fail or success
     * event is logged with searchWhat and the LOGIN_FROM preference, which defaults to "-1".
     */
    public void addFriend(UserData userData,String mobile, String country_code, int buriedPointType) {
        mView.viewShowLoadingDialog();
        // Recorded before the request, so it counts every attempt whatever the result.
        listModel.clickAddFriend();
        DefaultObserver observer = new DefaultObserver<String>() {
            @Override
            public void onNext(String o) {

            }

            @Override
            public void onError(Throwable e) {
                if(buriedPointType==0){
                    LogCenter.addSearchFail(getSearchWhat(), SPUtil.getString(context,"LOGIN_FROM","-1"));
                }
                if(e == null) {
                    mView.viewShowToasts(context.getString(R.string.network_error));
                } else
                if (e instanceof CustomResponseException) {
                    CustomResponseException customException = (CustomResponseException)e;
                    int code = customException.getCode();
                     if (code == 10001){
                        mView.viewShowToasts(context.getString(R.string.add_friend_error_already));
                        mView.viewDismissDialogLoading();
                    } else if (code == 10002){
                        mView.viewShowHint(context.getString(R.string.add_friend_error_exceed_number_1)
                                , context.getString(R.string.add_friend_error_exceed_number_2)
                                , context.getString(R.string.ok));
                         mView.viewDismissDialogLoading();
                    } else if (code == 10004){
                        // The loading dialog stays open here on purpose: getLinkUrl's callbacks
                        // dismiss it after the SMS composer is started.
                        getLinkData=userData;
                         getLinkUrl(mobile,country_code,context);
                         return;
                    }
                    else {

                         mView.viewDismissDialogLoading();
                         String msg = customException.getMsg();
                         if (msg != null && msg.length() > 0) {
                             mView.viewShowToasts(msg);
                         } else {
                             mView.viewShowToasts(context.getString(R.string.network_error));
                         }
                     }
                } else {
                    mView.viewDismissDialogLoading();
                    mView.viewShowToasts(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                mView.viewDismissDialogLoading();
                // Marking the row sent and redrawing updates this row at once, before the refetch
                // below replaces the lists.
                userData.isSend=true;
                mView.notifyDataSetChanged();
                if(buriedPointType==0){
                    LogCenter.addSearchSuccess(getSearchWhat(), SPUtil.getString(context,"LOGIN_FROM","-1"));
                }

                mView.viewShowToasts(context.getString(R.string.succeed));
                requestFriendList();
            }
        };
        // A non-empty cw_id takes priority over the phone number, even if mobile is also given.
        if (!TextUtils.isEmpty(userData.cw_id)) {//判断是否用cw_id加好友
            Log.d("addFriend", "cw_id:" + userData.cw_id);
            AddCWIDBean addCWIDBean = new AddCWIDBean();
            addCWIDBean.setCw_id(userData.cw_id);
            LightWidgetRepository.getInstance().addFriendCwid(addCWIDBean)
                    .subscribe(observer);
        } else {
            Log.d("addFriend", "mobile:" + mobile + ",country_code:" + country_code);
            AddFriendBean addFriendBean = new AddFriendBean();
            addFriendBean.setMobile(mobile);
            addFriendBean.setCountry_code(country_code);
            LightWidgetRepository.getInstance().addFriendPhone(addFriendBean)
                    .subscribe(observer);
        }
    }

    /**
     * Same flow as addFriend but always by the given cwid. Code 10004 only closes the dialog, with
     * no toast and no invite SMS, because this path has no phone number to invite.
     */
    public void addFriendCwid(UserData userData,String cwid, int buriedPointType) {
        mView.viewShowLoadingDialog();
        listModel.clickAddFriend();
        Log.d("addFriend", "cwid:" + cwid);
        AddCWIDBean addCWIDBean = new AddCWIDBean();
        addCWIDBean.setCw_id(cwid);
        DefaultObserver<String> observer = new DefaultObserver<String>() {
            @Override
            public void onNext(String o) {

            }

            @Override
            public void onError(Throwable e) {
                if(buriedPointType==0){
                    LogCenter.addSearchFail(getSearchWhat(), SPUtil.getString(context,"LOGIN_FROM","-1"));
                }
                if(e == null) {
                    mView.viewShowToasts(context.getString(R.string.network_error));
                } else
                if (e instanceof CustomResponseException) {
                    CustomResponseException customException = (CustomResponseException)e;
                    int code = customException.getCode();
                    if (code == 10001){
                        mView.viewShowToasts(context.getString(R.string.add_friend_error_already));
                        mView.viewDismissDialogLoading();
                    } else if (code == 10002){
                        mView.viewShowHint(context.getString(R.string.add_friend_error_exceed_number_1)
                                , context.getString(R.string.add_friend_error_exceed_number_2)
                                , context.getString(R.string.ok));
                        mView.viewDismissDialogLoading();
                    }else if (code == 10004){
                        mView.viewDismissDialogLoading();
                        return;
                    } else {

                        mView.viewDismissDialogLoading();
                        String msg = customException.getMsg();
                        if (msg != null && msg.length() > 0) {
                            mView.viewShowToasts(msg);
                        } else {
                            mView.viewShowToasts(context.getString(R.string.network_error));
                        }
                    }
                } else {
                    mView.viewDismissDialogLoading();
                    mView.viewShowToasts(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                mView.viewDismissDialogLoading();
                userData.isSend=true;
                mView.notifyDataSetChanged();
                if(buriedPointType==0){
                    LogCenter.addSearchSuccess(getSearchWhat(), SPUtil.getString(context,"LOGIN_FROM","-1"));
                }

                mView.viewShowToasts(context.getString(R.string.succeed));
                requestFriendList();
            }
        };
        LightWidgetRepository.getInstance().addFriendCwid(addCWIDBean)
                .subscribe(observer);

    }



    /**
     * Used to resolve strings, read preferences and start the SMS intent.
     */
    public Context context;
    public ListModel listModel;
    public GetPhoneList getPhoneList;

    /**
     * The context is cast to Activity for GetPhoneList, so passing any other Context throws
     * ClassCastException.
     */
    public ListPresenter(Context context, ListConstruct.View mView) {
        this.context = context;
        this.mView = mView;
        listModel = new ListModel(context);
        getPhoneList = new GetPhoneList((Activity) context);


    }

    /**
     * Asks the repository for an Invite link, with query_data carrying the country code and the
     * phone number. Whether the request succeeds, returns null or fails, an SMS is opened and the
     * loading dialog left open by addFriend is dismissed.
     */
    public void getLinkUrl(String mobile,String countryCode,Context context){
        Map<String, Object> params = new HashMap<>();
        QueryDataBean queryDataBean1 = new QueryDataBean();
        QueryDataBean queryDataBean2 = new QueryDataBean();
        queryDataBean1.setKey("country_code");
        queryDataBean1.setValue(countryCode);
        queryDataBean2.setKey("phone_number");
        queryDataBean2.setValue(mobile);

        List<QueryDataBean> queryDatas =new ArrayList<>();
        queryDatas.add(queryDataBean1);
        queryDatas.add(queryDataBean2);
        // query_data is sent as one JSON string holding an array of two key/value beans, country
        // code first and phone number second.
        String json = new Gson().toJson(queryDatas);
        params.put("type", "Invite");
        params.put("query_data",json );
        LightWidgetRepository.getInstance().getUserLink(params)
                .subscribe(new DefaultObserver<LinkBean>() {

                    @Override
                    public void onNext(LinkBean value) {
                        // With the view gone, the callback neither sends the SMS nor touches the
                        // dialog.
                        if (mView == null) {
                            // view has been detached
                            return;
                        }
                        if(value!=null){
                            // The SMS goes to getLinkData's phone, not to the mobile argument, so
                            // the two are expected to be the same number.
                            sendSMS(getLinkData.phoneData.phone, value.getLink(), context);
                        }else {
                            // A null response falls back to the fixed download link, and so does
                            // the error path below.
                            sendSMS(getLinkData.phoneData.phone, "https://app-links.example/download", context);
                        }
                        mView.viewDismissDialogLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            // view has been detached
                            return;
                        }
                        e.printStackTrace();
                        sendSMS(getLinkData.phoneData.phone, "https://app-links.example/download", context);
                        mView.viewDismissDialogLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * The name parameter holds the link text. It is formatted with Locale.US into the send_sms
     * template, and the composer opens through an ACTION_SENDTO smsto: URI with the text in the
     * sms_body extra. An empty Bundle is logged as the invite event before anything else.
     */
    private void sendSMS(String mobile, String name, Context context) {
        Bundle bundle = new Bundle();
        LogCenter.sendInviteMessage(bundle);
        String msg = String.format(Locale.US, context.getString(R.string.send_sms), name);
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent sendIt = new Intent(Intent.ACTION_SENDTO, uri);
        sendIt.putExtra("sms_body", msg);
        IntentUtils.startByIntent(context, sendIt);
    }


    /**
     * Accepts userId's request, with is_allow set to true. Codes 10001 and 10002 are handled as in
     * addFriend. Other server codes show the message only when it is non-empty. On success the
     * accept event is logged and a toast is shown, but the lists are not refetched here.
     */
    public void answerFriend(int userId) {
        mView.viewShowLoadingDialog();
        AnswerBean answerBean = new AnswerBean();
        answerBean.setIs_allow(true);
        answerBean.setUser_id(userId);
        LightWidgetRepository.getInstance().answerFriend1(answerBean)
                .subscribe(new FastCompeleteObserver() {
                    @Override
                    public void onError(Throwable e) {
                         mView.viewDismissDialogLoading();
                         if(e != null && e instanceof CustomResponseException) {
                            CustomResponseException customException = (CustomResponseException)e;
                            int code = customException.getCode();
                            if (code == 10001){
                                mView.viewShowToasts(context.getString(R.string.add_friend_error_already));
                            } else if (code == 10002){
                                mView.viewShowHint(context.getString(R.string.add_friend_error_exceed_number_1)
                                        , context.getString(R.string.add_friend_error_exceed_number_2)
                                        , context.getString(R.string.ok));
                            } else {
                                String msg = customException.getMsg();
                                if (msg != null && msg.length() > 0) {
                                    mView.viewShowToasts(msg);
                                }
                            }
                        } else {
                            mView.viewShowToasts(context.getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.viewDismissDialogLoading();
                        //信息上报
                        Bundle bundle = new Bundle();
                        LogCenter.acceptFriendSuccess(bundle);
                        mView.viewShowToasts(context.getString(R.string.succeed));
                    }
                });
    }
}
