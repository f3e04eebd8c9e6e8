/*
 * Supports the guide screen shown after login. It fetches the remaining friend quota and ad rows
 * from LightWidgetRepository and pushes them to the view, builds invite-link requests, and decides
 * whether to show a notification prompt. Its main data path is getPhoneList: it loads device
 * contacts, keeps only parseable mobile numbers, regroups them by first letter, marks those that
 * match the caller's friends and prepends a header row. It leaves the result in the public
 * showList field and then signals getPhoneSuccess. The async callbacks check mView before touching
 * the view, so results that arrive after detach are dropped.
 */
package net.gallevio.lw.component.loginGuide;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.example.adjust.LogCenter;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Observable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BasePresenter;
import net.gallevio.lw.component.addressBook.Construct.AddressModel;
import net.gallevio.lw.component.addressBook.Model.CharacterParser;
import net.gallevio.lw.component.addressBook.Model.CharaterEntity;
import net.gallevio.lw.component.loginGuide.Construct.LoginGuideConstruct;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.component.userList.ListModel;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.AdBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.MaxBean;
import net.gallevio.lw.data.user.QueryDataBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;

public class LoginGuidePresenter extends BasePresenter<LoginGuideConstruct.View> {
    /**
     * Contact rows searched by checkExist and exposed through getContactDate.
     */
    private List<UserData> contactDate = new ArrayList<>();
    /**
     * The view reads this after getPhoneSuccess. Each successful getPhoneList replaces it with a
     * new list rather than appending, so older references keep the previous rows.
     */
    public  List<UserData> showList = new ArrayList<>();
    private Context context;
    private AddressModel addressModel;
    public LoginGuidePresenter(Context context){
        this.context = context;
        addressModel = new AddressModel(context);
    }

