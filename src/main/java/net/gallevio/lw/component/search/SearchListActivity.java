/*
 * Shows a search screen over the user's contacts. Typing filters the locally loaded address data
 * into the list, and tapping the echoed query row asks the presenter to look up one user remotely.
 * onCreate builds the presenter first and takes its ListModel; that model's dataListShow list
 * supplies both the SuperRecyclerview item count and each bound row. Presenter callbacks come back
 * through the ListConstruct.View methods, and most of them move to the UI thread before touching
 * views or dialogs. SearchListVIew styles each row, and then click handlers are attached according
 * to the button text that styling set.
 */
package net.gallevio.lw.component.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.search.Construct.SearchListPresenter;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.component.userList.ListConstruct;
import net.gallevio.lw.component.userList.ListModel;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.SharedPreferencesUtil;

/**
 * Implements ListConstruct.View so the presenter can push toasts, hints, loading state and result
 * counts back to this screen.
 */
public class SearchListActivity extends BaseActivity implements ListConstruct.View {

    private RecyclerView  recyclerView;
    private SuperRecyclerview superRecyclerview;

    private AppCompatTextView cancelSearch ;
    private AppCompatEditText import_search;
    private ImageView clearValueIv;

    private RelativeLayout searchNotFoundRy;
    private LinearLayout searchValueLly ;
    private LinearLayout searchMsgLly;
    private TextView searchValueTv;
    private LinearLayout contactsLly;
    private SharedPreferencesUtil sharedPreferencesUtil;


    /**
     * Presenter and model share one ListModel instance, so a change to its dataListShow field made
     * here or in the presenter is seen by both.
     */
    private SearchListPresenter mPresenter;
    private ListModel mModel;

    /**
     * Launches the screen from any Context; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        // The order matters: the model is read after the presenter exists, and initViews must run
        // before initListener and initRecycler, which use the found views and dataListShow's size.
        mPresenter = new SearchListPresenter(this,this);

        mModel = mPresenter.listModel;
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(getApplicationContext());
        initViews();
        initListener();
        initRecycler();
        // Checks contacts access at startup; the returned value is ignored here.
        mPresenter.getPhoneList.isContactsGranted();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Below API 23 the runtime check is skipped and the success branch runs. On success the
        // contacts are reloaded into the model, with a null second argument, and the authorization
        // flag is stored as true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            LogCenter.contactAccessFail(new Bundle());
            sharedPreferencesUtil.isAttention();
            sharedPreferencesUtil.setIsAuthorize(false);
        } else {
            LogCenter.contactAccessSuccess(new Bundle());
            mModel.getPhoneList(this, null);
            sharedPreferencesUtil.setIsAuthorize(true);
        }
    }

    private void initViews() {
        cancelSearch = findViewById(R.id.ag_search_cancel);
        import_search = findViewById(R.id.ag_import_search);
        clearValueIv = findViewById(R.id.clear_value_iv);

        searchValueLly =findViewById(R.id.search_value_lly);
        searchValueTv =findViewById(R.id.search_value_tv);
        recyclerView =findViewById(R.id.ag_recycler);
        searchNotFoundRy =findViewById(R.id.search_not_found_ry);
        searchMsgLly =findViewById(R.id.search_msg_lly);
        contactsLly =findViewById(R.id.contacts_lly);
    }

    private void initListener() {
        cancelSearch.setOnClickListener(listener);
        clearValueIv.setOnClickListener(listener);
        searchValueLly.setOnClickListener(listener);
        import_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text hides the clear button and the query row and empties the list. Other text
            // hides the not-found panel and echoes the query into the tappable row. It filters
            // local contacts only when contacts access is granted; without access the contacts
            // section is hidden and the list is left unchanged.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    clearValueIv.setVisibility(View.GONE);
                    searchMsgLly.setVisibility(View.GONE);
                    clearSearchData();
                } else {
                    searchNotFoundRy.setVisibility(View.GONE);
                    clearValueIv.setVisibility(View.VISIBLE);
                    searchMsgLly.setVisibility(View.VISIBLE);
                    searchValueTv.setText(s.toString());
                    if (mPresenter.getPhoneList.isContactsGranted1()) {
                        contactsLly.setVisibility(View.VISIBLE);
                           refreshSearchData();
                    } else {
                        contactsLly.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Empties the shared list in place and reports the new count, 0, to the recycler. Any
     * exception is printed and swallowed, so on failure the screen stays as it is.
     */
    private void clearSearchData() {
        try {
            mModel.dataListShow.clear();
            superRecyclerview.setItemNewNumber(mModel.dataListShow.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves three views and picks its action by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ag_search_cancel) {
                BaseApplication.hideKeyboard(SearchListActivity.this);
                finish();
            } else if(v.getId() == R.id.clear_value_iv) {
                // Setting empty text triggers afterTextChanged, which clears the list and hides
                // the query row. The not-found panel is hidden here because that empty-text branch
                // does not touch it.
                import_search.setText("");
                searchNotFoundRy.setVisibility(View.GONE);
            } else if (v.getId() == R.id.search_value_lly) {
                // The query is read back from the echoed label and trimmed, so a query of only
                // spaces does nothing. Otherwise the loading dialog opens, local results are
                // cleared and the presenter searches one user. searchSuccess, notFound or
                // searchFail later close the dialog.
                String link =searchValueTv.getText().toString().trim();
                if(!link.equals("")) {
                    showLoadingDialog();
                    searchMsgLly.setVisibility(View.GONE);
                    clearSearchData();
                    mPresenter.searchSingleUser(link);
                }
            }
        }
    };

