/*
 * Shows a bottom dialog with a swipeable gallery of users' expressions and the name of the user on
 * the current page. Showing it logs one of two entry events, chosen by enterType. Tapping a
 * gallery item opens ExpressionActionDialog, and the motion chosen there plays once on that item's
 * animation view through the shared model and callback in ExpressionUtil. Page swipes and the end
 * of playback both go through the adapter's index: they update currentPosition, the name label and
 * the page that plays.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adjust.LogCenter;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.expression.adapter.ExpressionGalleryAdapter;
import net.gallevio.lw.component.publicPop.callback.ExpressionPlay;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.bean.ExpressionModel;
import net.gallevio.lw.widget.gallery.ViewPagerGallery;

public class ExpressionStatusDialog {

    private ImageView closeIv;
    private Dialog dialog;
    private View view;
    private List<User> users;
    /**
     * Index into users of the page shown. It is updated when a page is selected, and when a played
     * item's animation ends while that item is still current.
     */
    private int currentPosition;
    private TextView nameTv;

    private ViewPagerGallery gallery;
    private ExpressionGalleryAdapter viewPagerAdapter;
    private BaseActivity context;
    /**
     * A value of 0 logs the enter event on show; any other value logs the respond event.
     */
    private int enterType;

    public ExpressionStatusDialog(List<User> users, int currentPosition, int enterType) {
        this.users = users;
        this.currentPosition = currentPosition;
        this.enterType = enterType;
    }

    /**
     * Leaves users null, currentPosition at 0 and enterType at 0.
     */
    public ExpressionStatusDialog() {

    }

    public void showBottomDialog(BaseActivity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_expression_status, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The height is the screen height less 80dp, with the window anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.getScreenHeight() - SizeUtil.dp2px(80));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (enterType == 0) {
            LogCenter.enterFriendEmotionM1();
        } else {
            LogCenter.RespondFriendEmotionM2();
        }
        // initView must run before setName, which writes into nameTv.
        initView(dialog);
        initListener();
        setName(currentPosition);
        initAdapter(dialog);
    }

    private void initView(Dialog dialog) {
        closeIv = dialog.findViewById(R.id.close_iv);
        nameTv = dialog.findViewById(R.id.name_tv);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.close_iv:
                    dismiss();
                    break;
            }
        }
    };

    private void initListener() {
        this.closeIv.setOnClickListener(listener);
    }

    private void setName(int currentPosition) {
        // Does nothing when users is null or the position is past the end, so the previous text
        // stays. With 3 users, position 3 changes nothing.
        if (users != null && users.size() > currentPosition) {
            // First and last names are joined with no separator, so "A" and "B" show as "AB".
            String name = users.get(currentPosition).getFirst_name() + users.get(currentPosition).getLast_name();
            nameTv.setText(name);
        }
    }

    private void initAdapter(Dialog dialog) {
        gallery = dialog.findViewById(R.id.gallery);
        gallery.getLayoutParams().height = SizeUtil.getScreenWidth() - SizeUtil.dp2px(10.0f);
        this.viewPagerAdapter = new ExpressionGalleryAdapter(context, users);
        // The adapter's index tracks the current page, and onPageSelected compares against it to
        // skip repeat work.
        this.viewPagerAdapter.setIndex(currentPosition);
        gallery.setAdapter(viewPagerAdapter);
        gallery.setCurrentItem(currentPosition);
        gallery.init();
        if (users != null) {
            // Keeps every page instantiated, so swiping back does not rebuild a page and its
            // animation view.
            gallery.setOffscreenPageLimit(users.size());
        }
        viewPagerAdapter.setCallback(new ExpressionGalleryAdapter.Callback() {
            @Override
            public void itemClick(LottieAnimationView animationView, User user, int position) {
                // Opens the action dialog for the tapped user, passing that user's id, color and
                // status along with the tapped item's animation view.
                ExpressionActionDialog expressionActionDialog = new ExpressionActionDialog(context, animationView, user.getUser_id(), user.getColor_id(), user.getStatus_id());
                expressionActionDialog.setExpressionPlay(new ExpressionPlay() {
                    @Override
                    public void playAnimation(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam) {
                        // The shared current model is pointed at this item's view and set to the
                        // chosen motion's title and vibration time, and it plays once instead of
                        // looping.
                        ExpressionModel expressionModel = ExpressionUtil.getCurrentExpressionModel();
                        expressionModel.setAnimationView(animationView);
                        expressionModel.setMotionName(listBeam.getTitle());
                        expressionModel.setVibrationTime(listBeam.getVibration_time());
                        expressionModel.setLoopPlay(false);
                        ExpressionUtil.loadJson(expressionModel);
                        ClickHelper.getInstance().checkFastExpressionPlay();
                        // The playback callback is shared through ExpressionUtil. playEnd clears
                        // it first, so later animations do not run this handler.
                        ExpressionUtil.setCallback(new ExpressionUtil.AnimationCallback() {
                            @Override
                            public void playEnd() {
                                ExpressionUtil.setCallback(null);
                                user.setAndMotion(true);
                                // only refresh if the played item is still the current page
                                if (position == viewPagerAdapter.getIndex()) {
                                    currentPosition = position;
                                    setName(position);
                                    viewPagerAdapter.setIndex(position);
                                    viewPagerAdapter.setPlayCurrent();

                                }
                            }
                        });
                    }
                });
                expressionActionDialog.show();
            }
        });
        gallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the work when the adapter already points at this page. Otherwise the name,
                // the index and the playing page all follow the swipe.
                if (position != viewPagerAdapter.getIndex()) {
                    currentPosition = position;
                    setName(position);
                    viewPagerAdapter.setIndex(position);
                    viewPagerAdapter.setPlayCurrent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void dismiss() {
        // Setting dialog to null makes repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface CallBack {
        void callback();
    }
}