    public void copy(String content) {
        if (content == null || content.equals("")) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText(null, content);
        //添加ClipData对象到剪切板中
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Linear scan for a row whose phoneData matches both country code and number as exact strings.
     * A null or empty list, or rows without phoneData, give false, and "+1" does not match "1".
     */
    public boolean isExist(List<UserData> list, String code, String phone) {
        if (list != null && list.size() > 0) {
            for (UserData userData : list) {
                if (userData.phoneData != null) {
                    if (userData.phoneData.code.equals(code) && userData.phoneData.phone.equals(phone)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public List<UserData> getContactDate() {
        return contactDate;
    }

    /**
     * Same exact-string match as isExist, but against contactDate; no normalisation is done, so
     * the formatting must agree.
     */
    public boolean checkExist(String countryCode, String number) {
        for (UserData t: contactDate) {
            if (t.phoneData != null) {
                if (t.phoneData.code.equals(countryCode) &&
                        t.phoneData.phone.equals(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the invite request from the logged-in user: type "Invite", plus query_data holding a
     * Gson JSON array of two key/value beans, country_code first and phone_number second. The
     * repository's Observable is returned as is, so the caller chooses threading and subscribes.
     */
    public Observable<LinkBean> getInviteLink() {
        User myUser = UserHelp.getInstance().getMyUser();
        Map<String, Object> query_data_map = new HashMap<>();
        QueryDataBean countryCode = new QueryDataBean();
        QueryDataBean number = new QueryDataBean();
        countryCode.setKey("country_code");
        countryCode.setValue(myUser.getCountry_code());
        number.setKey("phone_number");
        number.setValue(myUser.getMobile());
        List<QueryDataBean> queryDataBeans = new ArrayList<>();
        queryDataBeans.add(countryCode);
        queryDataBeans.add(number);
        query_data_map.put("type", "Invite");
        query_data_map.put("query_data", new Gson().toJson(queryDataBeans));
        return LightWidgetRepository.getInstance().getUserLink(query_data_map);
    }

    public void getMaxCount() {
        // No scheduler is set here, so the callbacks run on whatever thread the repository's
        // Observable emits on.
        LightWidgetRepository.getInstance().getMax().subscribe(new DefaultObserver<MaxBean>() {

            @Override
            public void onNext(MaxBean value) {
                if (mView != null) {
                    // Remaining slots are max_count minus now_count, floored at zero and sent as a
                    // string. For example, max 20 and now 23 gives -3, shown as "0"; max 20 and
                    // now 5 gives "15".
                    int last = value.getMax_count() - value.getNow_count();
                    if(last < 0){
                        last = 0;
                    }
                    String max = last + "";
                    mView.showFriendMax(max);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getAdList() {
        Log.d("initStyles", "getAdList");
        LightWidgetRepository.getInstance().getAdList(1)
                .subscribe(new DefaultObserver<List<AdBean>>() {
                    @Override
                    public void onNext(List<AdBean> adBeans) {
                        if (mView != null) {
                            // getFriendList is requested on both success and error, before any ad
                            // handling, so the friend list loads whether or not ads arrive. adList
                            // is called only when at least one ad came back.
                            mView.getFriendList();
                            if (adBeans.size() > 0) {
                                List<UserData> list = new ArrayList<>();
                                for (AdBean bean: adBeans) {
                                    UserData userData = new UserData();
                                    userData.setAdBean(bean);
                                    // Each ad becomes its own UserData row carrying the AdBean and
                                    // a fixed styles tag.
                                    userData.styles = "\u597d\u53cb\u5217\u8868\u5e7f\u544a";
                                    list.add(userData);
                                }
                                mView.adList(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getFriendList();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void load() {
        // Both subscription and observation run on the io scheduler, and this presenter does
        // nothing with the response.
        LightWidgetRepository.getInstance().requestFriendList1(true).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new FastObserver<ResponseFriend1>() {
            @Override
            public void _onNext(ResponseFriend1 t) {
            }
        });
    }

    public void setNotification(boolean isMain) {
        // The dialog appears only when the pushReminder A/B flag is on and isOpenNotification
        // reports false. For non-main callers the show time is saved, and isOpenNotification later
        // uses it to suppress prompts. Main callers neither write nor read that timestamp.
        if (AbTest.getInstance().pushReminder() &&!isOpenNotification(isMain)) {
            LogCenter.NotificationReminderShow();
            mView.showNotificationDialog();
            // 记录一下三天之内不再弹
            if (!isMain)
                SPUtil.put(BaseApplication.getInstance().getApplicationContext(), "last_time_open_notification", Long.valueOf(System.currentTimeMillis()));
        }
    }

    public boolean isOpenNotification(boolean isMain) {
        // 259200000 ms is 3 × 24 × 3600 × 1000, so a reminder saved at time T suppresses prompts
        // until T + 259200000. The default of 0 means no reminder has been saved; the gap is then
        // huge and the system setting decides.
        Long lastTime = (Long) SPUtil.get(BaseApplication.getInstance().getApplicationContext(), "last_time_open_notification", Long.valueOf(0L));
        Long currentTime = System.currentTimeMillis();
        // within three days of the last reminder, treat notifications as open
        if (!isMain && (currentTime - lastTime) < 259200000L)
            return true;
        // Otherwise the answer is the system's per-app notification switch, read through
        // NotificationManagerCompat.
        Context context = BaseApplication.getInstance().getApplicationContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Opens the system app-details settings page for this package, where notifications can be
     * turned on, starting it from the presenter's own context.
     */
    public void openNotification() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getApplicationContext().getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Loads device contacts through AddressModel and rebuilds showList in doSuccess; myfrineds is
     * the list of existing friends used to mark matches. The view gets getPhoneSuccess on both
     * success and failure, so it cannot assume showList changed.
     */
    public void getPhoneList(List<UserData> myfrineds) {
        addressModel.getPhoneList(context, new ListModel.LoadDataListener() {
            @Override
            public void doSuccess(List<UserData> datas) {
                List<UserData> t1 = new ArrayList<>();
                for (UserData datas1: datas) {
                    GetPhoneList.PhoneData data = datas1.phoneData;
                    if (data != null) {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        try {
                            // The default country code comes from the device locale's region, and
                            // a digit-only contact code overrides it. That code is mapped back to
                            // a region for parsing, so a contact stored with code "44" is parsed
                            // as a UK number wherever the device is set.
                            int code = phoneUtil.getCountryCodeForRegion(Locale.getDefault().getCountry());

                            if (!data.code.equals("") && TextUtils.isDigitsOnly(data.code)){
                                code = Integer.parseInt(data.code);
                            }
                            String regionCode = phoneUtil.getRegionCodeForCountryCode(code);
                            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(data.phone, regionCode);
                            PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
                            // Only MOBILE or FIXED_LINE_OR_MOBILE numbers survive; landlines and
                            // other types are left out of the list.
                            if (!(PhoneNumberUtil.PhoneNumberType.MOBILE == numberType || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == numberType)) {
                                continue;
                            }
                            // Under code "1", an 11-digit number starting with 1 loses that
                            // leading digit and keeps ten. This edits the contact's PhoneData in
                            // place.
                            if (data.code.equals("1") && data.phone.startsWith("1") && data.phone.length() == 11) {
                                data.phone = data.phone.substring(1);
                            }
                        } catch (NumberParseException e) {
                            e.printStackTrace();
                            continue;
                        }
                        // Rows that are kept are flagged as coming from the address book.
                        datas1.phoneData.isAddressBook = true;
                        t1.add(datas1);
                    }
                }
                showList = t1;
                // collectData reorders showList in place. It runs before friends are marked and
                // before the header is inserted, which keeps the header at index 0.
                collectData(showList);

                setShowListValue(myfrineds);

                // The header row is added only when at least one contact remains; with none,
                // showList stays empty.
                if (showList.size() > 0) {
                    UserData userData = new UserData();
                    userData.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
                    userData.srcId = R.mipmap.ic_contacts;
                    userData.title = context.getString(R.string.contacts);
                    showList.add(0, userData);
                }

                if (mView != null) {
                    mView.getPhoneSuccess();
                }
            }

            @Override
            public void doFailed(String reason) {
                if (mView != null) {
                    mView.getPhoneSuccess();
                }
            }
        });
    }

    /**
     * Does nothing when my is empty, so rows keep whatever friend_status and isExist they already
     * had. Otherwise every contact row with phoneData is reset to friend_status 0 and isExist
     * true. It is then set to 3, with that friend's userID, when a friend has the same number and
     * code; if several friends match, the last one's userID wins.
     */
    public void setShowListValue(List<UserData> my) {
        if (my.size() == 0) {
            return;
        }
        for (UserData userData: showList) {
            GetPhoneList.PhoneData data = userData.phoneData;
            if (data != null) {
                userData.friend_status = 0;
                userData.isExist = true;
                for (UserData data1: my) {
                    if (data1.phoneData != null && data != null) {
                        if (data.phone.equals(data1.phoneData.phone) && data1.phoneData.code.equals(data.code)) {
                            userData.friend_status = 3;
                            userData.userID = data1.userID;
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups rows by the uppercased first character of getSelling applied to the contact name,
     * then rewrites the same list with the groups laid end to end. For example, spellings starting
     * "b" and "B" share group "B". Rows keep their original order within a group; the order of
     * groups follows ArrayMap's internal key order, not insertion order.
     */
    private void collectData(List datas) {
        List<CharaterEntity> entities = new ArrayList<>();
        Map<String, List<UserData>> map = new ArrayMap<>();
        for (int i = 0; i < datas.size(); i++) {
            UserData user = (UserData) datas.get(i);
            CharacterParser parser = CharacterParser.getInstance();
            String first = parser.getSelling(user.getPhoneName()).substring(0, 1).toUpperCase(Locale.getDefault());
            List<UserData> list;
            if (map.containsKey(first)) {
                list = map.get(first);
            } else {
                list = new ArrayList<>();
                map.put(first, list);
            }
            list.add(user);
        }
        for (String key : map.keySet()) {
            CharaterEntity entity = new CharaterEntity();
            entity.charater = key;
            entity.selected = false;
            entity.datas = map.get(key);
            entities.add(entity);
        }
        // The incoming list is cleared only after every group has been built from it, then
        // refilled, so the caller's own reference (showList) holds the regrouped rows.
        datas.clear();
        for (CharaterEntity entity : entities) {
            if (entity.datas == null)
                continue;
            datas.addAll(entity.datas);
        }
    }
}
