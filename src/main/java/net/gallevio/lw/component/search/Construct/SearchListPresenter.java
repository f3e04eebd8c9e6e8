/*
 * Searches the phone contacts and friend lists by name or number, and runs an exact server-side
 * search for a single user. searchList takes the contact rows, merges the three friend lists
 * inherited from ListPresenter, and collects matches into a map keyed by phone number, so each
 * number appears once. searchSingleUser turns the server's Friend records into UserData rows in
 * listModel.dataListShow and reports the outcome through the view's callbacks. checkExist marks a
 * server result as present when its country code and number equal an entry from
 * listModel.getAddressData().
 */
package net.gallevio.lw.component.search.Construct;

import android.content.Context;
import android.text.TextUtils;

import com.example.adjust.LogCenter;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.component.userList.ListConstruct;
import net.gallevio.lw.component.userList.ListPresenter;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;

public class SearchListPresenter extends ListPresenter{

    /**
     * The view is stored again after super, and the friend request and contact load run at once,
     * so the presenter starts loading as soon as it is built.
     */
    public SearchListPresenter(Context context, ListConstruct.View view) {
        super(context,view);
        mView = view;
        requestFriendList();
        listModel.getPhoneList(context,null);

    }
    /**
     * 搜索用户
     * */
    public List<UserData> searchList(List<UserData> userData,String vStr) {
        // A null or empty query returns the caller's list unchanged, without marking any row or
        // dropping the user's own number.
        if (vStr==null||vStr.length()==0){
            return userData;
        }

        //定义一个新的集合数据
        List<UserData> allFriend = new ArrayList<>();
        // Accepted friends, requests sent and requests received are searched as one list, both for
        // the isSend mark and for the second pass below.
        allFriend.addAll(myfrineds);
        allFriend.addAll(myRequestFrineds);
        allFriend.addAll(requestFrineds);
        Map<String,UserData> searchMap = new HashMap<>();

        // 建立正则表达式
        Pattern vPattern = Pattern.compile(Pattern.quote(vStr+""));
        // The query is quoted, so "a.b" matches only the literal text a.b and not "axb", and
        // matching is case-sensitive. A row is checked against both its name and the string
        // listModel.getPhone gives for its number, and it can be stored twice under the same key.
        for (int i = 0; i<userData.size();i++){

            if (userData.get(i).phoneData!=null){

                //根据名称搜索
                if (vPattern.matcher(userData.get(i).phoneData.name).find()){

                    //保存搜索结果 如果是已经是好友的设置不显示加好友
                    for (int y= 0; y<allFriend.size();y++){
                        if (allFriend.get(y).phoneData!=null){
                            // This is a substring test on the friend's number, so a friend stored
                            // as 8612345 also marks a contact whose number is 12345.
                            if (allFriend.get(y).phoneData.phone.contains(userData.get(i).phoneData.phone)){
                                userData.get(i).isSend = true;
                            }
                        }
                    }

                    //添加到显示列表中
                    if (!userData.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile())){
                        // The user's own number is never added. Because the map is keyed by phone,
                        // a later contact with the same number replaces an earlier one.
                        userData.get(i).isExist=true;
                        searchMap.put(userData.get(i).phoneData.phone,userData.get(i));
                    }
                }

                //根据手机号搜索
                if (vPattern.matcher(listModel.getPhone(userData.get(i).phoneData.phone,context)).find()){

                    //如果是已经是好友的设置不显示加好友
                    for (int y= 0; y<allFriend.size();y++){
                        if (allFriend.get(y).phoneData!=null){
                            // Same friend check as the name branch, so a number match alone also
                            // sets isSend.
                            if (allFriend.get(y).phoneData.phone.contains(userData.get(i).phoneData.phone)){
                                userData.get(i).isSend = true;
                            }
                        }
                    }

                    //添加到显示列表中
                    if (!userData.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile())){
                        userData.get(i).isExist=true;
                        searchMap.put(userData.get(i).phoneData.phone,userData.get(i));
                    }
                }

            }
        }


        //好友搜索
        for (int i = 0; i<allFriend.size();i++){
            // Friend entries are searched too, so a friend who is not in the contacts can still
            // appear. Unlike the contact pass, this pass does not leave out the user's own number.
            if (allFriend.get(i).phoneData!=null){
                //根据名称搜索
                if (vPattern.matcher(allFriend.get(i).phoneData.name).find()){
                    // A contact row already stored under this number is kept, and the friend entry
                    // is ignored.
                    if (!searchMap.containsKey(allFriend.get(i).phoneData.phone)){
                        //再次添加到显示列表中
                        allFriend.get(i).isExist=true;
                        searchMap.put(allFriend.get(i).phoneData.phone,allFriend.get(i));
                    }

                }

                //根据手机号搜索
                if (vPattern.matcher(listModel.getPhone(allFriend.get(i).phoneData.phone,context)).find()){
                    if (!searchMap.containsKey(allFriend.get(i).phoneData.phone)){
                        //再次添加到显示列表中
                        allFriend.get(i).isExist=true;
                        searchMap.put(allFriend.get(i).phoneData.phone,allFriend.get(i));
                    }
                }
            }
        }

        // The result follows HashMap order, not the order of the input list.
        userData = new ArrayList<>(searchMap.values());

        return userData;
    }

    /**
     * Fills only the local first name, last name and photo that are empty, using the remote value
     * when that value is not empty. Local values that are already set are kept.
     */
    private void copyTo(GetPhoneList.PhoneData remote, GetPhoneList.PhoneData local){
        if (TextUtils.isEmpty(local.firstName)&&!TextUtils.isEmpty(remote.firstName)){
            local.firstName = remote.firstName;
        }
        if (TextUtils.isEmpty(local.lastName)&&!TextUtils.isEmpty(remote.lastName)){
            local.lastName = remote.lastName;
        }
        if (TextUtils.isEmpty(local.photoUri)&&!TextUtils.isEmpty(remote.photoUri)){
            local.photoUri = remote.photoUri;
        }
    }

    public void searchSingleUser(String userName){

        // Every result, including an empty one, is logged with the query, the hit count and the
        // LOGIN_FROM preference (or "-1" when it is not set).
        LightWidgetRepository.getInstance().searchSingleUser(userName).subscribe(new DefaultObserver<List<Friend>>() {

            @Override
            public void onNext(List<Friend> value) {
                // On no hits, dataListShow is not cleared, so the rows from the previous search
                // stay in the list that the view refreshes before it shows not-found.
                if (value.size()==0){
                    
                    LogCenter.preciseSearch(userName,"0"
                            ,SPUtil.getString(context, "LOGIN_FROM","-1"));
                    mView.notifyDataSetChanged();
                    mView.notFound();
                    return;
                }
                LogCenter.preciseSearch(userName
                        ,String.valueOf(value.size())
                        ,SPUtil.getString(context,"LOGIN_FROM","-1"));
                // Old rows are cleared only when there are results, so each successful search
                // replaces the list completely.
                listModel.dataListShow.clear();
                for (Friend friend:value){
                    UserData userData = new UserData();
                    GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                    // A result counts as existing only when its country code and mobile both equal
                    // one address-book entry exactly.
                    userData.isExist = checkExist(friend.getCountry_code(),friend.getMobile());
                    userData.cw_id = friend.getCw_id();
                    userData.is_self = friend.isIs_self();
                    phoneData.phone = friend.getMobile();
                    phoneData.firstName = friend.getFirst_name();
                    phoneData.lastName = friend.getLast_name();
                    phoneData.code = friend.getCountry_code();
                    // For example, first "Ana" and last "Li" give "Ana Li". Only name and phone
                    // are matched by searchList.
                    phoneData.name = friend.getFirst_name()+" "+friend.getLast_name();
                    phoneData.object = friend;
                    phoneData.photoUri = friend.getAvatar();
                    userData.phoneData = phoneData;
                    userData.friend_status = friend.getStatus();
                    userData.userID = friend.getUser_id();
                    userData.styles = "列表内容_加和删除好友";
                    listModel.dataListShow.add(userData);
                }
                // The count passed is the number of rows just built.
                mView.searchSuccess(listModel.dataListShow.size());
            }

            @Override
            public void onError(Throwable e) {
                // The fail callback runs first. Then a CustomResponseException with a non-empty
                // message shows that message, and any other error shows the network_error string.
                mView.searchFail();
                
                if (e != null && (e instanceof CustomResponseException)) {
                    CustomResponseException cre = (CustomResponseException) e;
                    String msg = cre.getMsg();
                    if (msg!=null && msg.length()>0){
                        mView.viewShowToasts(msg);
                    }else {
                        mView.viewShowToasts(context.getString(R.string.network_error));
                    }
                } else {
                    mView.viewShowToasts(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                
            }
        });
    }
    
    /**
     * Linear scan of the address data that stops at the first entry whose code and phone are both
     * equal. It returns false for an empty list.
     */
    public boolean checkExist(String countryCode,String mobile){
        List<UserData> userData = listModel.getAddressData();
        
        for(UserData data:userData){
            if (data.phoneData!=null){
                if (data.phoneData.code.equals(countryCode)&&data.phoneData.phone.equals(mobile)){
                    return true;
                }
                
            }
        }
        return false;
    }
}
