/*
 * Shows one list that mixes the user's friends, friend requests in both directions and phone
 * contacts, and lets the user add, accept, cancel or remove friends from that list. onCreate runs
 * initView, initData, initDataView and reloadAllFriend in that order. Views are bound first, then
 * the country lookup and contact reader are created, then the recycler and listeners are wired,
 * and finally three server requests fill the section lists. reflestList builds dataListShow from
 * those lists, or from a search when the search box has text, and hands the new row count to
 * SuperRecyclerview. The isGuide extra selects between a guide mode, which has a Next button and
 * ignores the first back press, and a normal mode that opens WidgetMainActivity on finish.
 */
package net.gallevio.lw.component.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.draletro.versioncontrol.VersionControlPop;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.ResponseFriend;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.user.OtherInfo;
import net.gallevio.lw.data.user.UserHelp;

public class LoginGuideActivity extends BaseActivity {
    public static int eventSource = 0;
    AppCompatImageView ic_search;
    AppCompatTextView numberHint;
    AppCompatEditText import_search;
    AppCompatTextView cancelSearch;
    RecyclerView recyclerView;
    /**
     * Exactly one of these buttons is shown: Next in guide mode and Back otherwise.
     */
    AppCompatButton next, back;
    SuperRecyclerview superRecyclerview;
    ConstraintLayout go_to_set_layout;
    /**
     * The adapter reads rows from this list by position, so its size must match the count last
     * passed to setItemNewNumber. It either points at dataListAll or at a new list returned by
     * searchList.
     */
    List<Data> dataListShow = new ArrayList<>();
    /**
     * Rebuilt from the four section lists each time reflestList runs while the search box is
     * empty.
     */
    List<Data> dataListAll = new ArrayList<>();
    /**
     * Holds only contact rows, appended by loaddPhoneList and addPhoneList. It is the input that
     * searchList filters.
     */
    List<Data> data = new ArrayList<>();
    /**
     * Incoming requests, outgoing requests and suggestions each start with a styles_1 header row
     * when they are non-empty. myfrineds has no header row.
     */
    List<Data> requestFrineds = new ArrayList<>();
    List<Data> myRequestFrineds = new ArrayList<>();
    List<Data> myfrineds = new ArrayList<>();
    List<Data> recommendFrineds = new ArrayList<>();
    private  Boolean isGuide = false;
    /**
     * Stays null until the CountryManage callback fires. While it is null, phone parsing falls
     * back to the device locale and to country code "1".
     */
    private CountyDataBean defaultCountry = null;
    /**
     * Raw server friends from the last successful friendList response.
     */
    private List<Friend> friends_list = new ArrayList<>();

