/*
 * Shows the signed-in user's friends, sent and received requests, contact-based suggestions and ad
 * rows in one recycler list, with add, accept, cancel and remove actions on each row. After
 * onCreate wires the views and presenter, friend data arrives through the observed friend-info
 * value: setFriendList rebuilds the three friend lists, getSuggestionFriends merges address-book
 * contacts with the server's registered matches, and reflestList re-renders. refreshData sorts the
 * lists and getPhoneSuccess concatenates them into dataListAll, which dataListShow then points at
 * for position-based binding. Contacts permission gates the address-book path, and network actions
 * go through LightWidgetRepository with dialogs dismissed on the UI thread.
 */
package net.gallevio.lw.component.login;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.LogCenter;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.draletro.versioncontrol.VersionControlPop;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.addressBook.ContactBookActivity;
import net.gallevio.lw.component.dialogs.HintDialog;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.loginGuide.Construct.LoginGuideConstruct;
import net.gallevio.lw.component.loginGuide.LoginGuidePresenter;
import net.gallevio.lw.component.reward.RewardListActivity;
import net.gallevio.lw.component.search.SearchListActivity;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.AddFriendBean;
import net.gallevio.lw.data.user.AnswerBean;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.OtherInfo;
import net.gallevio.lw.data.user.QueryDataBean;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.IntentUtils;
import net.gallevio.lw.utils.Phone;
import net.gallevio.lw.utils.SharedPreferencesUtil;

public class LoginGuideActivity1 extends BaseActivity implements LoginGuideConstruct.View {
    /**
     * The list the adapter renders; every row position and every click handler index into it. It
     * is reassigned, not copied: after getPhoneSuccess it is the same object as dataListAll, and
     * after refreshSearchData it is a fresh filtered list.
     */
    List<UserData> dataListShow = new ArrayList<>();
    /**
     * Concatenation rebuilt in getPhoneSuccess in a fixed order: friends, received requests, sent
     * requests, suggestions, then the presenter's showList.
     */
    List<UserData> dataListAll = new ArrayList<>();
    /**
     * Received requests built from the response's receive list with friend_status 2; refreshData
     * adds their section header later through setSort.
     */
    List<UserData> requestFrineds = new ArrayList<>();
    /**
     * Sent requests built from the send list with friend_status 1, headed by a section row at
     * index 0.
     */
    List<UserData> myRequestFrineds = new ArrayList<>();
    /**
     * Accepted friends with friend_status 3; refreshData appends adList rows to it after sorting.
     */
    List<UserData> myfrineds = new ArrayList<>();
    /**
     * Address-book contacts kept as mobile numbers, minus the user's own number and code/number
     * duplicates, after a header row. When it is non-empty initFriends skips rereading the
     * contacts.
     */
    List<UserData> recommendFrineds = new ArrayList<>();
    /**
     * Rebuilt by duplicateRemoval: candidates that match no friend or request entry, with a header
     * row inserted before the first one.
     */
    List<UserData> suggestionFriends = new ArrayList<>();
    /**
     * Rows from the server's reply to the uploaded number list, friend_status 0, header at index
     * 0; replaced only when that reply is non-empty.
     */
    List<UserData> registeredFriends = new ArrayList<>();
    private boolean isUpdateUi;
    /**
     * Set by any row action; getFriendList consumes it to recompute suggestions once and then
     * clears it.
     */
    private boolean isRefreshSuggestionFriends;
    /**
     * Read from the launch extras before initView runs; true shows Next, hides Back and holds back
     * the first back key event.
     */
    private Boolean isGuide = false;

    private boolean isPreciseSearch;

    ImageView addressBookIv;

    TextView userIdTv;

    ImageView copyIv;

    LinearLayout copyLly;

    /**
     * Shown only when contacts are not authorized and the rendered list is empty; see
     * setNoFriendsLayoutVisibility.
     */
    ConstraintLayout no_friends_layout;
    TextView goToSettingTv;

    /**
     * 添加好友
     */
    View shareButton, copyButton;

    AppCompatButton back;
    /**
     * Helper that reads device contacts and reports whether the contacts permission is granted;
     * created in initData before anything uses it.
     */
    GetPhoneList getPhoneList;
    /**
     * Rows delivered by the presenter through adList; merged into myfrineds on each refreshData.
     */
    List<UserData> adList;

    SuperRecyclerview superRecyclerview;

    /**
     * Country used as the default region when parsing numbers; null until getRegisteredFriends
     * finishes loading country data, after which it is reused.
     */
    private CountyDataBean defaultCountry = null;

    /**
     * Server friend list kept from the last response that had at least one friend.
     */
    private List<Friend> friends_list = new ArrayList<>();

