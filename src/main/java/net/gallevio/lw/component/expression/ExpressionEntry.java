/*
 * Drives the status (expression) panel inside the take-picture screen. It fills a horizontal
 * friend list whose last row is a placeholder with uid -1, and keeps that list, the unread badge
 * and the user's own animation in sync with shared event LiveData. The host calls notifyUpdate(id,
 * otherId) to swap the status views with the photo views, and notifyUpdate(0) to schedule the
 * guide check one second later. Clicks, a history index other than 1, or leaving the status page
 * cancel that pending check. Views slide only while viewModel.statusVisible is true; otherwise
 * they are shown or hidden at once.
 */
package net.gallevio.lw.component.expression;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.adjust.LogCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.main.uiassistance.AbstractAssistant;
import net.gallevio.lw.component.photoTogether.guide.GuideControl;
import net.gallevio.lw.component.publicPop.ExpressionEditorDialog;
import net.gallevio.lw.component.publicPop.ExpressionStatusDialog;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.ExpressionLayoutBinding;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.widget.avatar.AvatarView;

public class ExpressionEntry extends AbstractAssistant<FragmentTakePictureBinding> implements View.OnClickListener {

    /**
     * Index requested by the arrow buttons. It starts at 0 and is only changed by
     * setScrollPosition after a bounds check against the adapter's item count.
     */
    int scrollPosition = 0;
    ExpressionLayoutBinding binding;
    LinearSmoothScroller scroller = null;
    /**
     * Screen size taken from display metrics at construction. Its width is the slide distance for
     * every panel animation, e.g. a 1080-pixel-wide screen moves views by 1080 px.
     */
    Rect globleRect;

    /**
     * Same binding as salvee, kept so the row click listener can forward a placeholder click to
     * the friend button.
     */
    FragmentTakePictureBinding container;

    WidgetMainViewModel viewModel;
    WeakReference<BaseActivity> activityWeakReference;

    /**
     * Guide check posted by notifyUpdate(0). It does nothing unless the status panel is still
     * visible; otherwise it locks pager touch and bumps the GUIDE_COUNT preference when showGuide
     * reports the guide was shown. Any exception is printed and swallowed, including the
     * NullPointerException raised when the weak activity reference has been cleared.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (viewModel.statusVisible) {
                    ((WidgetMainActivity) activityWeakReference.get()).setPagerTouchEnable(false);
                    // Stored count, defaulting to 0 when the key was never written.
                    int value = ((Integer) SPUtil.get(binding.getRoot().getContext(), GUIDE_COUNT, 0)).intValue();
                    if (showGuide()) {
                        value++;
                        SPUtil.put(binding.getRoot().getContext(), GUIDE_COUNT, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    static final String GUIDE_COUNT = "GUIDE_COUNT";
    final int showGuide = 0;
    /**
     * Created once, lazily, by checkObserver so repeated panel switches do not add duplicate
     * observers.
     */
    private Observer<Long> userConfigObserver = null;

    /**
     * Redraws the current user's own status animation in expressionView; skipped when there is no
     * logged-in user.
     */
    private void updateStatus() {
        User user = UserHelp.getInstance().getMyUser();
        if (user != null) {
            updateStatusToView(user, salvee.expressionView);
        }
    }

    private void updateStatusToView(User user, LottieAnimationView view) {
        ExpressionUtil.setAnimation(view, user.getStatus_name(), user.getMotion_name(), user.getDefault_value(), user.getChangeValue());
    }

    /**
     * Registers the user-config observer on the first call only, bound to the activity's
     * lifecycle, so each config event refreshes the user's animation.
     */
    private void checkObserver() {
        if (userConfigObserver == null) {
            userConfigObserver = new Observer<Long>() {
                @Override
                public void onChanged(Long aLong) {
                    updateStatus();
                }
            };
            BaseApplication.getEventViewModel().getUserConfigUpdateEvent().observe(activityWeakReference.get(), userConfigObserver);
        }
    }

