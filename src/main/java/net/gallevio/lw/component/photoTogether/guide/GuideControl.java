/*
 * Builds and shows the photo-together guide overlays with GuideBuilder, each highlighting a target
 * view or rect and adding placed components beside it. Steps chain through dismiss callbacks:
 * showStatusMode leads to showStatusFriend, and showTogetherMode1 leads to showTogetherMode2 and
 * then showTogetherMode3, which passes the second view along for the last step. showTogetherMode4
 * highlights a rect that its component slides toward an end rect while reporting to the caller's
 * listener. The guide1 field holds the latest stored guide so that dismiss() can close it.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.widget.guideview.DimenUtil;
import net.gallevio.lw.widget.guideview.Guide;
import net.gallevio.lw.widget.guideview.GuideBuilder;

/**
 * 引导页显示类
 */
public class GuideControl {

    /**
     * Used for dp2px and as the host for show, except in showTogetherLauncher, whose parameter of
     * the same name hides it.
     */
    private final Activity activity;
    /**
     * Set by showStatusMode, showStatusFriend, showTogetherMode1 and showTogetherMode4; the guides
     * from showTogetherMode2, showTogetherMode3 and showTogetherLauncher are not stored here, so
     * dismiss() does not reach them.
     */
    private Guide guide1;

    public GuideControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Alpha 0 and graph style -1 highlight view with no padding; two is only used once this guide
     * is dismissed.
     */
    public void showStatusMode(View view, View two) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(view).setAlpha(0).setHighTargetGraphStyle(-1)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    public void onShown() {

                    }

                    public void onDismiss() {
                        // Replaces guide1 with the second guide, so a later dismiss() targets that
                        // one.
                        showStatusFriend(two);
                    }
                });
        guideBuilder.addComponent(new GuideCenterComponent(view.getContext()));
        guide1 = guideBuilder.createGuide();
        guide1.show(activity, null, null, 2000L);
    }

    public void showStatusFriend(View view) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(view).setAlpha(0).setHighTargetGraphStyle(-1);

        guideBuilder.addComponent(new GuideExpressFriendsComponent(view.getContext()));
        guide1 = guideBuilder.createGuide();
        guide1.show(activity, null, null, 2000L);
    }

    /**
     * Rounds the highlight by 16 dp and pads it by 18 dp horizontally and 12 dp vertically; view
     * is highlighted again in step two and two becomes the step-three target.
     */
    public void showTogetherMode1(View view, View two) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(view)
                .setAlpha(150).setHighTargetCorner(DimenUtil.dp2px(activity, 16))
                .setHighTargetPaddingLeft(DimenUtil.dp2px(activity, 18))
                .setHighTargetPaddingRight(DimenUtil.dp2px(activity, 18))
                .setHighTargetPaddingTop(DimenUtil.dp2px(activity, 12))
                .setHighTargetPaddingBottom(DimenUtil.dp2px(activity, 12))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    public void onShown() {

                    }

                    public void onDismiss() {
                        showTogetherMode2(view, two);
                    }
                });
        guideBuilder.addComponent(new GuideTogetherMode1Component(view.getContext()));
        guideBuilder.addComponent(new GuideTogetherTextComponent(view.getContext(), R.string.str_guide_together_1));
        guide1 = guideBuilder.createGuide();
        guide1.show(activity);
    }

    /**
     * Same frame and target as step one, but with the right-hand finger component.
     */
    private void showTogetherMode2(View view, View tree) {

        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(view)
                .setAlpha(150).setHighTargetCorner(DimenUtil.dp2px(activity, 16))
                .setHighTargetPaddingLeft(DimenUtil.dp2px(activity, 18))
                .setHighTargetPaddingRight(DimenUtil.dp2px(activity, 18))
                .setHighTargetPaddingTop(DimenUtil.dp2px(activity, 12))
                .setHighTargetPaddingBottom(DimenUtil.dp2px(activity, 12))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    public void onShown() {

                    }

                    public void onDismiss() {
                        showTogetherMode3(tree);
                    }
                });

        guideBuilder.addComponent(new GuideTogetherMode2Component(view.getContext()));
        guideBuilder.addComponent(new GuideTogetherTextComponent(view.getContext(), R.string.str_guide_together_1));
        guideBuilder.createGuide().show(activity);
    }

    /**
     * Last step of the chain; its empty onDismiss starts nothing further.
     */
    private void showTogetherMode3(View tree) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(tree)
                .setAlpha(150).setHighTargetGraphStyle(1)
                .setHighTargetPadding(DimenUtil.dp2px(activity, 4))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    public void onShown() {

                    }

                    public void onDismiss() {

                    }
                });

        guideBuilder.addComponent(new GuideTogetherMode3Component(tree.getContext()));
        guideBuilder.addComponent(new GuideTogetherTextComponent(tree.getContext(), R.string.str_guide_together_3));
        guideBuilder.createGuide().show(activity);
    }

    /**
     * Highlights rectStart directly instead of a view; the listener must be set before the
     * component is added, because its first tick runs 50 ms after getView.
     */
    public <T> void showTogetherMode4(Context mContext, Rect rectStart, Rect rectEnd, BaseComponent.OnChangePositionListener listener) {

        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setVisibileRect(rectStart)
                .setAlpha(150).setHighTargetCorner(DimenUtil.dp2px(activity, 36))
                .setHighTargetGraphStyle(0);

        BaseComponent compenent = new GuideTogetherMode4Compenent(mContext, rectStart, rectEnd);
        compenent.setOnChangePositionListener(listener);
        guideBuilder.addComponent(compenent);
        guideBuilder.addComponent(new GuideCenterTextComponent(mContext, R.string.str_guide_together_try_to_push_line));
        guide1 = guideBuilder.createGuide();

        guide1.show(activity);
    }


    /**
     * Does nothing, with no callback, when view is null. show and dismiss reach callBack from the
     * visibility listener, and failed() is called instead when the pager is not on item 1.
     */
    public void showTogetherLauncher(WidgetMainActivity activity, View view, CallBack callBack) {

        if (view != null) {
            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.setTargetView(view)
                    .setAlpha(150).setHighTargetGraphStyle(1)
                    .setHighTargetPadding(DimenUtil.dp2px(activity, 4))
                    .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        public void onShown() {
                            callBack.show();
                        }

                        public void onDismiss() {
                            callBack.dismiss();
                        }
                    });

            guideBuilder.addComponent(new GuideTogetherLauncherComponent(view.getContext()));
            guideBuilder.addComponent(new GuideTogetherTextComponent(view.getContext(), R.string.str_guide_together_launcher));
            Log.e("GuideDebug", "getCurrentItem=" + activity.getCurrentItem());
            if (activity.getCurrentItem() == 1) {
                guideBuilder.createGuide().show(activity, null, null, 2000L);
            } else {
                callBack.failed();
            }
        }
    }


    /**
     * No-op until one of the storing show methods has run.
     */
    public void dismiss() {
        if (guide1 != null) {
            guide1.dismiss();
        }
    }

    /**
     * Only showTogetherLauncher calls this; failed() comes without show() or dismiss().
     */
    public interface CallBack {
        void failed();

        void dismiss();

        void show();
    }
}