    /**
     * Shared by the share and copy buttons in the A/B branch of initDataView. Each click fetches a
     * fresh invite link first, then branches on the clicked view's id: share opens a plain-text
     * chooser, copy puts the link on the clipboard and toasts.
     */
    View.OnClickListener addFriendListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mPresenter.getInviteLink().subscribe(new FastObserver<LinkBean>() {
                @Override
                public void _onNext(LinkBean linkBean) {
                    String inviteLink = linkBean.getLink();

                    if (v.getId() == R.id.share_button) {
                        LogCenter.tapShareButton();

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                        shareIntent = Intent.createChooser(shareIntent, "Please select");
                        IntentUtils.startByIntent(LoginGuideActivity1.this, shareIntent);

                    } else if (v.getId() == R.id.copy_button) {
                        LogCenter.tapCopyLink();

                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("invite link", inviteLink);
                        cmb.setPrimaryClip(mClipData);
                        ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.tipes_copy_success));
                    }
                }
            });
        }
    };

    /**
     * Puts isGuide in an extras bundle; onCreate reads getExtras() directly, so launching without
     * any extras bundle is not supported.
     */
    public static void start(Context context, boolean isGuide) {
        Intent intent = new Intent(context, LoginGuideActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide", isGuide);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, launched through the caller's result launcher; onCreate always sets
     * RESULT_OK, so the caller's callback sees OK however the screen closes.
     */
    public static void startResult(Context context, boolean isGuide,ActivityResultLauncher<Intent> resultLauncher) {
        Intent intent = new Intent(context, LoginGuideActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide", isGuide);
        intent.putExtras(bundle);
        resultLauncher.launch(intent);
    }


    private LoginGuidePresenter mPresenter;

    AppCompatImageView ic_search;
    AppCompatTextView numberHint;
    AppCompatEditText import_search;

    AppCompatTextView cancelSearch;

    RecyclerView recyclerView;

    RelativeLayout titleRly, rl_search;

    TextView next;

    public static int eventSource = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared enter-from value to -1 on entry; the same reset is repeated further
        // down.
        BaseApplication.getEventViewModel().getEnterFrom().setValue(-1);
        Log.d("LoginGuideActivity", "------------2");
        setContentView(R.layout.activity_guide1);
        mPresenter = new LoginGuidePresenter(this);
        mPresenter.attachView(this);
        // Must be read before initView, which sets Next and Back visibility from it.
        isGuide = getIntent().getExtras().getBoolean("isGuide", false);
        // Order matters: initView binds views, initData creates sharedPreferencesUtil and
        // getPhoneList, and initDataView needs both and creates superRecyclerview. The observer is
        // attached only afterwards because its callback renders through superRecyclerview.
        initView();
        initData();
        initDataView();
        BaseApplication.getEventViewModel().getFriendInfo().observe(this, onFriendChaned);
        // Hidden on entry; the permission result and each friend update decide later whether it
        // shows.
        no_friends_layout.setVisibility(View.GONE);

        // Clears the stored main-message red-dot flag and persists it, then sets the red-dot value
        // to null so observers refresh.
        OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
        if (otherInfo != null) {
            otherInfo.setHasMainMsgRedDot(false);
            UserHelp.getInstance().putMyOtherInfo(otherInfo);
        }
        BaseApplication.getEventViewModel().getRedDotLivedata().setValue(null);
        BaseApplication.getInstance().getEventViewModel().getEnterFrom().setValue(-1);
        // Result is set up front, so any finish path returns RESULT_OK to a startResult caller.
        setResult(RESULT_OK);
        mPresenter.load();

        initComposeData();
    }

    /**
     * Requests the ad rows and the friend limit; results come back through adList and
     * showFriendMax. Called again after each successful add.
     */
    private void initComposeData() {
        mPresenter.getAdList();
        mPresenter.getMaxCount();
    }

    @Override
    public void initView() {
        ic_search = findViewById(R.id.ag_ic_search);
        numberHint = findViewById(R.id.ag_number_hint);
        import_search = findViewById(R.id.ag_import_search);
        cancelSearch = findViewById(R.id.ag_search_cancel);
        recyclerView = findViewById(R.id.ag_recycler);
        next = findViewById(R.id.ag_next);
        back = findViewById(R.id.ag_back);
        addressBookIv = findViewById(R.id.address_book_iv);
        userIdTv = findViewById(R.id.user_id_tv);
        copyIv = findViewById(R.id.copy_iv);
        copyLly = findViewById(R.id.copy_lly);
        titleRly = findViewById(R.id.title_rly);
        rl_search = findViewById(R.id.rl_search);

        shareButton = findViewById(R.id.share_button);
        copyButton = findViewById(R.id.copy_button);

        no_friends_layout = findViewById(R.id.no_friends_layout);
        goToSettingTv = findViewById(R.id.goToSetting_tv);

        // Next and Back are mutually exclusive: guide mode shows only Next, normal mode only Back.
        if (next != null) {
            next.setVisibility(isGuide ? View.VISIBLE : View.GONE);
        }

        if (back != null) {
            back.setVisibility(isGuide ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 初始化数据
     */
    public void initData() {
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(getApplicationContext());
        getPhoneList = new GetPhoneList(this);

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial, so the dialog is considered in both cases; showPermissionDialog itself
        // returns without a dialog when contacts are already granted.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            showPermissionDialog();
        }

        // Label shows the stored CWID for a signed-in user and "-1" when getMyUser returns null.
        String string = "";
        User myUser = UserHelp.getInstance().getMyUser();
        if (myUser != null) {
            string = String.format(getResources().getString(R.string.user_cwid), sharedPreferencesUtil.getCwid());
        } else {
            string = String.format(getResources().getString(R.string.user_cwid), "-1");
        }

        userIdTv.setText(string);

        // Passes false here; setLogCenter passes true once the first friend appears.
        mPresenter.setNotification(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private SharedPreferencesUtil sharedPreferencesUtil;

    public void initDataView() {

        myfrineds.size();

        initRecycler();
        // With the permission already granted, takes the same path as a fresh grant: mark
        // authorized and run the request-code-1011 load.
        if (getPhoneList.isContactsGranted1()) {
            sharedPreferencesUtil.setIsAuthorize(true);
            getPhoneList(1011);
        }

        back.setOnClickListener(view -> finish());
        // Opens the guide flow at step 0, closes this screen and records the step on the server.
        next.setOnClickListener(view -> {
            LoginGuideFlowActivity.start(LoginGuideActivity1.this, 0);
            finish();
            LightWidgetRepository.getInstance().requestSaveStep("register_widget_guide");
        });

        // Always clears the text and hides the keyboard. If isPreciseSearch is set it only resets
        // that flag; otherwise it restores the normal list, but only when the title bar is hidden.
        cancelSearch.setOnClickListener(v -> {
            import_search.setText("");
            BaseApplication.hideKeyboard(LoginGuideActivity1.this);
            if (isPreciseSearch) {
                isPreciseSearch = false;
                return;
            }

            if (titleRly.getVisibility() == View.GONE) {
                cancelSearch.setVisibility(View.GONE);
                copyLly.setVisibility(View.VISIBLE);
                refreshData();
            }
        });

        import_search.setFocusable(false);//设置输入框不可聚焦，即失去焦点和不可编辑
        import_search.setOnClickListener(new View.OnClickListener() {//点击时跳转搜索界面
            @Override
            public void onClick(View view) {
                SearchListActivity.start(LoginGuideActivity1.this);
            }
        });
        goToSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isUpdateUi = true;
                LogCenter.clickSettingBtnInMiddle(new Bundle());
                goToSetPermission();
            }
        });

        // Opens the contact book only when the stored authorization flag is set; otherwise shows
        // the go-to-settings hint.
        addressBookIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferencesUtil.isAuthorize()) {
                    ContactBookActivity.start(LoginGuideActivity1.this);
                } else {
                    goToSet();
                }
            }
        });

        // With test "19" active, share and copy buttons use addFriendListener and the invite panel
        // is hidden; otherwise only the copy icon is wired, copying the CWID with a
        // fast-double-click guard.
        if (AbTest.getInstance().isAbtestActive("19")) {
            shareButton.setOnClickListener(addFriendListener);
            copyButton.setOnClickListener(addFriendListener);

            shareButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);

            findViewById(R.id.invite_panel).setVisibility(View.GONE);

        } else {
            copyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    } else {
                        showSuccessCopy();
                    }
                }
            });
        }
    }

    /**
     * Does nothing without a signed-in user; otherwise the presenter copies the stored CWID and a
     * success toast shows.
     */
    private void showSuccessCopy() {
        User myUser = UserHelp.getInstance().getMyUser();
        if (myUser != null) {
            mPresenter.copy(sharedPreferencesUtil.getCwid());

            showToast(getResources().getString(R.string.copy_success));
        }
    }

    /**
     * In guide mode the first key-down of a back press returns false without reaching the
     * superclass; repeated events and other keys take the normal path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isGuide && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost.
        VersionControlPop.showPop(this);
    }

    /**
     * Checks the actual permission state instead of grantResults. Below API 23 permissions are
     * granted at install, so that branch is treated as success. requestCode is passed through, and
     * getPhoneList(int) acts only on 1011.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= 23) {
            int i = checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (i == PackageManager.PERMISSION_GRANTED) {
                LogCenter.contactAccessSuccess(new Bundle());
                getPhoneList(requestCode);
                sharedPreferencesUtil.setIsAuthorize(true);
                refreshData();
            } else {//没有授权
                LogCenter.contactAccessFail(new Bundle());

                sharedPreferencesUtil.isAttention();
                sharedPreferencesUtil.setIsAuthorize(false);
            }
        } else {
            LogCenter.contactAccessSuccess(new Bundle());
            getPhoneList(requestCode);
            sharedPreferencesUtil.setIsAuthorize(true);
            refreshData();
        }
        // Runs after either outcome, so a denial with an empty list brings up the no-friends
        // layout.
        setNoFriendsLayoutVisibility();
    }

    /**
     * 授权权限
     */
    private void goToSet() {
        sharedPreferencesUtil.setIsAttention(false);
        showHintNoCancel(getString(R.string.permission_title1), getString(R.string.permission_hint1), getString(R.string.goToSettings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSetPermission();
            }
        });
    }

    /**
     * Only request code 1011 does anything: load country data and contacts, upload numbers, then
     * refresh the list.
     */
    private void getPhoneList(int i) {
        switch (i) {
            case 1011:
                getRegisteredFriends();
                reflestList();
                break;
        }
    }

    /**
     * Non-empty search text shows filtered rows; empty text rebuilds the full list.
     */
    private void reflestList() {
        if (import_search.getText().toString().length() > 0) {
            refreshSearchData();
        } else {
            refreshData();
        }

    }

    /**
     * Replaces dataListShow with a new filtered list over the presenter's contact data; any
     * exception is printed and the previous list stays.
     */
    private void refreshSearchData() {
        try {
            dataListShow = searchList(mPresenter.getContactDate(), import_search.getText().toString());

            superRecyclerview.setItemNewNumber(dataListShow.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限提示窗
     */
    private void showPermissionDialog() {
        // 判断权限是否获取
        if (!getPhoneList.isContactsGranted1()) {
            HintDialog dialog = new HintDialog();
            dialog.show(getSupportFragmentManager(), "guide1");

            if (IntentUtils.is_first_come_in) {
                dialog.setContextValue(getResources().getString(R.string.permission_hint_content1));
                dialog.setRightValue(getResources().getString(R.string.continue_value));
            } else {
                dialog.setContextValue(getResources().getString(R.string.permission_hint_content2));
                dialog.setRightValue(getResources().getString(R.string.setting_value));
                dialog.setShowLater(false);
            }

            dialog.setCallback(new HintDialog.ClickCallback() {
                @Override
                public void okCallback() {
                    if (IntentUtils.is_first_come_in) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1011);
                    } else {
                        LogCenter.clickSettingBtnInMiddle(new Bundle());
                        goToSetPermission();
                    }
                }
            });
        }
    }

    /**
     * Clears dataListShow in place; when it aliases dataListAll, that list is emptied as well.
     */
    private void clearSearchData() {
        try {
            dataListShow.clear();
            superRecyclerview.setItemNewNumber(dataListShow.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts each list photos-first and rebuilds headers: received and sent requests get titled
     * headers, friends none. Because setSort drops entries without phoneData, old header rows are
     * removed before the new one is added, so repeated calls do not stack headers.
     */
    private void refreshData() {
        setSort(requestFrineds, getString(R.string.list_title3));

        setSort(myfrineds, "");

        setSort(myRequestFrineds, getString(R.string.list_title1));

        dataListAll.clear();

        // Ad rows are added after the sort, so they follow the sorted friend rows.
        if (adList != null && adList.size() > 0) {
            myfrineds.addAll(adList);
        }

        // With the external address book enabled the presenter receives the friend list; otherwise
        // the merge runs directly.
        if (AbTest.getInstance().externalAddressBook()) {
            mPresenter.getPhoneList(myfrineds);
        } else {
            getPhoneSuccess();
        }
    }

    @Override
    public void getPhoneSuccess() {
        // dataListShow is pointed at dataListAll rather than copied, so later changes to either
        // are seen by the adapter. Example: 2 friends, 0 received, a sent header plus 1 request,
        // no suggestions and an empty showList give 4 rows.
        dataListAll.clear();
        dataListAll.addAll(myfrineds);
        dataListAll.addAll(requestFrineds);
        dataListAll.addAll(myRequestFrineds);
        dataListAll.addAll(suggestionFriends);
        dataListAll.addAll(mPresenter.showList);
        dataListShow = dataListAll;
        superRecyclerview.setItemNewNumber(dataListShow.size());
    }

    /**
     * The "is_not_friends" flag is set when a friend list arrives empty. When a later list holds
     * exactly one friend, this consumes the flag once: it resets it, calls setNotification(true)
     * and logs the event.
     */
    private void setLogCenter() {
        if ((Boolean) SPUtil.get(BaseApplication.getInstance().getApplicationContext(), "is_not_friends", false)) {
            SPUtil.put(BaseApplication.getInstance().getApplicationContext(), "is_not_friends", false);
            mPresenter.setNotification(true);
            Log.d("setLogCenter", "------------------------------");
            LogCenter.HaveNewFriend();
        }
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Built with dataListShow's size at this point; later changes are announced through
        // setItemNewNumber or notifyDataSetChanged.
        superRecyclerview = new SuperRecyclerview(this, recyclerView, R.layout.item_user_list1);
        superRecyclerview.setItemnumber(dataListShow.size());

        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder holders, int position) {
                // Fills the row first, so the add button's visibility and text checked below
                // already reflect this row.
                new UserListVIew1(LoginGuideActivity1.this, dataListShow.get(position), holders);

                startRewardListActivity(holders, dataListShow.get(position));

                AppCompatTextView iul_2_add = (AppCompatTextView) holders.getView(R.id.iul_2_add);
                AppCompatImageView iul_2_del = (AppCompatImageView) holders.getView(R.id.iul_2_del);

                // Button text is compared with the localized add, accept and sent strings to
                // choose the handler. Handlers keep the position and look up dataListShow at click
                // time, not at bind time.
                if (iul_2_add.getVisibility() == View.VISIBLE) {
                    if (iul_2_add.getText().equals(getString(R.string.add))) {
                        iul_2_add.setOnClickListener(v -> {
                            isRefreshSuggestionFriends = true;
                            // A number without a leading "+" loses its formatting characters and
                            // keeps a null code, which later becomes the user's own country code:
                            // "(555) 010-2000" becomes "5550102000". Any number starting with "+"
                            // always enters the parsing branch below.
                            String phone = dataListShow.get(position).phoneData.phone;
                            // 是否是带区号的数字
                            boolean isPhoneFormat = phone.startsWith("+");

                            String phoneCountryCode = null;
                            if (!isPhoneFormat) {
                                phone = phone.replace("+", "").replace(" ", "")
                                        .replace("(", "").replace(")", "").replace("-", "").replace(".", "");
                            } else if (phone.contains("+") || phone.contains(" ")
                                    || phone.contains("(") || phone.contains("-")
                                    || phone.contains(".")) {
                                Phonenumber.PhoneNumber phoneNumber = null;
                                try {
                                    String country = getResources().getConfiguration().locale.getCountry();
                                    String countryIos2 = defaultCountry != null ? defaultCountry.getIso2() : country;
                                    // Parses with defaultCountry's ISO code, falling back to the
                                    // device locale. Example: "+44 20 7946 0000" yields code "44"
                                    // and national number "2079460000". If parsing fails, the raw
                                    // string is kept with defaultCountry's phone code, or "1" when
                                    // none is loaded.
                                    phoneNumber = PhoneNumberUtil.getInstance().parse(phone, countryIos2);
                                } catch (NumberParseException e) {
                                    e.printStackTrace();
                                }
                                if (phoneNumber != null) {
                                    phoneCountryCode = phoneNumber.getCountryCode() + "";
                                    phone = phoneNumber.getNationalNumber() + "";
                                } else {
                                    if (defaultCountry != null) {
                                        phoneCountryCode = defaultCountry.getPhone_code();
                                    } else {
                                        phoneCountryCode = "1";
                                    }
                                }
                            }
                            String country_code = phoneCountryCode == null ? UserHelp.getInstance().getMyUser().getCountry_code() : phoneCountryCode;
                            addFriend(position, phone, country_code);
                        });
                    } else if (iul_2_add.getText().equals(getString(R.string.accept))) {
                        iul_2_add.setOnClickListener(v -> {
                            isRefreshSuggestionFriends = true;
                            UserData ud = dataListShow.get(position);
                            answerFriend(ud.userID);
                        });
                    } else if (iul_2_add.getText().equals(getString(R.string.sent))) {
                        iul_2_add.setOnClickListener(v -> {
                            isRefreshSuggestionFriends = true;
                        });
                    }
                } else if (iul_2_del.getVisibility() == View.VISIBLE) {
                    iul_2_del.setOnClickListener(v -> {
                        UserData ud = dataListShow.get(position);
                        if (ud.friend_status == 1) {
                            showHint(getString(R.string.request_title),
                                    getString(R.string.request_hint),
                                    getString(R.string.remove),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isRefreshSuggestionFriends = true;
                                            cancelFriend(ud.userID);
                                        }
                                    });
                        } else if (ud.friend_status == 3) {
                            showHint(getString(R.string.removeFriend_title),
                                    String.format(Locale.US, getString(R.string.removeFriend_hint), ud.phoneData.name),
                                    getString(R.string.remove),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isRefreshSuggestionFriends = true;
                                            removeFriend(ud.userID);
                                        }
                                    }
                            );
                        }
                    });
                }
            }
        });

        superRecyclerview.startRecycler();
    }

    /**
     * Only rows with the ad style and a non-null ad bean get a tap handler, which opens the reward
     * list and finishes this screen.
     */
    private void startRewardListActivity(SuperRecyclerview.RecyclerAdapter.ViewHolder holders, UserData userData) {
        if (userData == null) return;
        if (userData.styles.equals("\u597d\u53cb\u5217\u8868\u5e7f\u544a") && userData.getAdBean() != null) {
            RelativeLayout tipRly = (RelativeLayout) holders.getView(R.id.iul_styles_3);
            tipRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RewardListActivity.start(LoginGuideActivity1.this, false);
                    LoginGuideActivity1.super.finish();
                }
            });
        }
    }

    /**
     * 过滤出要显示的数据源
     */
    private List<UserData> searchList(List<UserData> filterList, String filterValue) {
        if ((filterValue == null || filterValue.length() == 0)) {
            return filterList;   // 直接返回所有数据
        }
        List<UserData> filteredName = new ArrayList<>();
        List<UserData> userDataList = new ArrayList<>();
        Map<String, UserData> mapUser = new HashMap<>();
        userDataList.addAll(myfrineds);
        userDataList.addAll(myRequestFrineds);
        userDataList.addAll(requestFrineds);
        Pattern pattern = Pattern.compile(Pattern.quote("" + filterValue));
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).phoneData == null) {
                continue;
            }
            if (pattern.matcher(filterList.get(i).phoneData.name).find()) {

                //对比好友列表，判断是否已经添加过
                for (int j = 0; j < userDataList.size(); j++) {
                    if (userDataList.get(j).phoneData == null) {
                        continue;
                    }
                    if (userDataList.get(j).phoneData.phone.contains(filterList.get(i).phoneData.phone)) {
                        filterList.get(i).isSend = true;
                    }
                }

                if (!filterList.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile())) {
                    mapUser.put(filterList.get(i).phoneData.phone, filterList.get(i));
                }
            }

            // Matches against the national form from getPhone, so typing "555" finds "+1 (555)
            // 010-2000".
            if (pattern.matcher(getPhone(filterList.get(i).phoneData.phone)).find()) {

                //对比好友列表，判断是否已经添加过
                for (int j = 0; j < userDataList.size(); j++) {
                    if (userDataList.get(j).phoneData == null) {
                        continue;
                    }
                    if (userDataList.get(j).phoneData.phone.contains(filterList.get(i).phoneData.phone)) {
                        filterList.get(i).isSend = true;
                    }
                }

                if (!filterList.get(i).phoneData.phone.equals(UserHelp.getInstance().getMyUser().getMobile())) {
                    mapUser.put(filterList.get(i).phoneData.phone, filterList.get(i));
                }
            }
        }

        // Second pass adds friends and requests that match by name or number, without replacing a
        // contact already stored under the same number.
        for (int i = 0; i < userDataList.size(); i++) {
            if (userDataList.get(i).phoneData == null) continue;
            if (pattern.matcher(userDataList.get(i).phoneData.name).find() && !mapUser.containsKey(userDataList.get(i).phoneData.phone)) {
                mapUser.put(userDataList.get(i).phoneData.phone, userDataList.get(i));
            }
            if (pattern.matcher(getPhone(userDataList.get(i).phoneData.phone)).find() && !mapUser.containsKey(userDataList.get(i).phoneData.phone)) {
                mapUser.put(userDataList.get(i).phoneData.phone, userDataList.get(i));
            }
        }

        filteredName = new ArrayList<>(mapUser.values());
        return filteredName;
    }

    /**
     * Error toast uses the server message when present, else the generic network error; success
     * shows a success toast.
     */
    private void cancelFriend(int friendId) {
        showLoadingDialog();
        LightWidgetRepository.getInstance().cancelFriend(friendId).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                mDismissDialogLoading();
                if (e != null && e instanceof CustomResponseException) {
                    String msg = ((CustomResponseException) e).getMsg();
                    if (msg != null && msg.length() > 0) {
                        showToast(msg);
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                } else {
                    showToast(getString(R.string.network_error));
                }
                loadingHide();
            }

            @Override
            public void onComplete() {
                mDismissDialogLoading();
                loadingHide();
                showToast(getString(R.string.succeed));
            }
        });
    }

    /**
     * Same error handling as cancelFriend. On success it also fetches mood history, sets its from
     * field to 0 and posts it to the shared motion-event value.
     */
    private void removeFriend(int friendId) {
        showLoadingDialog();
        LightWidgetRepository.getInstance().deleteFriend(friendId).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                mDismissDialogLoading();
                if (e != null && e instanceof CustomResponseException) {
                    String msg = ((CustomResponseException) e).getMsg();
                    if (msg != null && msg.length() > 0) {
                        showToast(msg);
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                } else {
                    showToast(getString(R.string.network_error));
                }
                loadingHide();
            }

            @Override
            public void onComplete() {
                mDismissDialogLoading();
                loadingHide();
                showToast(getString(R.string.succeed));
                LightWidgetRepository.getInstance().getMoodHistory().subscribe(new FastObserver<MoodHistory>() {
                    @Override
                    public void _onNext(MoodHistory moodHistory) {
                        moodHistory.from = 0;
                        BaseApplication.getEventViewModel().getMotionEvent().postValue(moodHistory);
                    }
                });
            }
        });
    }

    /**
     * Accepts the request by sending is_allow true with the sender's user id. Code 10001 shows the
     * already-added message and 10002 shows the exceed-number hint. Other server errors toast
     * their message only when non-empty.
     */
    private void answerFriend(int friendId) {
        showLoadingDialog();
        AnswerBean answerBean = new AnswerBean();
        answerBean.setIs_allow(true);
        answerBean.setUser_id(friendId);
        LightWidgetRepository.getInstance().answerFriend1(answerBean).subscribe(new FastCompeleteObserver() {
            @Override
            public void onError(Throwable e) {
                mDismissDialogLoading();
                if (e != null && e instanceof CustomResponseException) {
                    CustomResponseException ex = (CustomResponseException) e;
                    int code = ex.getCode();
                    if (code == 10001) {
                        showToast(getString(R.string.add_friend_error_already));
                        loadingHide();
                        return;
                    } else if (code == 10002) {
                        showHint(getString(R.string.add_friend_error_exceed_number_1),
                                getString(R.string.add_friend_error_exceed_number_2),
                                getString(R.string.ok));
                        loadingHide();
                        return;
                    } else {
                        String msg = ex.getMsg();
                        if (msg != null && msg.length() > 0) {
                            showToast(msg);
                        }
                    }
                } else {
                    showToast(getString(R.string.network_error));
                }
                loadingHide();
            }

            @Override
            public void onComplete() {
                mDismissDialogLoading();

                LogCenter.acceptFriendSuccess(new Bundle());

                showToast(getString(R.string.succeed));
            }
        });
    }

    /**
     * Row captured when an add fails with code 10004; getLinkUrl's callbacks read its phone
     * number.
     */
    private UserData getLinkData = null;

    /**
     * The loading dialog is dismissed on every observer path except 10004, where getLinkUrl's
     * callbacks dismiss it after the link request finishes.
     */
    public void addFriend(int position, String mobile, String country_code) {
        showLoadingDialog();

        clickAddFriend();

        BaseApplication.hideKeyboard(LoginGuideActivity1.this);
        loadingShow();
        DefaultObserver<String> stringDefaultObserver = new DefaultObserver<String>() {
            @Override
            public void onError(Throwable e) {
                if (e == null) {
                    showToast(getString(R.string.network_error));
                    mDismissDialogLoading();
                } else {
                    if (e instanceof CustomResponseException) {
                        CustomResponseException ex = (CustomResponseException) e;
                        int code = ex.getCode();
                        if (code == 10001) {
                            mDismissDialogLoading();
                            showToast(getString(R.string.add_friend_error_already));
                        } else if (code == 10002) {
                            mDismissDialogLoading();
                            showHint(getString(R.string.add_friend_error_exceed_number_1),
                                    getString(R.string.add_friend_error_exceed_number_2),
                                    getString(R.string.ok));
                        } else if (code == 10004) {
                            // Bound check because dataListShow may have been rebuilt while the
                            // request was in flight.
                            if (position < dataListShow.size()) {
                                getLinkData = dataListShow.get(position);
                                getLinkUrl(mobile, country_code);
                            }
                        } else {
                            String msg = ex.getMsg();
                            if (msg != null && msg.length() > 0) {
                                showToast(msg);
                            } else {
                                showToast(getString(R.string.network_error));
                            }
                            mDismissDialogLoading();
                        }
                    } else {
                        showToast(getString(R.string.network_error));
                        mDismissDialogLoading();
                    }
                }
            }

            @Override
            public void onComplete() {
                mDismissDialogLoading();

                // In search mode the row is marked sent locally and the list redrawn.
                if (cancelSearch.getVisibility() == View.VISIBLE) {
                    if (position < dataListShow.size()) {
                        dataListShow.get(position).isSend = true;
                    }
                    superRecyclerview.notifyDataSetChanged();
                }
                showToast(getString(R.string.succeed));
                // Reloads ad rows and the friend limit after a successful add.
                initComposeData();
            }

            @Override
            public void onNext(String s) {

            }
        };

        // A row with a CWID is added by CWID and the mobile and country code are ignored;
        // otherwise the normalized mobile and code are sent.
        UserData ud = dataListShow.get(position);
        if (!TextUtils.isEmpty(ud.cw_id)) {
            Log.d("addFriend", "cw_id:" + ud.cw_id);
            AddCWIDBean addCWIDBean = new AddCWIDBean();
            addCWIDBean.setCw_id(ud.cw_id);
            LightWidgetRepository.getInstance().addFriendCwid(addCWIDBean).subscribe(stringDefaultObserver);
        } else {
            Log.d("addFriend", "mobile:" + mobile + ",country_code:" + country_code);
            AddFriendBean addFriendBean = new AddFriendBean();
            addFriendBean.setMobile(mobile);
            addFriendBean.setCountry_code(country_code);
            // 该接口不返回数据，复用同一个观察者
            LightWidgetRepository.getInstance().addFriendPhone(addFriendBean)
                    .subscribe((io.reactivex.Observer<? super Void>) (io.reactivex.Observer) stringDefaultObserver);
        }
    }

    /**
     * Opens an SMS composer addressed through an smsto URI with the formatted invite text as
     * sms_body; with no SMS app, a short toast is shown instead.
     */
    private void sendSMS(String mobile, String linkurl) {
        LogCenter.sendInviteMessage(new Bundle());

        String smsMessage = String.format(Locale.US, getString(R.string.send_sms), linkurl);
        Uri smsToUri = Uri.parse("smsto:" + mobile);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsMessage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showToast(this, "no activity");
        }
    }

    /**
     * Only a number containing "+", space, "(" or "-" is parsed with the device locale's region,
     * returning the national number; "." alone does not trigger parsing. Example: "+1 (555)
     * 010-2000" gives "5550102000", while "5550102000" is returned as is. Parse failures return
     * the input.
     */
    private String getPhone(String phone) {
        if (phone.contains("+") || phone.contains(" ") || phone.contains("(") || phone.contains("-")) {
            Phonenumber.PhoneNumber phoneNumber = null;
            try {
                phoneNumber = PhoneNumberUtil.getInstance().parse(phone, getResources().getConfiguration().locale.getCountry());
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
            if (phoneNumber != null) {
                phone = phoneNumber.getNationalNumber() + "";
                phoneNumber.getCountryCode();
            }
        }
        return phone;
    }

    /**
     * Logs eventSource "1" when the search cancel button is visible and "0" otherwise.
     */
    private void clickAddFriend() {
        Bundle bundle = new Bundle();
        if (cancelSearch.getVisibility() == View.VISIBLE) {
            bundle.putString("eventSource", "1");
        } else {
            bundle.putString("eventSource", "0");
        }
        LogCenter.clickAddFriend(bundle);
    }

    /**
     * 显示无好友界面
     */
    private void setNoFriendsLayoutVisibility() {
        // Example: contacts not authorized and zero rows shows the layout; either authorization or
        // one row hides it.
        if (!sharedPreferencesUtil.isAuthorize() && dataListShow.size() < 1) {
            no_friends_layout.setVisibility(View.VISIBLE);
        } else {
            no_friends_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFriendList() {

        if (isRefreshSuggestionFriends) {
            isRefreshSuggestionFriends = false;
            getSuggestionFriends();
        }

        reflestList();
        setNoFriendsLayoutVisibility();
    }

    /**
     * setFriendList must run first, because duplicateRemoval inside getSuggestionFriends filters
     * candidates against the friend lists it rebuilds.
     */
    private Observer<ResponseFriend1> onFriendChaned = new Observer<ResponseFriend1>() {
        @Override
        public void onChanged(ResponseFriend1 responseFriend) {
            setFriendList(responseFriend);
            getSuggestionFriends();
            reflestList();
            setNoFriendsLayoutVisibility();
        }
    };

    /**
     * Clears and rebuilds all three friend lists. Friends get status 3, sent requests 1 behind a
     * header, received requests 2 without a header. Each row is marked isExist through the
     * presenter's code and number check, and every row gets the same content style. Request rows
     * take an address-book photo when one matches.
     */
    public void setFriendList(ResponseFriend1 responseFriend1) {

        myfrineds.clear();
        myRequestFrineds.clear();
        requestFrineds.clear();
        UserHelp.getInstance().getMyId();
        List<Friend> friend = responseFriend1.getFriends_list();
        if (friend != null) {
            if (responseFriend1.getFriends_list().size() > 0) {
                int size = responseFriend1.getFriends_list().size();
                friends_list = responseFriend1.getFriends_list();
                for (int i = 0; i < responseFriend1.getFriends_list().size(); i++) {
                    Friend responseFriend = responseFriend1.getFriends_list().get(i);
                    UserData ed = new UserData();
                    GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                    // The name is first and last name joined by a space.
                    ed.isExist = mPresenter.checkExist(responseFriend.getCountry_code(), responseFriend.getMobile());
                    ed.cw_id = responseFriend.getCw_id();
                    phoneData.phone = responseFriend.getMobile();
                    phoneData.code = responseFriend.getCountry_code();
                    phoneData.name = responseFriend.getFirst_name() + " " + responseFriend.getLast_name();
                    phoneData.firstName = responseFriend.getFirst_name();
                    phoneData.lastName = responseFriend.getLast_name();
                    phoneData.object = responseFriend;
                    phoneData.photoUri = responseFriend.getAvatar();
                    phoneData.avatarBox = responseFriend.getAvatar_box();
                    phoneData.created_at = responseFriend.getCreated_at();
                    ed.phoneData = phoneData;
                    ed.friend_status = 3;
                    ed.userID = responseFriend.getUser_id();
                    ed.styles = "\u5217\u8868\u5185\u5bb9_\u52a0\u548c\u5220\u9664\u597d\u53cb";
                    myfrineds.add(ed);
                }
                // Exactly one friend consumes the empty-list flag set by an earlier empty
                // response.
                if (myfrineds.size() == 1) {
                    setLogCenter();
                }
            } else if (responseFriend1.getFriends_list() != null) {
                // An empty, non-null friend list sets the flag that setLogCenter later consumes.
                if (responseFriend1.getFriends_list().size() == 0) {
                    SPUtil.put(BaseApplication.getInstance().getApplicationContext(), "is_not_friends", true);
                }
            }
        }

        if (responseFriend1.getSend_list() != null) {
            if (responseFriend1.getSend_list().size() > 0) {
                int size = responseFriend1.getSend_list().size();
                UserData ed = new UserData();
                ed.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
                ed.srcId = R.mipmap.ic_friend_request;
                ed.title = getString(R.string.list_title1);
                myRequestFrineds.add(0, ed);
                for (int i = 0; i < responseFriend1.getSend_list().size(); i++) {
                    Friend responseFriend = responseFriend1.getSend_list().get(i);
                    ed = new UserData();
                    GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                    ed.isExist = mPresenter.checkExist(responseFriend.getCountry_code(), responseFriend.getMobile());
                    ed.cw_id = responseFriend.getCw_id();
                    phoneData.phone = responseFriend.getMobile();
                    phoneData.code = responseFriend.getCountry_code();
                    phoneData.name = responseFriend.getFirst_name() + " " + responseFriend.getLast_name();
                    phoneData.firstName = responseFriend.getFirst_name();
                    phoneData.lastName = responseFriend.getLast_name();
                    phoneData.object = responseFriend;
                    ed.phoneData = phoneData;
                    phoneData.photoUri = responseFriend.getAvatar();
                    phoneData.avatarBox = responseFriend.getAvatar_box();
                    phoneData.created_at = responseFriend.getCreated_at();

                    ed.friend_status = 1;
                    ed.userID = responseFriend.getUser_id();
                    ed.styles = "\u5217\u8868\u5185\u5bb9_\u52a0\u548c\u5220\u9664\u597d\u53cb";
                    // Replaces the server avatar with a matching address-book photo when one
                    // exists.
                    setUserPhoto(ed);

                    myRequestFrineds.add(ed);
                }
            }
        }
        if (responseFriend1.getReceive_list() != null) {
            if (responseFriend1.getReceive_list().size() > 0) {
                int size = responseFriend1.getReceive_list().size();
                for (int i = 0; i < responseFriend1.getReceive_list().size(); i++) {
                    Friend responseFriend = responseFriend1.getReceive_list().get(i);
                    UserData ed = new UserData();
                    GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                    ed.isExist = mPresenter.checkExist(responseFriend.getCountry_code(), responseFriend.getMobile());
                    ed.cw_id = responseFriend.getCw_id();
                    phoneData.phone = responseFriend.getMobile();
                    phoneData.code = responseFriend.getCountry_code();
                    phoneData.name = responseFriend.getFirst_name() + " " + responseFriend.getLast_name();
                    phoneData.firstName = responseFriend.getFirst_name();
                    phoneData.lastName = responseFriend.getLast_name();
                    phoneData.object = responseFriend;
                    ed.phoneData = phoneData;
                    phoneData.photoUri = responseFriend.getAvatar();
                    phoneData.avatarBox = responseFriend.getAvatar_box();
                    phoneData.created_at = responseFriend.getCreated_at();
                    ed.friend_status = 2;
                    ed.userID = responseFriend.getUser_id();
                    ed.styles = "\u5217\u8868\u5185\u5bb9_\u52a0\u548c\u5220\u9664\u597d\u53cb";

                    setUserPhoto(ed);

                    requestFrineds.add(ed);
                }
            }
        }

    }

    private boolean isSleep;

    /**
     * Keeps only candidates matching no friend, sent or received entry by code and number, marks
     * them isExist, and adds a header before the first. Each kept contact is written to the
     * database with a 1-based sequence: the first gets 1, the second 2.
     */
    private void duplicateRemoval(List<UserData> registeredNumber) {
        suggestionFriends.clear();
        int id = 1;
        isSleep = true;

        for (UserData userData : registeredNumber) {
            if (userData.phoneData == null) continue;
            boolean isFriend = mPresenter.isExist(myfrineds, userData.phoneData.code, userData.phoneData.phone);
            if (!isFriend) {
                isFriend = mPresenter.isExist(myRequestFrineds, userData.phoneData.code, userData.phoneData.phone);
            }
            if (!isFriend) {
                isFriend = mPresenter.isExist(requestFrineds, userData.phoneData.code, userData.phoneData.phone);
            }
            if (isFriend) continue;

            if (suggestionFriends.size() == 0) {
                UserData ed = new UserData();
                ed.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
                ed.srcId = R.mipmap.ic_suggestions_1;
                ed.title = getString(R.string.list_title2);
                suggestionFriends.add(0, ed);
            }

            userData.isExist = true;
            suggestionFriends.add(userData);

            DbRepository.getInstance().updateMyFriend(UserHelp.getInstance().getMyId(), userData.phoneData, id);
            id++;
        }
        isSleep = false;
    }

    private StringBuffer numberSb = new StringBuffer();


    /**
     * Uploads the collected numbers as one comma-separated string after trimming the trailing
     * comma: "+1-5550102000,+44-2079460000," becomes "+1-5550102000,+44-2079460000". An empty
     * buffer sends an empty string.
     */
    private void updatePhoneList() {
        Map<String, Object> map = new HashMap<>();
        String phoneListStr = "";
        if (numberSb.toString().length() > 0) {
            phoneListStr = numberSb.toString().substring(0, numberSb.toString().length() - 1);
        }
        map.put("phone_list_str", phoneListStr);
        Log.d("jin", "phone_list_str:" + phoneListStr);
        LightWidgetRepository.getInstance().updatePhoneList(map).subscribe(new DefaultObserver<List<Friend>>() {
            @Override
            public void onNext(List<Friend> friends) {
                // An empty response leaves the previous registered list untouched. Errors are
                // ignored.
                // This callback runs off the main thread, so the lists are rebuilt there.
                runOnUiThread(() -> {
                // Each returned user becomes a status-0 row and is also saved to the database,
                // after a header row; suggestions and the list are then rebuilt.
                if (friends.size() > 0) {
                    registeredFriends.clear();
                    UserData ed1 = new UserData();
                    ed1.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
                    ed1.srcId = R.mipmap.ic_friend_request;
                    ed1.title = getString(R.string.list_title2);
                    registeredFriends.add(0, ed1);
                    for (Friend friend : friends) {
                        UserData ed = new UserData();
                        GetPhoneList.PhoneData phoneData = new GetPhoneList.PhoneData();
                        phoneData.phone = friend.getMobile();
                        phoneData.code = friend.getCountry_code();
                        phoneData.name = friend.getFirst_name() + " " + friend.getLast_name();
                        phoneData.object = friend;
                        phoneData.photoUri = friend.getAvatar();
                        DbRepository.getInstance().updateMyFriend(UserHelp.getInstance().getMyId(), phoneData);
                        ed.phoneData = phoneData;
                        ed.friend_status = 0;
                        ed.userID = friend.getUser_id();
                        ed.styles = "\u5217\u8868\u5185\u5bb9_\u52a0\u548c\u5220\u9664\u597d\u53cb";
                        registeredFriends.add(ed);

                    }
                    getSuggestionFriends();
                    reflestList();
                }
                });
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reads contacts and normalizes each number with the default country. userData.phoneData is
     * the contact object itself, so the split code and number overwrite the contact's own fields.
     * Every non-empty normalized number goes into the upload buffer, including those checkAdd
     * later rejects.
     */
    private void getPhoneList() {
        User user = UserHelp.getInstance().getMyUser();
        List<GetPhoneList.PhoneData> phoneData = getPhoneList.getPhone();
        numberSb = new StringBuffer();
        recommendFrineds.clear();
        // Always true right after clear, so the header is always the first entry.
        if (recommendFrineds.size() == 0) {
            UserData ed = new UserData();
            ed.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
            ed.srcId = R.mipmap.ic_suggestions_1;
            ed.title = getString(R.string.list_title2);
            recommendFrineds.add(0, ed);
        }
        for (GetPhoneList.PhoneData data : phoneData) {
            UserData userData = new UserData();
            if (data == null) continue;
            userData.phoneData = data;
            String phone = Phone.transformationPhoneNumber(LoginGuideActivity1.this, data.phone, defaultCountry, true);
            if (!phone.equals("")) {
                numberSb.append(phone).append(",");
                // A normalized value is split at "-" after removing "+": "+44-2079460000" becomes
                // code "44" and number "2079460000". Without a "-" the original fields stay.
                String[] codeAndPhone = phone.replace("+", "").split("-");
                if (codeAndPhone.length > 1) {
                    userData.phoneData.phone = codeAndPhone[1];
                    userData.phoneData.code = codeAndPhone[0];
                }
            }
            if (!checkAdd(data)) continue;
            userData.styles = "\u5217\u8868\u5185\u5bb9_\u52a0\u548c\u5220\u9664\u597d\u53cb";
            // The presenter's contact data receives every mobile number, including duplicates and
            // the user's own number, which are filtered only from recommendFrineds.
            mPresenter.getContactDate().add(userData);
            boolean isExist = false;
            boolean isSelf = false;
            for (UserData userData1 : recommendFrineds
            ) {
                if (userData1.phoneData == null) continue;
                if (userData.phoneData.phone.equals(userData1.phoneData.phone) && userData.phoneData.code.equals(userData1.phoneData.code)) {
                    isExist = true;
                }
            }
            // Self-exclusion compares both country code and mobile with the signed-in user.
            if (user.getCountry_code().equals(userData.phoneData.code) && user.getMobile().equals(userData.phoneData.phone)) {
                isSelf = true;
            }
            if (!isExist && !isSelf) {
                recommendFrineds.add(userData);
            }
        }
    }

    /**
     * The region comes from the contact's code when it is all digits, otherwise from the device
     * locale's calling code; code "44" maps to region "GB". True only for MOBILE or
     * FIXED_LINE_OR_MOBILE numbers; parse failures return false.
     */
    private boolean checkAdd(GetPhoneList.PhoneData data) {
        if (data == null) return false;
        PhoneNumberUtil instance = null;
        try {
            instance = PhoneNumberUtil.getInstance();
            String country = Locale.getDefault().getCountry();
            int country_code = instance.getCountryCodeForRegion(country);
            if (!data.code.equals("") && TextUtils.isDigitsOnly(data.code)) {
                country_code = Integer.parseInt(data.code);
            }
            String iso = instance.getRegionCodeForCountryCode(country_code);
            Phonenumber.PhoneNumber phoneNumber = instance.parse(data.phone, iso);
            PhoneNumberUtil.PhoneNumberType phoneNumberType = instance.getNumberType(phoneNumber);
            return PhoneNumberUtil.PhoneNumberType.MOBILE == phoneNumberType || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == phoneNumberType;
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void getRegisteredFriends() {
        // Country data is loaded asynchronously the first time; initFriends runs in its callback
        // so parsing has defaultCountry. Later calls use the cached value.
        if (defaultCountry == null) {
            CountryManage.loadCountry(this, new CountryManage.CountryLoadCallBack() {
                @Override
                public void loadSuccess(Map<String, List<CountyDataBean>> data) {//获取默认地区数据
                    defaultCountry = CountryManage.loadDefaultCountry(LoginGuideActivity1.this, data,
                            UserHelp.getInstance().getMyUser().getCountry_code());
                    initFriends();
                }
            });

        } else {
            initFriends();
        }
    }

    private void initFriends() {
        // Contacts are read only while the list is empty; the upload always runs.
        if (recommendFrineds.size() <= 0) {
            getPhoneList();
        }
        updatePhoneList();
    }

    /**
     * Orders suggestions in tiers: registered users with a contact photo, registered users with
     * only a server avatar, registered users without any photo, then unregistered contacts with a
     * photo. Unregistered contacts without a photo are dropped. A registered match takes the
     * contact's name and photo. Synchronized because it runs from several callbacks.
     */
    private synchronized void getSuggestionFriends() {

        try {
            List<UserData> recommendFriends = new ArrayList<>();
            List<UserData> recommendFriendsWithPhoto = new ArrayList<>();
            List<UserData> recommendFriendsWithPhoto1 = new ArrayList<>();
            List<UserData> recommendFriendsNoPhoto = new ArrayList<>();
            List<UserData> noRecommendFriend = new ArrayList<>();


            for (UserData curPhoneData : recommendFrineds) {

                if (curPhoneData.phoneData == null) continue;

                // 通讯录中头像，优先算法，如果有头像则优先展示
                boolean isPhotoUrl = curPhoneData.phoneData.photoUri != null && !curPhoneData.phoneData.photoUri.equals("");
                boolean isRegister = false;

                // 标记通讯录数据和已注册数据
                for (UserData registerFriend : registeredFriends) {
                    if (registerFriend.phoneData == null) continue;
                    if (curPhoneData.phoneData.code.equals(registerFriend.phoneData.code) &&
                            curPhoneData.phoneData.phone.equals(registerFriend.phoneData.phone)) {
                        registerFriend.isRegister = true;
                        // 通讯录名字为准
                        registerFriend.phoneData.name = curPhoneData.phoneData.name;
                        isRegister = true;
                        // Trims a leading 1 from an 11-digit number with code "1": "15550102000"
                        // becomes "5550102000".
                        if (registerFriend.phoneData.code.equals("1") && registerFriend.phoneData.phone.startsWith("1")
                                && registerFriend.phoneData.phone.length() == 11) {
                            registerFriend.phoneData.phone = registerFriend.phoneData.phone.substring(1);
                        }
                        if (isPhotoUrl) {
                            registerFriend.phoneData.photoUri = curPhoneData.phoneData.photoUri;
                            recommendFriendsWithPhoto.add(registerFriend);
                        } else {
                            if (registerFriend.phoneData.photoUri != null && !registerFriend.phoneData.photoUri.equals("")) {
                                recommendFriendsWithPhoto1.add(registerFriend);
                            } else {
                                recommendFriendsNoPhoto.add(registerFriend);
                            }
                        }
                    }
                }

                if (!isRegister) {
                    if (isPhotoUrl) {
                        if (curPhoneData.phoneData.code.equals("1") && curPhoneData.phoneData.phone.startsWith("1")
                                && curPhoneData.phoneData.phone.length() == 11) {
                            curPhoneData.phoneData.phone = curPhoneData.phoneData.phone.substring(1);
                        }
                        noRecommendFriend.add(curPhoneData);
                    }
                }
            }

            recommendFriends.addAll(recommendFriendsWithPhoto);
            recommendFriends.addAll(recommendFriendsWithPhoto1);
            recommendFriends.addAll(recommendFriendsNoPhoto);
            recommendFriends.addAll(noRecommendFriend);

            duplicateRemoval(recommendFriends);

            // On the first run the recommendation count is logged once, then the app flag is
            // cleared.
            if (BaseApplication.getInstance().isFirstTime) {
                LogCenter.recommendCount(new Bundle(),
                        recommendFrineds != null ? "" + recommendFrineds.size() : "0");
                BaseApplication.getInstance().setNotFalse();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits entries photos-first, keeping their relative order, and prepends a titled header when
     * str is non-empty. Entries without phoneData, including any old header row, are dropped.
     * Example: [header, A(no photo), B(photo)] with a title becomes [newHeader, B, A]. The
     * parameter shadows the field of the same name.
     */
    private void setSort(List<UserData> myRequestFrineds, String str) {

        if (myRequestFrineds == null) return;
        if (myRequestFrineds.size() < 1) return;

        List<UserData> temp1 = new ArrayList<>();
        List<UserData> temp2 = new ArrayList<>();
        for (UserData ud : myRequestFrineds) {

            if (ud.phoneData == null) continue;

            if (ud.phoneData.photoUri != null && !ud.phoneData.photoUri.equals("")) {
                temp1.add(ud);
            } else {
                temp2.add(ud);
            }
        }

        myRequestFrineds.clear();
        if (!str.equals("")) {
            UserData ed = new UserData();
            ed.styles = "\u5217\u8868\u5206\u7c7b\u6807\u9898";
            ed.srcId = R.mipmap.ic_friend_request;
            ed.title = str;
            myRequestFrineds.add(0, ed);
        }

        myRequestFrineds.addAll(temp1);
        myRequestFrineds.addAll(temp2);
    }

    /**
     * Copies the photo from the first address-book entry with the same number and code that has
     * one; otherwise the row is unchanged.
     */
    private void setUserPhoto(UserData ed) {

        if (ed.phoneData == null) return;

        for (UserData data : recommendFrineds) {
            if (data.phoneData == null) continue;
            if (data.phoneData.photoUri != null &&
                    !data.phoneData.photoUri.equals("") &&
                    data.phoneData.phone.equals(ed.phoneData.phone) &&
                    data.phoneData.code.equals(ed.phoneData.code)) {
                ed.phoneData.photoUri = data.phoneData.photoUri;
                break;
            }
        }
    }

    /**
     * 获取个人链接
     */
    private void getLinkUrl(String phone, String countryCode) {
        Map<String, Object> map = new HashMap<>();

        QueryDataBean countryCodeKey = new QueryDataBean();
        QueryDataBean phoneKey = new QueryDataBean();
        countryCodeKey.setKey("country_code");
        countryCodeKey.setValue(countryCode);
        phoneKey.setKey("phone_number");
        phoneKey.setValue(phone);
        List<QueryDataBean> dataList = new ArrayList<>();
        dataList.add(countryCodeKey);
        dataList.add(phoneKey);
        map.put("type", "Invite");
        map.put("query_data", new Gson().toJson(dataList));

        LightWidgetRepository.getInstance().getUserLink(map).subscribe(new DefaultObserver<LinkBean>() {
            @Override
            public void onNext(LinkBean link) {
                // Logs the outside-add event only for rows from the address book.
                if (getLinkData.phoneData.isAddressBook) {
                    LogCenter.OutAddFriend();
                }
                LoginGuideActivity1.this.mDismissDialogLoading();
                if (link != null) {
                    sendSMS(getLinkData.phoneData.phone, link.getLink());
                } else {
                    sendSMS(getLinkData.phoneData.phone, "https://invite.example/download");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoginGuideActivity1.this.mDismissDialogLoading();
                e.printStackTrace();
                sendSMS(getLinkData.phoneData.phone, "https://invite.example/download");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void showFriendMax(String number) {
        // Formats the friend limit into the search hint with US locale.
        numberHint.setText(String.format(Locale.US, getString(R.string.guide_hint1), "" + number));
    }

    @Override
    public void adList(List<UserData> dataList) {
        // Stores the rows, then re-merges the whole list.
        adList = dataList;
        refreshData();
    }


    /**
     * Posts to the UI thread because network callbacks may run elsewhere.
     */
    private void mDismissDialogLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();
            }
        });
    }

    //错误提示
    @Override
    public void onError(Throwable e) {
        // Shows the server message when present, else the generic network error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e != null && e instanceof CustomResponseException) {
                    String msg = ((CustomResponseException) e).getMsg();
                    if (msg != null && msg.length() > 0) {
                        showToast(msg);
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                } else {
                    showToast(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void viewShowToasts(String toast) {

    }

    @Override
    public void viewShowHint(String hintTitle, String hintMessage, String hintBtn) {

    }

    /**
     * 是否弹窗提示去开启通知权限
     */
    @Override
    public void showNotificationDialog() {
        // Shown after 100 ms; the action logs the tap and lets the presenter open notification
        // settings.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHint(getString(R.string.notification_is_off),
                        getString(R.string.notification_content),
                        getString(R.string.go),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogCenter.ClickNotificationReminder();
                                mPresenter.openNotification();
                            }
                        }, true);
            }
        }, 100);

    }

    @Override
    protected void onDestroy() {
        // Stores the leave time in whole seconds as an int before the superclass teardown; the
        // presenter is detached last.
        OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
        if (otherInfo != null) {
            otherInfo.setLastTimeInFriendActivity((int) (System.currentTimeMillis() / 1000));
            UserHelp.getInstance().putMyOtherInfo(otherInfo);
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