    /**
     * The isGuide extra decides the button layout, the back-key handling and what finish does.
     */
    public static void start(Context context, boolean mIsGuide){
        Intent intent = new Intent(context, LoginGuideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide",mIsGuide);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same extra as start, but launched through the caller's ActivityResultLauncher, so the caller
     * gets a result callback when this activity finishes.
     */
    public static void startResult(Context context, boolean mIsGuide, ActivityResultLauncher<Intent> activityResultLauncher){
        Intent intent = new Intent(context, LoginGuideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide",mIsGuide);
        intent.putExtras(bundle);
        activityResultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        //获取Intent
        Bundle bundle = this.getIntent().getExtras();
        // Defaults to normal, non-guide mode when the extra is absent.
        isGuide = bundle.getBoolean("isGuide",false);

        // The order matters. initDataView uses views bound in initView and the getPhoneList reader
        // created in initData.
        initView();
        initData();
        initDataView();
        // Runs last because each request's completion calls reflestList, which needs the
        // superRecyclerview created in initRecycler.
        reloadAllFriend();


        if (go_to_set_layout != null) {
            go_to_set_layout.setVisibility(View.GONE);
        }

        //设置 App浏览过 好友的请求页面已经不在小红点的判断内
        OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
        if (otherInfo != null) {
            otherInfo.setHasMainMsgRedDot(false);
            UserHelp.getInstance().putMyOtherInfo(otherInfo);
        }
        // Pushing a new value notifies every observer of the red-dot LiveData so it recomputes.
        // setValue must be called on the main thread, and onCreate runs there.
        BaseApplication.getEventViewModel().getRedDotLivedata().setValue(null);

    }

    //UI组件初始化
    @Override
    public void initView(){
        ic_search = (AppCompatImageView) findViewById(R.id.ag_ic_search);
        numberHint = (AppCompatTextView) findViewById(R.id.ag_number_hint);
        import_search = (AppCompatEditText) findViewById(R.id.ag_import_search);
        cancelSearch = (AppCompatTextView) findViewById(R.id.ag_search_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.ag_recycler);
        next = (AppCompatButton) findViewById(R.id.ag_next);
        back = (AppCompatButton) findViewById(R.id.ag_back);
        if (next != null){
            next.setVisibility(isGuide?View.VISIBLE:View.GONE);
        }
        if (back != null){
            back.setVisibility(isGuide?View.GONE:View.VISIBLE);
        }
    }

    //数据初始化
    public void initData(){
        // Must exist before initDataView calls isContactsGranted and before any permission result
        // arrives.
        getPhoneList = new GetPhoneList(LoginGuideActivity.this);

        // The callback may arrive after the list is already shown. Add taps made before it fires
        // parse numbers without defaultCountry.
        CountryManage.loadCountry(this, new CountryManage.CountryLoadCallBack() {
            @Override
            public void loadSuccess(Map<String, List<CountyDataBean>> map) {
                // Used when no user is logged in. Otherwise the logged-in user's own country code
                // selects the default country.
                String countryCode = "1";
                if (UserHelp.getInstance().getMyUser() != null) {
                    countryCode = UserHelp.getInstance().getMyUser().getCountry_code();
                }
                defaultCountry = CountryManage.loadDefaultCountry(LoginGuideActivity.this, map, countryCode);
            }
        });
    }

    //数据初始化--展示数据和UI
    public void initDataView(){
        // Shows 5 minus the friend count. At this point myfrineds is still empty, so the hint
        // reads 5 until friendList replaces it, for example with 3 once two friends load.
        numberHint.setText(String.format(getString(R.string.guide_hint1),""+(5-myfrineds.size())));
        initRecycler();
        // Contacts are read here only if permission was already granted. Otherwise the list holds
        // only server sections until onRequestPermissionsResult calls getPhoneList. 1011 is the
        // only request code that getPhoneList acts on.
        if (getPhoneList.isContactsGranted()){
            getPhoneList(1011);
        }

        back.setOnClickListener(v -> {
            finish();
        });

        // Next only exists in guide mode, so the finish call below does not open
        // WidgetMainActivity. The step name records that this guide screen was completed.
        next.setOnClickListener(v -> {
            LoginGuideFlowActivity.start(LoginGuideActivity.this, 0);
            finish();
            LightWidgetRepository.getInstance().requestSaveStep("register_widget_guide");

        });


        cancelSearch.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which redraws the full list and hides this
            // cancel view.
            import_search.setText("");
            BaseApplication.hideKeyboard(LoginGuideActivity.this);
        });

        import_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the search or restores the full list. The cancel view's
                // visibility mirrors whether a query is present, and addFriend and clickAddFriend
                // read it as the "searching" flag.
                reflestList();
                if (s.toString().length() == 0) {
                    cancelSearch.setVisibility(View.GONE);
                } else {
                    cancelSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //点击屏蔽back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In guide mode, a first back press returns without calling super, so the default back
        // handling never starts. Repeated events from a held key still reach super.
        if (isGuide && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // Every exit path goes through here, including the Back button and Next. Only normal mode
        // opens WidgetMainActivity, with a slide animation, before this activity closes.
        setResults();
        if (isGuide == false){
            WidgetMainActivity.start(this);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, for example when a dialog closes, not only once.
        VersionControlPop.showPop(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only READ_CONTACTS, whatever permissions were requested. Below API 23 the call
        // counts as granted. A denial logs the failure and shows the settings dialog. A grant
        // passes requestCode to getPhoneList.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogCenter.contactAccessFail(new Bundle());
            goToSet();
        } else {
            LogCenter.contactAccessSuccess(new Bundle());
            getPhoneList(requestCode);
        }
    }

    private void goToSet() {
        // This dialog has no cancel option. Its button logs the tap and sends the user to the
        // permission settings through goToSetPermission.
        showHintNoCancel(getString(R.string.permission_title1), getString(R.string.permission_hint1), getString(R.string.goToSettings), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogCenter.clickSettingBtnInMiddle(new Bundle());
                goToSetPermission();
            }
        });
    }

    // 返回数据
    private void setResults() {

    }

    private void getPhoneList(int requestCode) {
        // Only code 1011 loads contacts. Any other code does nothing.
        switch (requestCode) {
            case 1011:
                // Contacts are appended to data and to the suggestions, then reflestList shows
                // them in whichever mode is current.
                loaddPhoneList(getPhoneList.getPhone());
                reflestList();
                break;
        }
    }

    private void reflestList(){
        // With a query, the list is rebuilt from the search. If searchList throws, the exception
        // is printed and the previous rows stay on screen.
        if (import_search.getText().toString().length() > 0){
            try {
                dataListShow = searchList(data, import_search.getText().toString());
                superRecyclerview.setItemNewNumber(dataListShow.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
              // The fixed order is friends, incoming requests, outgoing requests, then
              // suggestions. For example, 2 friends, 1 incoming request (header plus 1 row), no
              // outgoing requests and 2 suggestions (header plus 2 rows) gives 2 + 2 + 0 + 3 = 7
              // rows.
              dataListAll.clear();
              dataListAll.addAll(myfrineds);
              dataListAll.addAll(requestFrineds);
              dataListAll.addAll(myRequestFrineds);
              dataListAll.addAll(recommendFrineds);
              // dataListShow becomes the same object as dataListAll, so the next clear on
              // dataListAll also empties what the adapter reads.
              dataListShow = dataListAll;
              superRecyclerview.setItemNewNumber(dataListShow.size());
        }
    }

    private void initRecycler() {
        // Each row uses item_user_list. The callback set below binds a row every time the adapter
        // asks for one.
        superRecyclerview = new SuperRecyclerview(LoginGuideActivity.this, recyclerView, R.layout.item_user_list);
        superRecyclerview.setItemnumber(dataListShow.size());

        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder holder, int position) {
                // UserListVIew is built first from the row's Data and holder. The add and delete
                // views are read only afterwards, so the visibility and text it leaves on them
                // decide which click handler is attached below.
                UserListVIew userListVIew = new UserListVIew(LoginGuideActivity.this, dataListShow.get(position), holder);

                AppCompatTextView addBt = (AppCompatTextView) holder.getView(R.id.iul_2_add);
                AppCompatImageView delBt = (AppCompatImageView) holder.getView(R.id.iul_2_del);

                if (addBt.getVisibility() == View.VISIBLE) {
                    // The action is chosen by comparing the button label with string resources. A
                    // row labelled add sends a friend request, one labelled accept answers an
                    // incoming request, and one labelled sent does nothing.
                    if (addBt.getText().equals(getString(R.string.add))) {
                        addBt.setOnClickListener(v -> {
                            String phone = dataListShow.get(position).phoneData.phone;
                            String countryCode = null;

                            // A number without a leading "+" has its punctuation and spaces
                            // stripped, and countryCode stays null so the user's own code is used.
                            // For example, "(555) 123-4567" becomes "5551234567". A number
                            // starting with "+" always contains "+", so the next branch always
                            // parses it.
                            if (!phone.startsWith("+")){
                                phone = phone.replace("+", "").replace(" ", "").replace("(", "").replace(")", "").replace("-", "").replace(".", "");
                            } else if (phone.contains("+") || phone.contains(" ") || phone.contains("(") || phone.contains("-")|| phone.contains(".")) {
                                Phonenumber.PhoneNumber phoneUtil = null;
                                try {
                                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                                    String location = getResources().getConfiguration().locale.getCountry();
                                    if (defaultCountry != null){
                                        location = defaultCountry.getIso2();
                                    }
                                    // The region comes from defaultCountry when it is loaded and
                                    // from the device locale otherwise. A leading "+" makes the
                                    // number's own country code win over the region.
                                    phoneUtil = phoneNumberUtil.parse(phone, location);
                                } catch (NumberParseException e) {
                                    e.printStackTrace();
                                }
                                if (phoneUtil != null) {
                                    // A successful parse splits the number, so "+44 20 7946 0000"
                                    // becomes phone "2079460000" and code "44". A failed parse
                                    // leaves phone unchanged and falls back to the default
                                    // country's code, or to "1".
                                    phone = ""+phoneUtil.getNationalNumber();
                                    countryCode = ""+phoneUtil.getCountryCode();
                                } else {
                                    if (defaultCountry != null) {
                                        countryCode = defaultCountry.getPhone_code();
                                    } else {
                                        countryCode = "1";
                                    }
                                }
                            }

                            if (countryCode == null) {
                                // Reached only for numbers without a leading "+". The request then
                                // uses the logged-in user's country code.
                                countryCode = UserHelp.getInstance().getMyUser().getCountry_code();
                            }
                            addFriend(position, phone, countryCode);
                        });
                    } else if (addBt.getText().equals(getString(R.string.accept))) {
                        addBt.setOnClickListener(v -> {
                            Data data1 = dataListShow.get(position);
                            // Type 1 is the accept answer passed through to answerFriend.
                            answerFriend(data1.userID, 1);
                        });
                    } else {
                        if (addBt.getText().equals(getString(R.string.sent))) {
                            // The empty listener replaces any listener left on a recycled view
                            // holder, so a row labelled sent never triggers an add or an accept.
                            addBt.setOnClickListener(v -> {

                            });
                        }
                    }

                } else if (delBt.getVisibility() == View.VISIBLE) {
                    delBt.setOnClickListener(v -> {
                        // Status 1 asks to cancel the outgoing request and status 3 asks to remove
                        // the friend. Incoming requests (status 2) and contact rows (status 0) get
                        // no delete action.
                        Data data1 = dataListShow.get(position);
                        // 1: 我发出的申请  3: 已是好友
                        if (data1.friend_status == 1) {
                            showHint(getString(R.string.request_title), getString(R.string.request_hint), getString(R.string.remove), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cancelFriend(data1.userID);
                                }
                            });
                        } else if (data1.friend_status == 3) {
                            // The confirmation text includes the friend's name, formatted with
                            // Locale.US.
                            showHint(getString(R.string.removeFriend_title), String.format(Locale.US, getString(R.string.removeFriend_hint), data1.getName()), getString(R.string.remove), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeFriend(data1.userID);
                                }
                            });

                        }
                    });
                }
            }
        });
        // Called after the bind callback is set, so the first rows are already bound through it.
        superRecyclerview.startRecycler();
    }


    //请求申请好友列表
    private void requestFriendList(int type) {
        // Type 1 loads incoming requests, stored with status 2. Type 0 loads outgoing requests,
        // stored with status 1. Each response replaces its list, and an empty response leaves the
        // list without a header row.
        LightWidgetRepository.getInstance().requestFriendList(type).subscribe(new DefaultObserver<ResponseFriend>() {
            @Override
            public void onNext(ResponseFriend responseFriend) {
                if (type == 1){
                    requestFrineds.clear();
                    if (responseFriend != null && responseFriend.getList() != null) {
                        if  (responseFriend.getList().size() > 0){
                            Data data = new Data();
                            data.styles = Data.styles_1;
                            data.srcId = R.mipmap.ic_friend_request;
                            data.title = getString(R.string.list_title3);
                            requestFrineds.add(0, data);
                            for (int i = 0; i < responseFriend.getList().size(); i++){
                                Friend friend = (Friend) responseFriend.getList().get(i);
                                Data data1 = new Data();
                                GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                                // Server rows store the phone as country code, a space, then the
                                // mobile number. The space makes getPhone try to parse it during
                                // search, and searchList's "contains" checks compare contact
                                // numbers against this combined string.
                                phoneData.phone = friend.getCountry_code()+" "+friend.getMobile();
                                phoneData.name = friend.getFirst_name()+" "+friend.getLast_name();
                                phoneData.firstName = friend.getFirst_name();
                                phoneData.lastName = friend.getLast_name();
                                phoneData.avatarBox = friend.getAvatar_box();
                                phoneData.created_at = friend.getCreated_at();
                                phoneData.object = friend;
                                data1.phoneData = phoneData;
                                if (!TextUtils.isEmpty(friend.getAvatar())) {
                                    data1.phoneData.photoUri = friend.getAvatar();
                                }
                                data1.friend_status = 2;
                                data1.userID = friend.getUser_id();
                                data1.styles = Data.styles_2_add_del;
                                requestFrineds.add(data1);
                            }
                        }
                    }
                } else if (type == 0){
                    myRequestFrineds.clear();
                    if (responseFriend != null && responseFriend.getList() != null) {
                        if  (responseFriend.getList().size() > 0){
                            Data data = new Data();
                            data.styles = Data.styles_1;
                            data.srcId = R.mipmap.ic_send_re_1;
                            data.title = getString(R.string.list_title1);
                            myRequestFrineds.add(0, data);
                            for (int i = 0; i < responseFriend.getList().size(); i++){
                                Friend friend = (Friend) responseFriend.getList().get(i);
                                Data data1 = new Data();
                                GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                                phoneData.phone = friend.getCountry_code()+" "+friend.getMobile();
                                phoneData.name = friend.getFirst_name()+" "+friend.getLast_name();
                                phoneData.firstName = friend.getFirst_name();
                                phoneData.lastName = friend.getLast_name();
                                phoneData.avatarBox = friend.getAvatar_box();
                                phoneData.created_at = friend.getCreated_at();
                                phoneData.object = friend;
                                data1.phoneData = phoneData;
                                if (!TextUtils.isEmpty(friend.getAvatar())) {
                                    data1.phoneData.photoUri = friend.getAvatar();
                                }
                                data1.friend_status = 1;
                                data1.userID = friend.getUser_id();
                                data1.styles = Data.styles_2_add_del;
                                myRequestFrineds.add(data1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Runs only after a successful response, which redraws the list with the updated
                // sections.
                reflestList();
            }
        });
    }

    //把通讯录数据加入列表，有头像的放进推荐
    private void loaddPhoneList(List<GetPhoneList.PhoneData> dataList) {
        // Every contact becomes a row in data. Contacts with a non-empty photo are also added to
        // the suggestions, and a header row is inserted before the first one. For example,
        // contacts A (no photo), B and C (with photos) give 3 rows in data and a header plus B and
        // C in recommendFrineds. Both lists hold the same Data objects.
        for (GetPhoneList.PhoneData phoneData : dataList) {
            Data data1 = new Data();
            data1.phoneData = phoneData;
            data1.styles = Data.styles_2_add_del;
            data.add(data1);
            if (phoneData.photoUri != null && phoneData.photoUri.length() != 0){
                if (recommendFrineds.size() == 0){
                    Data data2 = new Data();
                    data2.styles = Data.styles_1;
                    data2.srcId = R.mipmap.ic_suggestions_1;
                    data2.title = getString(R.string.list_title2);
                    recommendFrineds.add(0, data2);
                }
                recommendFrineds.add(data1);
            }
        }

        // Logs the suggestion count once, while isFirstTime is set. The count includes the header
        // row, so the example above logs "3". setNotFalse then stops later loads from logging.
        if (recommendFrineds != null && BaseApplication.getInstance().isFirstTime){
            LogCenter.recommendCount(new Bundle(),""+recommendFrineds.size());
            BaseApplication.getInstance().setNotFalse();
        }
    }
    /**
     * Builds the same contact rows and header as loaddPhoneList, and also appends every contact to
     * data. The suggestion rows are returned in a new list instead of going into recommendFrineds.
     */
    private List<Data> addPhoneList(List<GetPhoneList.PhoneData> dataList) {
        List<Data> dataList_ = new ArrayList<>();
        for (GetPhoneList.PhoneData phoneData : dataList) {
            Data data1 = new Data();
            data1.phoneData = phoneData;
            data1.styles = Data.styles_2_add_del;
            data.add(data1);
            if (phoneData.photoUri != null && phoneData.photoUri.length() != 0){
                if (dataList_.size() == 0){
                    Data data2 = new Data();
                    data2.styles = Data.styles_1;
                    data2.srcId = R.mipmap.ic_suggestions_1;
                    data2.title = getString(R.string.list_title2);
                    dataList_.add(0, data2);
                }
                dataList_.add(data1);
            }
        }
        return dataList_;
    }

    //请求好友列表
    private void friendList() {
        LightWidgetRepository.getInstance().friendList().subscribe(new DefaultObserver<ResponseFriend>() {
            @Override
            public void onNext(ResponseFriend responseFriend) {
                // Each response replaces the friends section. friends_list keeps the raw Friend
                // objects, and every row gets status 3, which enables the remove dialog.
                myfrineds.clear();
                if (responseFriend != null && responseFriend.getList() != null) {
                    friends_list = responseFriend.getList();
                    for (int i = 0; i < responseFriend.getList().size(); i++){
                        Friend friend = (Friend) responseFriend.getList().get(i);
                        Data data1 = new Data();
                        GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                        phoneData.phone = friend.getCountry_code()+" "+friend.getMobile();
                        phoneData.name = friend.getFirst_name()+" "+friend.getLast_name();
                        phoneData.firstName = friend.getFirst_name();
                        phoneData.lastName = friend.getLast_name();
                        phoneData.avatarBox = friend.getAvatar_box();
                        phoneData.created_at = friend.getCreated_at();
                        phoneData.object = friend;
                        data1.phoneData = phoneData;
                        if (!TextUtils.isEmpty(friend.getAvatar())) {
                            data1.phoneData.photoUri = friend.getAvatar();
                        }
                        data1.friend_status = 3;
                        data1.userID = friend.getUser_id();
                        data1.styles = Data.styles_2_add_del;
                        myfrineds.add(data1);
                    }
                    // runOnUiThread keeps the view write on the main thread, whichever thread the
                    // repository emits on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            numberHint.setText(String.format(Locale.US,getString(R.string.guide_hint1),""+(5-myfrineds.size())));
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // The section is emptied on failure. The view changes only at the next reflestList
                // call, because onComplete does not follow onError.
                myfrineds.clear();
            }

            @Override
            public void onComplete() {
                reflestList();
            }
        });
    }

    private void reloadAllFriend(){
        // The three requests run independently. Each success calls reflestList, so the list can
        // redraw up to three times, in whatever order the responses arrive.
        friendList();
        requestFriendList(0);
        requestFriendList(1);
    }

    //过滤到列表数据
    private List<Data> searchList(List<Data> listIn, String searchStr) {
        // An empty or null query returns the input list itself, not a copy.
        List<Data> listInOut = listIn;
        if (searchStr != null && searchStr.length() != 0) {
            List<Data> allAlreadyList = new ArrayList<>();
            allAlreadyList.addAll(myfrineds);
            allAlreadyList.addAll(myRequestFrineds);
            allAlreadyList.addAll(requestFrineds);
            Map<String, Data> aps = new HashMap<>();
            String skey = "" + searchStr;
            // Pattern.quote makes the query a literal, case-sensitive substring, so characters
            // such as "+" or "(" are not treated as regex syntax.
            Pattern p = Pattern.compile(Pattern.quote(skey));
            // The first pass covers contact rows. recommendFrineds holds the same objects as data,
            // so suggestions are covered here too. A contact whose number appears inside any
            // friend or request phone is flagged isSend. The user's own mobile is excluded.
            for (int i = 0; i < listIn.size(); i++) {
                if (listIn.get(i).phoneData != null) {
                    Matcher m1 = p.matcher(listIn.get(i).phoneData.name);
                    boolean b1 = m1.find();
                    if (b1) {
                        for (int j = 0; j < allAlreadyList.size(); j++) {
                            if (allAlreadyList.get(j).phoneData != null && allAlreadyList.get(j).phoneData.phone.contains(listIn.get(i).phoneData.phone)) {
                                listIn.get(i).isSend = true;
                            }
                        }
                        if (listIn.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile()) == false)
                            aps.put(listIn.get(i).phoneData.phone, listIn.get(i));
                    }

                    // The phone match runs against the national digits from getPhone. For example,
                    // the query "123" finds "+1 555 123 4567" through "5551234567".
                    Matcher m2 = p.matcher(this.getPhone(listIn.get(i).phoneData.phone));
                    boolean b2 = m2.find();
                    if (b2) {
                        for (int j = 0; j < allAlreadyList.size(); j++) {
                            if (allAlreadyList.get(j).phoneData != null && allAlreadyList.get(j).phoneData.phone.contains(listIn.get(i).phoneData.phone)) {
                                listIn.get(i).isSend = true;
                            }
                        }
                        if (listIn.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile()) == false)
                            aps.put(listIn.get(i).phoneData.phone, listIn.get(i));
                    }

                }
            }
            // The second pass adds friends and requests whose name or number matches, unless a row
            // with the same phone string is already a key. Header rows are skipped because they
            // have no phoneData.
            for (int i = 0; i < allAlreadyList.size(); i++) {
                if (allAlreadyList.get(i).phoneData != null) {
                    Matcher m1 = p.matcher(allAlreadyList.get(i).phoneData.name);
                    boolean b1 = m1.find();
                    if (b1) {
                        if (!aps.containsKey(allAlreadyList.get(i).phoneData.phone))
                            aps.put(allAlreadyList.get(i).phoneData.phone, allAlreadyList.get(i));
                    }
                    Matcher m2 = p.matcher(this.getPhone(allAlreadyList.get(i).phoneData.phone));
                    boolean b2 = m2.find();
                    if (b2) {
                        if (!aps.containsKey(allAlreadyList.get(i).phoneData.phone))
                            aps.put(allAlreadyList.get(i).phoneData.phone, allAlreadyList.get(i));
                    }
                }
            }
            // Rows are keyed by phone string, so duplicate numbers collapse to one row. HashMap
            // gives no defined order, so rows can change places between keystrokes.
            List<Data> alertList = new ArrayList<>(aps.values());
            listInOut = alertList;
        }
        return listInOut;
    }

    private void cancelFriend(int userID) {
        //加载发送
        loadingShow();
        // On success, the loading view is hidden, a success toast is shown and all three sections
        // are reloaded. On failure, the server message is shown when it is non-empty, and the
        // generic network error otherwise.
        LightWidgetRepository.getInstance().cancelFriend(userID).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    if (e != null && (e instanceof CustomResponseException)) {
                        CustomResponseException exception = (CustomResponseException) e;
                        String msg = exception.getMsg();
                        if (msg != null && msg.length() > 0) {
                            showToast(msg);
                        } else {
                            showToast(getString(R.string.network_error));
                        }
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                    loadingHide();
                });
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    loadingHide();
                    showToast(getString(R.string.succeed));
                    reloadAllFriend();
                });
            }
        });
    }
    private void removeFriend(int removeUserId) {
        loadingShow();
        // Follows the same success and error handling as cancelFriend, but deletes an existing
        // friendship.
        LightWidgetRepository.getInstance().deleteFriend(removeUserId).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    if (e != null && (e instanceof CustomResponseException)) {
                        CustomResponseException exception = (CustomResponseException) e;
                        String msg = exception.getMsg();
                        if (msg != null && msg.length() > 0) {
                            showToast(msg);
                        } else {
                            showToast(getString(R.string.network_error));
                        }
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                    loadingHide();
                });
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    loadingHide();
                    showToast(getString(R.string.succeed));
                    reloadAllFriend();
                });

            }
        });
    }
    private void answerFriend(int userID, int type) {
        loadingShow();
        LightWidgetRepository.getInstance().answerFriend(userID, type).subscribe(new FastCompeleteObserver() {

            @Override
            public void onError(Throwable e) {
                // Code 10001 shows the add_friend_error_already toast and code 10002 shows the
                // exceed-number dialog. Any other server error shows its message only when
                // non-empty, and a non-server error shows the network error.
                runOnUiThread(() -> {
                    if (e != null && (e instanceof CustomResponseException)) {
                        CustomResponseException exception = (CustomResponseException) e;
                        int code = exception.getCode();

                        if (code == 10001) {
                            showToast(getString(R.string.add_friend_error_already));
                            loadingHide();
                            return;
                        } else if (code == 10002) {
                            showHint(getString(R.string.add_friend_error_exceed_number), getString(R.string.add_friend_error_exceed_number2), getString(R.string.ok));
                            loadingHide();
                            return;
                        }

                        String msg = exception.getMsg();
                        if (msg != null && msg.length() > 0) {
                            showToast(msg);
                        }

                    } else {
                        showToast(getString(R.string.network_error));
                    }
                    loadingHide();
                });
            }

            @Override
            public void onComplete() {
                // On success, the accept is logged, a success toast is shown and all sections are
                // reloaded, which moves the user out of the incoming list.
                runOnUiThread(() -> {
                    loadingHide();
                    LogCenter.acceptFriendSuccess(new Bundle());
                    showToast(getString(R.string.succeed));
                    reloadAllFriend();
                });
            }
        });
    }
    /**
     * The click is logged before the request, with a source value that shows whether a search is
     * active.
     */
    private void addFriend(int position, String user, String code) {
        // 1 表示 过程中 还有搜索框
        clickAddFriend();
        BaseApplication.hideKeyboard(LoginGuideActivity.this);
        loadingShow();
        LightWidgetRepository.getInstance().addFriend(user, code).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    if (!(e instanceof CustomResponseException)) {
                        showToast(getString(R.string.network_error));
                        loadingHide();
                    } else if (e instanceof CustomResponseException) {
                        CustomResponseException exception = (CustomResponseException) e;
                        int code = exception.getCode();
                        if (code == 10001) {
                            showToast(getString(R.string.add_friend_error_already));
                            return;
                        } else if (code == 10002) {
                            showHint(getString(R.string.add_friend_error_exceed_number),
                                    getString(R.string.add_friend_error_exceed_number2),
                                    getString(R.string.ok)
                            );
                            return;
                        } else if (code == 10004) {
                            // position was captured when the row was bound. The bounds check stops
                            // a crash if dataListShow became shorter while the request was in
                            // flight.
                            if (position < dataListShow.size()) {
                                Data data1 = dataListShow.get(position);
                                sendSMS(data1.phoneData.phone, "https://invite.example/download");
                            }
                            return;
                        }
                        String msg = exception.getMsg();
                        if (msg != null && msg.length() > 0) {
                            showToast(msg);
                        } else {
                            showToast(getString(R.string.network_error));
                        }

                        loadingHide();
                    }
                });
            }

            @Override
            public void onComplete() {
              runOnUiThread(() -> {
               loadingHide();
               // During a search, the row is marked sent at once for immediate feedback.
               // requestFriendList(0) then refreshes the outgoing section, and its reflestList
               // re-runs the search.
               if (cancelSearch.getVisibility() == View.VISIBLE){
                   if (position < dataListShow.size()) {
                       Data data1 = dataListShow.get(position);
                       data1.isSend = true;
                   }
                   superRecyclerview.notifyDataSetChanged();
               }
                showToast(getString(R.string.succeed));
                requestFriendList(0);
              });
            }
        });
    }


    private void sendSMS(String phone,String shortUrl){

        LogCenter.sendInviteMessage(new Bundle());

        // The invite text is built by formatting the send_sms string with the link, using
        // Locale.US.
        String smsText = String.format(Locale.US,getString(R.string.send_sms),shortUrl);
        Uri uri = Uri.parse("smsto:"+phone);
        // ACTION_SENDTO with an smsto: URI opens a messaging app with the body prefilled. The user
        // still has to send the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
        intent.putExtra("sms_body",smsText);
        startActivity(intent);
    }

    /**
     * Returns the national digits only when the string contains "+", a space, "(" or "-". The
     * region always comes from the device locale, not from defaultCountry. A failed parse, or a
     * string without these characters, is returned unchanged.
     */
    private String getPhone(String s) {
        String ss = s;
        if (s.contains("+") || s.contains(" ") || s.contains("(") || s.contains("-")) {
            Phonenumber.PhoneNumber phoneUtil = null;
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                String location = getResources().getConfiguration().locale.getCountry();
                phoneUtil = phoneNumberUtil.parse(s, location);
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
            if (phoneUtil != null) {
                ss = "" + phoneUtil.getNationalNumber();
            }
        }
        return ss;
    }

    private void clickAddFriend(){
        Bundle bundle = new Bundle();
        // "1" means the add came from a search result and "0" means it came from the full list.
        if (cancelSearch.getVisibility() == View.VISIBLE){
            bundle.putString("eventSource", "1");
        }else {
            bundle.putString("eventSource", "0");
        }
        LogCenter.clickAddFriend(bundle);
    }

    @Override
    protected void onDestroy() {
        OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
        if (otherInfo != null) {
            // Stores the current time in seconds, from milliseconds divided by 1000 and cast to
            // int, as the last visit to this screen.
            otherInfo.setLastTimeInFriendActivity((int) (System.currentTimeMillis() / 1000));
            UserHelp.getInstance().putMyOtherInfo(otherInfo);
        }
        super.onDestroy();
    }



    /**
     * A Data object is one list row. A header row (styles_1) uses title and srcId and has no
     * phoneData. A person row (styles_2_add_del) carries phoneData. Contact rows keep
     * friend_status 0 and userID 0, and only server rows fill both fields.
     */
    public static class Data {

        // 1: 我发出的申请  2: 别人发来的申请  3: 已是好友
        public int friend_status;
        /**
         * These labels act as row style keys. This class assigns only styles_1 and
         * styles_2_add_del.
         */
        public static final String styles_1 = "列表分类标题";
        public static final String styles_2 = "列表内容";
        public static final String styles_2_add_del = "列表内容_加和删除好友";
        public static final String styles_2_bt = "列表内容_跳转";
        public String styles;
        public GetPhoneList.PhoneData phoneData;
        /**
         * Set by searchList and addFriend to show that a request exists or was just sent to this
         * number.
         */
        public boolean isSend;
        public int userID;
        public String title;
        public int srcId;


        /**
         * Returns an empty string for header rows. Used in the remove-friend confirmation text.
         */
        public String getName(){
            if (phoneData != null){
                return phoneData.name;
            }else {
                return "";
            }
        }
    }

    /**
     * Assigned in initData. Reads the device contacts and reports whether the contacts permission
     * is granted.
     */
    GetPhoneList getPhoneList;





}