    /**
     * Stores the references, measures the screen, sets up the friend list with its placeholder
     * row, and registers the observers. Those observers use owner.get() as lifecycle owner, so the
     * activity must still be reachable when this runs.
     */
    public ExpressionEntry(FragmentTakePictureBinding binding, WeakReference<BaseActivity> owner, WidgetMainViewModel viewModel) {
        this.salvee = binding;
        activityWeakReference = owner;
        this.viewModel = viewModel;
        int w = binding.baseSetting.getContext().getResources().getDisplayMetrics().widthPixels;
        int h = binding.baseSetting.getContext().getResources().getDisplayMetrics().heightPixels;
        globleRect = new Rect(0, 0, w, h);
        this.binding = this.salvee.expressionLayout;
        // Both scroll directions are refused, so the list never scrolls by touch; it only moves
        // through scrollToPosition from the arrow buttons.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.salvee.expressionLayout.getRoot().getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        container = binding;


        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        BaseRecyclerViewAdapter<User> adapter = new BaseRecyclerViewAdapter<>(ExpressionFriendHolder.class, R.layout.friend_expression_item, onClickListener);
        // The trailing entry with uid -1 is the "add friend" item
        List<User> test = new ArrayList<>();

        test.add(new User());
        test.get(test.size() - 1).setUid(-1);

        adapter.setData(test);


        binding.expressionLayout.userListRlv.setAdapter(adapter);
        binding.expressionLayout.userListRlv.setLayoutManager(layoutManager);


        // Rebuilds the friend rows on each friend-status event while keeping the placeholder as
        // the last element.
        BaseApplication.getEventViewModel().getFriendStatus().observe(owner.get(), new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> users) {
                if (binding.expressionLayout.userListRlv.getAdapter() instanceof BaseRecyclerViewAdapter) {
                    BaseRecyclerViewAdapter<User> adapter = (BaseRecyclerViewAdapter<User>) binding.expressionLayout.userListRlv.getAdapter();
                    List<User> data = adapter.getData();
                    // No list yet: copy the users and append a fresh placeholder.
                    if (data == null) {
                        List<User> list = new ArrayList<>();
                        list.addAll(users);
                        list.add(new User());
                        list.get(list.size() - 1).setUid(-1);
                        adapter.setData(list);
                    } else {
                        // The constructor's one-item list guarantees the last element is the
                        // placeholder. It is saved, the contents are replaced in place, and it is
                        // re-appended.
                        User u = data.get(data.size() - 1);
                        data.clear();
                        data.addAll(users);
                        data.add(u);

                    }
                    // Full refresh, because both branches may change every row.
                    adapter.notifyDataSetChanged();
                }
            }
        });


        salvee.expressionLayout.leftBt.setOnClickListener(this);
        salvee.expressionLayout.rightBt.setOnClickListener(this);
        salvee.expressionView.setOnClickListener(this);

        BaseApplication.getEventViewModel().getMotionEvent().observe(owner.get(), new Observer<MoodHistory>() {
            @Override
            public void onChanged(MoodHistory moodHistory) {
                // The badge text only changes for a positive count, so a zero count leaves the
                // previous text in place.
                if (moodHistory != null && moodHistory.not_read_count > 0) {
                    salvee.unreadCount.setText(moodHistory.not_read_count + "");
                }

            }
        });

        viewModel.historyIndex.observe(owner.get(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer historyIndex) {
                // Any history index other than 1 cancels a pending guide check.
                if (historyIndex != 1) {
                    salvee.expressionLayout.userListRlv.removeCallbacks(runnable);
                }
            }
        });

    }

    /**
     * Reports whether any part of v is visible. View.getLocalVisibleRect writes its result into
     * rect, so the screen-sized starting value does not limit the answer.
     */
    public boolean getLocalVisibleRect(View v) {
        Point point = new Point();
        activityWeakReference.get().getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        if (v.getLocalVisibleRect(rect)) {

            return true;
        } else {

            return false;

        }
    }


    /**
     * Looks at the first friend row. If it is laid out and visible, this shows the status guide
     * anchored to it, marks guideShow, clears the first-run preference and returns true. Whenever
     * the row exists, pager touch is re-enabled after 4 s, undoing the lock set in runnable. If
     * the row is not laid out, it returns false and schedules nothing.
     */
    private boolean showGuide() {
        RecyclerView.LayoutManager manager = binding.userListRlv.getLayoutManager();
        View view;
        boolean isFirstRun = false;
        if ((view = manager.findViewByPosition(0)) != null) {
            if (getLocalVisibleRect(view)) {
                LogCenter.GuideEnd();
                viewModel.guideShow = true;
                new GuideControl(activityWeakReference.get()).showStatusMode(salvee.guide, view);
                SPUtil.put(BaseApplication.getInstance(), "is_first_run_status_app", false);
                isFirstRun = true;

            }
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((WidgetMainActivity) activityWeakReference.get()).setPagerTouchEnable(true);
                    ((WidgetMainActivity) activityWeakReference.get()).enableTouchEvent();
                }
            }, 4000);

        }
        return isFirstRun;
    }

    @Override
    public <T> void notifyUpdate(int message) {
        // Only message 0 schedules the guide check, 1 s later; other messages are ignored.
        if (message == 0) {
            binding.userListRlv.postDelayed(runnable, 1000);
        }
    }


    @Override
    public void notifyUpdate(int id, int otherId) {
        if (R.id.id_status_text == id) {
            // Computed first so the hide/show helpers below know whether to animate, e.g. no
            // history shown and page index 1 gives true, so the views slide.
            viewModel.statusVisible = !viewModel.historyShowing && (viewModel.pageIndex.getValue() != 2);
            hideRightToLeft(salvee.expressionContainer);
            hideRightToLeft(salvee.expressionLayout.getRoot());
            showRightToLeft(salvee.pictureOptPanel);
            showRightToLeft(salvee.photoArea);
            salvee.unreadCount.setVisibility(View.GONE);
            binding.userListRlv.removeCallbacks(runnable);
            // Cleared after the animations start, so the panel now counts as hidden for runnable
            // and later calls.
            viewModel.statusVisible = false;
        } else if (R.id.id_status_text == otherId) {
            // Animate on entry only when history is not showing and the page index is 2.
            viewModel.statusVisible = !viewModel.historyShowing && (viewModel.pageIndex.getValue() == 2);
            hideLeftToRight(salvee.pictureOptPanel);
            hideLeftToRight(salvee.photoArea);
            showLeftToRight(salvee.expressionLayout.getRoot());
            showLeftToRight(salvee.expressionContainer);
            // Starts listening for user-config changes the first time the panel is entered.
            checkObserver();
            // Badge shown only when the last mood event has unread items.
            if (getCount() > 0) {
                salvee.unreadCount.setVisibility(View.VISIBLE);
            } else {
                salvee.unreadCount.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Makes the view visible when the animation starts so a slide-in is seen. At the end it stays
     * visible for a show and becomes GONE for a hide.
     */
    private Animation.AnimationListener createListener(final View view, boolean isShow) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

    }

    /**
     * Unread count from the latest mood event, or 0 when no event has arrived.
     */
    private int getCount() {
        if (BaseApplication.getEventViewModel().getMotionEvent() != null && BaseApplication.getEventViewModel().getMotionEvent().getValue() != null) {
            return BaseApplication.getEventViewModel().getMotionEvent().getValue().not_read_count;
        }
        return 0;
    }

    /**
     * Slides in from one screen width to the right to offset 0.
     */
    private void showRightToLeft(View view) {
        if (viewModel.statusVisible) {
            executeAnimation(view, globleRect.width(), 0, createListener(view, true));
        } else {
            Log.e("ExpressionEntry", "showRightToLeft");
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides in from one screen width to the left to offset 0.
     */
    private void showLeftToRight(View view) {
        if (viewModel.statusVisible) {
            executeAnimation(view, -globleRect.width(), 0, createListener(view, true));
        } else {
            Log.e("ExpressionEntry", "showLeftToRight");
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides from offset 0 one screen width to the right, then becomes GONE.
     */
    private void hideLeftToRight(View view) {
        if (viewModel.statusVisible) {
            executeAnimation(view, 0, globleRect.width(), createListener(view, false));
        } else {
            Log.e("ExpressionEntry", "hideLeftToRight");
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Slides from offset 0 one screen width to the left, then becomes GONE.
     */
    private void hideRightToLeft(View view) {
        if (viewModel.statusVisible) {
            executeAnimation(view, 0, -globleRect.width(), createListener(view, false));
        } else {
            Log.e("ExpressionEntry", "hideRightToLeft");
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a linear horizontal TranslateAnimation from start to end, 200 ms by default. For
     * example, showRightToLeft on a 1080-px screen moves from +1080 to 0 in 200 ms.
     */
    private void executeAnimation(View view, int start, int end, Animation.AnimationListener animationListener) {
        view.clearAnimation();
        long time = 200;

        Animation animation = view.getAnimation();
        if (animation != null) {
            view.clearAnimation();
            start = view.getLeft();
            time = (globleRect.width() - start) / globleRect.width() / 200;
        }
        // Both Y values are view.getTop(), so the vertical offset stays constant during the slide.
        Animation animation2 = new TranslateAnimation((float) start, (float) end, (float) view.getTop(), (float) view.getTop());
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setDuration(time);
        animation2.setAnimationListener(animationListener);
        view.startAnimation(animation2);
    }

    /**
     * Ignores indexes outside 0..itemCount-1, so the arrows stop at either end. With three friends
     * plus the placeholder, right from 3 asks for 4 and is rejected. The scroll is posted 250 ms
     * later and reads the field at that time.
     */
    private void setScrollPosition(int index) {
        if (index >= 0 && index < binding.userListRlv.getAdapter().getItemCount()) {
            scrollPosition = index;
            binding.userListRlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.userListRlv.scrollToPosition(scrollPosition);

                }
            }, 250);
        }
    }

    /**
     * Row click handler. It cancels the guide check, forwards a placeholder click to the friend
     * button, and opens the status dialog for any other row with the full list and the clicked
     * position.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.userListRlv.removeCallbacks(runnable);
            RecyclerView.ViewHolder viewHolder = binding.userListRlv.getChildViewHolder(v);
            if (viewHolder != null) {
                if (((ExpressionFriendHolder) viewHolder).getProperty().getUid() == -1) {
                    container.friend.callOnClick();
                } else {
                    List<User> data = ((BaseRecyclerViewAdapter<User>) binding.userListRlv.getAdapter()).getData();

                    if (data != null) {
                        // Adapter position of the clicked row, used as the dialog's starting index
                        // into data.
                        int position = binding.userListRlv.getChildAdapterPosition(v);
                        ExpressionStatusDialog expressionStatusDialog = new ExpressionStatusDialog(data, position, 0);
                        expressionStatusDialog.showBottomDialog(activityWeakReference.get());
                    }
                }
            }
        }
    };


    /**
     * Every click here cancels the guide check. The expression view opens the editor dialog, and
     * the arrows move the list by one row.
     */
    @Override
    public void onClick(View v) {
        binding.userListRlv.removeCallbacks(runnable);

        switch (v.getId()) {
            case R.id.expressionView:
                ExpressionEditorDialog expressionEditorDialog = new ExpressionEditorDialog();
                expressionEditorDialog.showBottomDialog(activityWeakReference.get());
                break;
            case R.id.left_bt:
                setScrollPosition(scrollPosition - 1);
                break;
            case R.id.right_bt:
                setScrollPosition(scrollPosition + 1);
                break;
        }

    }

    @Override
    public void onUIReady() {
        Log.e("ExpressionEntry", "重新布局了！！！！");
    }


    /**
     * One layout serves both kinds of row; uid -1 selects the add icon, and any other uid selects
     * the avatar and expression image.
     */
    public static class ExpressionFriendHolder extends BaseViewHolder<User> {
        ImageView expression;
        AvatarView avatarView;
        ImageView add;

        public ExpressionFriendHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            expression = itemView.findViewById(R.id.expression_image);
            avatarView = itemView.findViewById(R.id.avatar_view);
            add = itemView.findViewById(R.id.add);
            // The listener sits on the row root, which is why getChildViewHolder(v) in
            // onClickListener resolves the holder.
            itemView.setOnClickListener(listener);
        }

        @Override
        public void setProperty(User property) {
            super.setProperty(property);
            if (property.getUid() == -1) {
                add.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                expression.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                expression.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                // Friend rows get the avatar, the unselected frame, and the image at getUrl loaded
                // through Glide.
                avatarView.setAvatar(property.getAvatar(), property.getFirst_name(), property.getLast_name());
                avatarView.setFrame(R.drawable.friend_unselect);
                Glide.with(itemView.getContext()).load(property.getUrl()).into(expression);


            }

        }
    }
}
