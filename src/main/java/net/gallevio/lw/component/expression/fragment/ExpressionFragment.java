/*
 * A fragment that shows users in a horizontal list paged by left and right arrows, with a Lottie
 * animation above it. An arrow click computes a new currentPosition and smooth-scrolls to it. For
 * 100 ms afterwards, isOnclickScroll stops the scroll listener from overwriting that target with
 * the first attached child's position. The left arrow also plays the animation and requests the
 * send-friend list, which goes to the adapter on the UI thread. The right arrow pauses the
 * animation and opens the receive dialog, and tapping the animation opens the editor dialog.
 * Pending requests live in requestDisposables until onDestroy clears them.
 */
package net.gallevio.lw.component.expression.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseFragment;
import net.gallevio.lw.component.expression.adapter.UserAdapter;
import net.gallevio.lw.component.publicPop.ExpressionEditorDialog;
import net.gallevio.lw.component.publicPop.ExpressionReceiveDialog;
import net.gallevio.lw.component.publicPop.ExpressionStatusDialog;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.ExpressionUtil;

public class ExpressionFragment extends BaseFragment {


    /**
     * Created in initAdapter; its item count is the upper bound for right steps, so arrow clicks
     * depend on initAdapter having run.
     */
    private UserAdapter userAdapter;

    private RecyclerView userList;
    private ImageView leftBt;
    private ImageView rightBt;

    /**
     * Direction of the last arrow click, which decides whether the next opposite click steps by
     * two; the branch that uses a flag clears it.
     */
    private boolean isLeftScroll, isRightScroll;

    /**
     * Adapter position the arrows step from, written by arrow clicks and, outside the 100 ms click
     * window, by the scroll listener.
     */
    private int currentPosition;
    private boolean isOnclickScroll;

    private LottieAnimationView lottieAnimationView;

    /**
     * Holds every list request; clear() disposes them but leaves the container usable.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        // Disposing pending requests here keeps onNext from touching the adapter after the
        // fragment is destroyed.
        requestDisposables.clear();
        super.onDestroy();
    }

    /**
     * The views must be looked up before initListener and initData, which both use these fields.
     */
    @Override
    public void initView(View view) {
        lottieAnimationView = view.findViewById(R.id.animation_view);
        userList = view.findViewById(R.id.user_list_rlv);
        leftBt = view.findViewById(R.id.left_bt);
        rightBt = view.findViewById(R.id.right_bt);
        initListener();
        initData();

        initTestView(view);
    }


    private void initListener() {
        leftBt.setOnClickListener(listener);
        rightBt.setOnClickListener(listener);
        lottieAnimationView.setOnClickListener(listener);
    }


    private void initData() {
        ExpressionUtil.testPlayAnimation(lottieAnimationView);
        initAdapter();
    }


