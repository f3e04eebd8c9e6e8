/*
 * Shows a three-page swipeable guide, either as the last step after login or opened from settings,
 * chosen by the show_type extra. onCreate runs initView, initData and initDataView in that order.
 * The pager must be found before initData fills it, and showType must be read before initDataView
 * wires the buttons. Page changes drive font, which moves the highlight across three indicator
 * views. In login mode, the first tap on next asks to install the widget; the next tap marks the
 * guide done and replaces the task with the main screen.
 */
package net.gallevio.lw.component.login.guideFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.draletro.versioncontrol.VersionControlPop;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.tools.ViewPage2Tools;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.IntentUtils;
import net.gallevio.lw.widget.MinWidget;

public class LoginGuideFlowActivity extends BaseActivity {

    /**
     * Values for the show_type extra; any other value wires neither button.
     */
    public static final  int ShowTypeLoginGuideFlow=0;//登录引导
    public static final  int ShowTypeSetGuideFlow=1;//设置跳转的引导

    private AppCompatButton backBtn;
    TextView next;
    ViewPager2 viewPager2;
    View view1,view2,view3;
    /**
     * False until next is tapped once; it splits the next button into an install-widget step and a
     * finish step.
     */
    boolean mIsInstall = false;
    int bg_1= R.drawable.bg_21_round_5;
    int bg_2= R.drawable.bg_black_11_round_5;
    private int showType=0;
    /**
     * Cleared on the first call to showWidgetMainActivity, so repeated taps start the main screen
     * only once.
     */
    boolean isSHowActivity=true;

    public static void start(Context context,int showType){
        Intent intent=new Intent(context,LoginGuideFlowActivity.class);
        intent.putExtra("show_type",showType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_flow);
        initView();
        initData();
        initDataView();

    }
    @Override
    protected void initView() {
        backBtn=findViewById(R.id.agf_back);
        next=findViewById(R.id.agf_next);
        viewPager2=findViewById(R.id.agf_viewPager2);
        view1=findViewById(R.id.agf_v1);
        view2=findViewById(R.id.agf_v2);
        view3=findViewById(R.id.agf_v3);
    }

    /**
     * The current page's indicator gets bg_2 and the others bg_1. next stays hidden on pages 0 and
     * 1 and appears on page 2 only in login mode. Positions outside 0 to 2 change nothing.
     */
    private void font(int position) {
        if (position==0){
            view1.setBackgroundResource(bg_2);
            view2.setBackgroundResource(bg_1);
            view3.setBackgroundResource(bg_1);
            next.setVisibility(View.GONE);
        }else if (position==1){
            view1.setBackgroundResource(bg_1);
            view2.setBackgroundResource(bg_2);
            view3.setBackgroundResource(bg_1);
            next.setVisibility(View.GONE);
        }else if (position==2){
            view1.setBackgroundResource(bg_1);
            view2.setBackgroundResource(bg_1);
            view3.setBackgroundResource(bg_2);
            if (showType==ShowTypeSetGuideFlow){
                next.setVisibility(View.GONE);
            } else {
                next.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData(){
        // A missing extra falls back to login mode.
        showType=getIntent().getIntExtra("show_type",ShowTypeLoginGuideFlow);
        initViewPager2();
    }
    private void initDataView(){
        if (showType==ShowTypeLoginGuideFlow) {
            backBtn.setVisibility(View.INVISIBLE);
            next.setVisibility(View.VISIBLE);
            next.setOnClickListener(view -> {
                if (!mIsInstall) {
                    mIsInstall = true;
                    // 弹出安装小工具的引导
                    if (!IntentUtils.installWidget(getApplicationContext(), MinWidget.class)) {
                        // When installWidget returns false, callOnClick reruns this listener at
                        // once. mIsInstall is already true, so that same tap finishes the guide.
                        view.callOnClick();
                    }

                } else {
                    // 更新user完成了注册引导
                    User user = UserHelp.getInstance().getMyUser();
                    // Marks the guide as seen, saves the user and puts it back into UserHelp
                    // before leaving.
                    user.setGuide(true);
                    user.save();
                    UserHelp.getInstance().putMyUser(user);

                    showWidgetMainActivity();
                    LightWidgetRepository.getInstance().requestSaveStep("register_finish");

                }


            });
        }else if (showType==ShowTypeSetGuideFlow){
            next.setVisibility(View.INVISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(view -> {
                finish();
            });
        }

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                font(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 登录引导时屏蔽返回键
        if (showType==ShowTypeLoginGuideFlow && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) return false;
        return super.onKeyDown(keyCode, event);
    }

    private void initViewPager2(){
        // Fragment order fixes page positions 0 to 2, which font relies on. All three pages share
        // one title and differ in hint and image.
        ViewPage2Tools viewPage2Tools = new ViewPage2Tools(viewPager2);
        List<Fragment> fragmentList = new ArrayList<>();

        GuideFlowFragment guideFlowFragment1=GuideFlowFragment.start(getString(R.string.guide_flow_title),getString(R.string.guide_flow_hint1), R.mipmap.ic_guide_flow_1);
        GuideFlowFragment guideFlowFragment2=GuideFlowFragment.start(getString(R.string.guide_flow_title),getString(R.string.guide_flow_hint2), R.mipmap.ic_guide_flow_2);
        GuideFlowFragment guideFlowFragment3=GuideFlowFragment.start(getString(R.string.guide_flow_title),getString(R.string.guide_flow_hint3), R.mipmap.ic_guide_flow_3);

        fragmentList.add(guideFlowFragment1);
        fragmentList.add(guideFlowFragment2);
        fragmentList.add(guideFlowFragment3);

        viewPage2Tools.start(this,fragmentList);
    }

    public void showWidgetMainActivity() {
        if (!isSHowActivity) return;
        isSHowActivity = false;
        Intent intent = new Intent(this, WidgetMainActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so the main screen becomes its
            // only activity and back cannot return to the guide.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, since hasFocus is not checked.
        VersionControlPop.showPop(this);
    }
}
