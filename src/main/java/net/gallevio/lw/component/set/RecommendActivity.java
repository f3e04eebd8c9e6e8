/*
 * Shows two switches for the user's recommendation settings and sends each change to the server.
 * Each switch shows the opposite of its flag on the cached user, so checked means the flag is
 * false. On a click, the handler reads the switch, calls the matching LogCenter on or off method,
 * and builds a RecommendBean. In that bean the clicked flag is the opposite of the switch, and the
 * other flag is copied from the cached user. The bean is then passed to setRecommend.
 */
package net.gallevio.lw.component.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.adjust.LogCenter;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.data.entity.request.RecommendBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.widget.SwitchButtonRecommend;

/**
 * 类说明：推荐
 */
public class RecommendActivity extends BaseActivity {
    /**
     * Its checked state is the negation of User.isRecommended, as set in initData.
     */
    private SwitchButtonRecommend recommendSbr;
    /**
     * Its checked state is the negation of User.isAllow_recommend, as set in initData.
     */
    private SwitchButtonRecommend allowRecommendSbr;

    public static void start(Context context){
        Intent starter = new Intent(context,RecommendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.as_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recommendSbr = findViewById(R.id.recommend_sbr);
        allowRecommendSbr = findViewById(R.id.allow_recommend_sbr);

        recommendSbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("recommendSbr","isCheck:"+recommendSbr.isChecked());
                if(recommendSbr.isChecked()){
                    LogCenter.TurnOnSelfRecommend();
                }else{
                    LogCenter.TurnOffSelfRecommend();
                }

                RecommendBean recommendBean = new RecommendBean();
                // The switch state is turned back into the flag, so a checked switch sends
                // recommended=false. The allow flag comes from the cached user, not from
                // allowRecommendSbr, so the request changes only the setting that was clicked.
                recommendBean.setRecommended(!recommendSbr.isChecked());
                recommendBean.setAllow_recommended(UserHelp.getInstance().getMyUser().isAllow_recommend());
                setRecommend(recommendBean);
            }
        });

        allowRecommendSbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allowRecommendSbr.isChecked()){
                    LogCenter.TurnOnHistoryRecommend();
                }else{
                    LogCenter.TurnOffHistoryRecommend();
                }

                RecommendBean recommendBean = new RecommendBean();
                recommendBean.setRecommended(UserHelp.getInstance().getMyUser().isRecommended());
                // This mirrors the other handler. Only allow_recommended follows the switch,
                // inverted, and recommended is taken from the cached user.
                recommendBean.setAllow_recommended(!allowRecommendSbr.isChecked());
                setRecommend(recommendBean);
            }
        });
    }

    /**
     * Runs at start and again after a failed request. For example, a user with isRecommended true
     * and isAllow_recommend false shows recommendSbr unchecked and allowRecommendSbr checked.
     */
    private void initData() {
        recommendSbr.setChecked(!UserHelp.getInstance().getMyUser().isRecommended());
        allowRecommendSbr.setChecked(!UserHelp.getInstance().getMyUser().isAllow_recommend());
    }

    /**
     * The cached user is changed only in onComplete, from the values that were sent. On error only
     * the dialog is dismissed, the stored flags keep their previous values and the switches are
     * reset to show them.
     */
    private void setRecommend(RecommendBean recommendBean) {
        showLoadingDialog();
        LightWidgetRepository.getInstance().setRecommend(recommendBean)
                .subscribe(new DefaultObserver<Void>() {
                    @Override
                    public void onNext( Void aVoid) {
                        // The dialog is dismissed again in onComplete, so it also closes when the
                        // stream completes without emitting an item.
                        dismissDialogLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissDialogLoading();
                        // initData is posted to the UI thread because it changes the switches'
                        // checked state.
                        runOnUiThread(() -> initData());
                    }
                    @Override
                    public void onComplete() {
                        User user = UserHelp.getInstance().getMyUser();
                        user.setRecommended(recommendBean.isRecommended());
                        user.setAllow_recommend(recommendBean.isAllow_recommended());
                        // putMyUser stores the updated user, so the flag copied by the next click
                        // reflects this change.
                        UserHelp.getInstance().putMyUser(user);
                        dismissDialogLoading();
                    }
                });
    }

}