    private void initAdapter() {
        userAdapter = new UserAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userList.setLayoutManager(layoutManager);

        userList.setAdapter(userAdapter);
        userList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // getChildAt(0) would return null on an empty list, so the position is read only
                // when a child is attached.
                if (recyclerView.getChildCount() > 0) {

                    // During a click-driven scroll, the first attached child can still be the old
                    // item (for example 3 while heading to 5), so it must not replace the click's
                    // target.
                    if (!isOnclickScroll) {
                        // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) for a
                        // child whose adapter position is not known, so currentPosition can become
                        // -1 here.
                        currentPosition = ((RecyclerView.LayoutParams) recyclerView
                                .getChildAt(0).getLayoutParams()).getAbsoluteAdapterPosition();
                    }
                    Log.e("=====currentPosition", currentPosition + "," + "isOnclickScroll:" + isOnclickScroll);
                }
            }
        });

        // isAdd true hands off to AbtestStartActivity; any other tap opens the status dialog.
        userAdapter.setCallBack(new UserAdapter.UserAdapterCallBack() {
            @Override
            public void onClick(User user, boolean isAdd) {
                Log.d("userAdapter", "isAdd:" + isAdd);
                if (isAdd)
                    AbtestStartActivity.setStartLoginGuideActivity(getActivity(), false);
                else {
                    ExpressionStatusDialog statusDialog = new ExpressionStatusDialog();
                    // The host activity must be a BaseActivity, or this cast throws
                    // ClassCastException; the same holds for the other dialogs below.
                    statusDialog.showBottomDialog((BaseActivity) getActivity());
                }
            }
        });

    }

    /**
     * One listener serves both arrows and the animation view, dispatched on the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.left_bt:
                    scrollToLeftFunction(v);
                    lottieAnimationView.playAnimation();
                    // Every left click starts a new request, and each result replaces the
                    // adapter's list in the order the results arrive.
                    getSendFriendList();
                    break;
                case R.id.right_bt:
                    scrollToRightFunction(v);

                    lottieAnimationView.pauseAnimation();
                    ExpressionReceiveDialog receiveDialog = new ExpressionReceiveDialog();
                    receiveDialog.showBottomDialog((BaseActivity) getActivity());
                    break;
                case R.id.animation_view:
                    ExpressionEditorDialog editorDialog = new ExpressionEditorDialog();
                    editorDialog.showBottomDialog((BaseActivity) getActivity());
                    break;
            }
        }
    };

    private void scrollToRightFunction(View v) {
        isRightScroll = true;
        isOnclickScroll = true;
        // The position moves by two from position 0 or right after a left step, for example 0 to 2
        // or 3 to 5. Otherwise it moves by one, and only while below 9. Either way it stops at the
        // last item of the list.
        if (currentPosition == 0 || isLeftScroll) {
            isLeftScroll = false;
            currentPosition += 2;
        } else {
            if (currentPosition < 9)
                currentPosition += 1;
        }
        // Clamps into the list, e.g. 4 items at position 3 after a left step: 3 + 2 = 5, then
        // min(5, 3) = 3. With an empty list, min gives -1 and max lifts it to 0.
        currentPosition = Math.max(0, Math.min(currentPosition, userAdapter.getItemCount() - 1));
        // smoothScrollToPosition only brings the item into view; it does not align it to the
        // list's start.
        userList.smoothScrollToPosition(currentPosition);
        // Clears the click window on the view's handler 100 ms later; scroll-state changes after
        // that update currentPosition again.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnclickScroll = false;
            }
        }, 100);
    }

    private void scrollToLeftFunction(View v) {
        isLeftScroll = true;
        isOnclickScroll = true;
        // Right after a right step, the position moves back by two when above 1, e.g. 5 to 3;
        // otherwise it moves by one and stays at 0 once there.
        if (isRightScroll && currentPosition > 1) {
            isRightScroll = false;
            currentPosition -= 2;
        } else {
            if (currentPosition >= 1)
                currentPosition -= 1;
        }
        userList.smoothScrollToPosition(currentPosition);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnclickScroll = false;
            }
        }, 100);
    }


    /**
     * No scheduler is set here, so onNext runs on whatever thread the repository's observable
     * emits on; hence the hop to the UI thread below.
     */
    private void getSendFriendList() {
        requestDisposables.add(LightWidgetRepository.getInstance().getSendFriendList()
                .subscribeWith(new DisposableObserver<List<User>>() {
                    @Override
                    public void onNext(List<User> userList) {
                        Log.i("=====currentPosition", "," + "isOnclickScroll:");
                        FragmentActivity activity = getActivity();
                        // The list is ignored if the fragment is detached before it arrives.
                        if (activity == null) {
                            return;
                        }
                        // runOnUiThread runs the update at once if already on the UI thread,
                        // otherwise posts it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //主线程中执行更新Recycler数据
                                userAdapter.setUserList(userList);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("=====currentPosition", "," + "isOnclickScroll:");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_expression;
    }


    private void initTestView(View view) {
    }

}
