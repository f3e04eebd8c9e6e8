/*
 * Reward list screen that shows rewards loaded by RewardListPresenter and acts as the
 * RewardListView that presenter drives. Tapping a reward applies it, and the invite text asks the
 * presenter for an invite link. onCreate attaches the presenter and starts loading before it finds
 * views, builds the adapter and sets listeners. Every presenter callback posts its view work with
 * runOnUiThread. Leaving the screen, by button or back key, goes through back(), and the static
 * mIsFinish flag decides whether SetActivity opens first.
 */
package net.gallevio.lw.component.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.reward.adapter.RewardListAdapter;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.component.set.SetActivity;
import net.gallevio.lw.data.retrofit.CustomResponseException;

public class RewardListActivity extends BaseActivity implements RewardListView {

    private RewardListAdapter adapter;
    private RecyclerView rewardListRv;
    private List<RewardBean> rewardBeans = new ArrayList<>();
    private AppCompatButton backBt;

    /**
     * The flag is static and shared by every instance. start() sets it and back() reads it; when
     * false, back opens SetActivity before finishing.
     */
    public static boolean mIsFinish;

    /**
     * The intent targets RewardActivity, so this call sets the flag and then opens RewardActivity,
     * not this class.
     */
    public static void start(Context context, boolean isFinish) {
        mIsFinish = isFinish;
        context.startActivity(new Intent(context, RewardActivity.class));
    }

    RewardListPresenter presenter;
    private TextView inviteTv;
    private LinearLayout dataLy;
    private ImageView nullIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        // The presenter keeps this activity as its context for the share chooser, the clipboard
        // and runOnUiThread.
        presenter = new RewardListPresenter(this);
        presenter.attachView(this);
        // The list request is made before the views and adapter are set up. Results reach the
        // views through runOnUiThread.
        presenter.getList();
        initViews();
        initAdapter();
        initListener();
    }

    /**
     * Left empty; views are looked up in initViews, which onCreate calls.
     */
    @Override
    protected void initView() {

    }

    private void initViews() {
        rewardListRv = findViewById(R.id.reward_rv);
        backBt = findViewById(R.id.ag_back);
        inviteTv = findViewById(R.id.invite_tv);
        dataLy  = findViewById(R.id.data_ly);
        nullIv = findViewById(R.id.null_iv);
    }

    private void initAdapter() {
        // The adapter starts on the activity's empty list. Loaded data later goes in through
        // adapter.setData.
        adapter = new RewardListAdapter(this, rewardBeans);
        rewardListRv.setLayoutManager(new LinearLayoutManager(this));
        rewardListRv.setAdapter(adapter);
        adapter.setCallback(new RewardListAdapter.ClickCallback() {
            @Override
            public void callback(RewardBean rewardBean) {
                // A tapped reward goes to presenter.getUse, which reloads the list once the
                // request completes.
                presenter.getUse(rewardBean);
            }
        });
    }



    private void initListener() {
        backBt.setOnClickListener(listener);
        inviteTv.setOnClickListener(listener);
    }

    /**
     * One listener serves both the back button and the invite text and tells them apart by view
     * id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ag_back) {
                back();
            } else if (id == R.id.invite_tv) {
                presenter.getLinkUrl();
            }
        }
    };

    @Override
    public void viewShowLoadingDialog() {
        showLoadingDialog();
    }

    @Override
    public void viewDismissDialogLoading() {
        dismissDialogLoading();
    }


    @Override
    public void viewShowToasts(String message) {
    }

    @Override
    public void viewShowHint(String title, String content_text, String button_text) {
    }

    @Override
    public void notifyData(List<RewardBean> rewardBeans) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The data area is made visible again in case an earlier nullData call hid it.
                dataLy.setVisibility(View.VISIBLE);
                adapter.setData(rewardBeans);
            }
        });
    }

    @Override
    public void nullData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataLy.setVisibility(View.GONE);
                nullIv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A CustomResponseException with a non-empty message shows that message. Any other
                // error, or an empty message, shows the network_error string.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back(), so the same SetActivity rule applies as for the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;//禁止back键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void back() {
        // With mIsFinish false, SetActivity is opened before this screen closes. With it true, the
        // screen just finishes.
        if (!mIsFinish) {
            SetActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter. The presenter's observers check mView for null
        // before they touch the view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