    /**
     * The recycler gets its first count from dataListShow and a bind callback; startRecycler comes
     * last, once the callback is set.
     */
    private void initRecycler() {
        superRecyclerview = new SuperRecyclerview(this, recyclerView, R.layout.item_user_list1);
        superRecyclerview.setItemnumber(mModel.dataListShow.size());
        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder holder, int position) {

                // Styling runs first because the wiring below reads the visibility and text that
                // SearchListVIew gives the add and delete buttons.
                SearchListVIew smallStyle1 = new SearchListVIew(SearchListActivity.this, mModel.dataListShow.get(position), holder);

                AppCompatTextView add_iv = (AppCompatTextView) holder.getView(R.id.iul_2_add);
                AppCompatImageView del_iv = (AppCompatImageView) holder.getView(R.id.iul_2_del);
                // The add button's label picks the action: add sends a request and accept answers
                // one. For sent, an empty handler replaces any handler left on the recycled row.
                // If the add button is hidden and the delete button shows, tapping it asks for
                // confirmation first.
                if (add_iv.getVisibility() == View.VISIBLE) {
                    if (add_iv.getText().equals(getString(R.string.add))) {
                        add_iv.setOnClickListener(v -> {
                            String code, phone;
                            phone = mModel.dataListShow.get(position).phoneData.phone;
                            Phonenumber.PhoneNumber phoneNumber = null;
                            // Numbers without a leading plus are stripped of plus signs, spaces,
                            // parentheses, dashes and dots, and get no code, so the user's own
                            // country code is used below. For example, "(555) 123-4567" becomes
                            // "5551234567".
                            if (!phone.startsWith("+")) {
                                phone = phone.replace("+", "").replace(" ", "").replace("(", "").replace(")", "").replace("-", "").replace(".", "");
                                code = null;
                            } else {
                                // Numbers with a leading plus are parsed with libphonenumber. The
                                // region hint is the presenter's default country ISO code if one
                                // is set, else the device locale's country. For example, "+44 20
                                // 7946 0000" gives code "44" and phone "2079460000". If parsing
                                // fails, the phone keeps its text and the code becomes the default
                                // country's phone code, or "1".
                                if (phone.contains("+") || phone.contains(" ") || phone.contains("(") || phone.contains("-") || phone.contains(".")) {
                                    try {
                                        String countryCode = getResources().getConfiguration().locale.getCountry();
                                        if (mPresenter.defaultCountry != null) {
                                            countryCode = mPresenter.defaultCountry.getIso2();
                                        }
                                        phoneNumber = (PhoneNumberUtil.getInstance()).parse(phone, countryCode);
                                    } catch (NumberParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (phoneNumber != null) {
                                        code = phoneNumber.getCountryCode() + "";
                                        phone = phoneNumber.getNationalNumber() + "";
                                    } else {
                                        if (mPresenter.defaultCountry != null) {
                                            code = mPresenter.defaultCountry.getPhone_code();
                                        } else {
                                            code = "1";
                                        }

                                    }
                                } else {
                                    code = null;
                                }
                            }
                            // Any path that produced no code falls back to the signed-in user's
                            // country code.
                            if (code == null) {
                                code = UserHelp.getInstance().getMyUser().getCountry_code();
                            }
                            AppCompatTextView appCompatTextView =(AppCompatTextView) holder.getView(R.id.iul_phone_number);
                            // The row's displayed number becomes the search term and is logged
                            // with the stored LOGIN_FROM value, which is "-1" when absent.
                            mPresenter.setSearchWhat(appCompatTextView.getText().toString());
                            LogCenter.addSearch(mPresenter.getSearchWhat(), SPUtil.getString(SearchListActivity.this, "LOGIN_FROM", "-1"));
                            // SearchListVIew shows cw_id instead of a phone for entries that are
                            // not isExist. Text starting with cw or CW is therefore added by that
                            // id, and other rows by the normalized phone and code.
                            if (appCompatTextView.getText().toString().startsWith("cw")|| appCompatTextView.getText().toString().startsWith("CW")) {
                                mPresenter.addFriendCwid(mModel.dataListShow.get(position),appCompatTextView.getText().toString(), 0);
                            } else {
                                mPresenter.addFriend(mModel.dataListShow.get(position), phone, code, 0);
                            }
                        });

                    } else if (add_iv.getText().equals(getString(R.string.accept))) {
                        add_iv.setOnClickListener(v -> {
                            UserData data = mModel.dataListShow.get(position);
                            mPresenter.answerFriend(data.userID);
                        });
                    } else if (add_iv.getText().equals(getString(R.string.sent))) {
                        add_iv.setOnClickListener(v -> {
                            });
                    }
                } else if (del_iv.getVisibility() == View.VISIBLE) {
                    // friend_status 1 confirms cancelling a pending request, and 3 confirms
                    // removing a friend, with the contact name filled into the message. Other
                    // statuses do nothing on tap.
                    del_iv.setOnClickListener(v -> {
                        UserData da = mModel.dataListShow.get(position);
                        if (da.friend_status == 1) {
                            showHint(
                                    getString(R.string.request_title),
                                    getString(R.string.request_hint),
                                    getString(R.string.remove), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPresenter.cancelFriend(da.userID);
                                        }
                                    });
                        } else if (da.friend_status == 3) {
                            showHint(
                                    getString(R.string.removeFriend_title),
                                    String.format(Locale.US,
                                            getString(R.string.removeFriend_hint), da.phoneData.name),
                                    getString(R.string.remove), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPresenter.removeFriend(da.userID);
                                        }
                                    });
                        }

                    });
                }

            }
        });
        superRecyclerview.startRecycler();
    }

    private void refreshSearchData(){
        try {
            // Replaces the model's list with the presenter's filter of the address data by the
            // current query. Because the model is shared, the presenter sees the new list too.
            mModel.dataListShow = mPresenter.searchList(mModel.getAddressData(), import_search.getText().toString());
            int size = mModel.dataListShow.size();
            // No matches also hide the contacts section; the recycler is still told the count, 0,
            // so old rows disappear.
            if(size==0) {
                contactsLly.setVisibility(View.GONE);
            }
            superRecyclerview.setItemNewNumber(size);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void refreshAddress() {

    }

    /**
     * Posted with runOnUiThread so the presenter can call it from any thread.
     */
    @Override
    public void viewShowToasts(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(str);
            }
        });
    }

    @Override
    public void viewShowHint(final String title, final String context, final String ok) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHint(title, context, ok);
            }
        });
    }
    @Override
    public void notifyDataSetChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                superRecyclerview.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void searchSuccess(final int modelCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();
                superRecyclerview.setItemNewNumber(modelCount);
            }
        });
    }

    @Override
    public void notFound() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();
                searchNotFoundRy.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void searchFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();

            }
        });
    }

    @Override
    public void viewShowLoadingDialog() {
        showLoadingDialog();
    }

    @Override
    public void viewDismissDialogLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
    }
}
