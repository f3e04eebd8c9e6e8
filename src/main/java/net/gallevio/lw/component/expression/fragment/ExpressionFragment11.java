/*
 * A fragment with the same arrow-stepped horizontal user list as ExpressionFragment, without
 * network requests or dialogs. It loads a looping Lottie animation from an assets JSON after one
 * literal text replacement, which the left arrow plays and the right arrow pauses. It also sets up
 * a four-column grid of actions and a ViewPager2 of expressions, paged one page at a time by two
 * image buttons. The 100 ms isOnclickScroll window keeps the scroll listener from overwriting a
 * click's target position.
 */
package net.gallevio.lw.component.expression.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseFragment;
import net.gallevio.lw.component.expression.adapter.ActionAdapter;
import net.gallevio.lw.component.expression.adapter.ExpressionAdapter;
import net.gallevio.lw.component.expression.adapter.UserAdapter;
import net.gallevio.lw.utils.AssetsUtil;

public class ExpressionFragment11 extends BaseFragment {


    private UserAdapter userAdapter;

    private RecyclerView userList;
    private ImageView leftBt;
    private ImageView rightBt;

    /**
     * Direction of the last arrow click; the opposite arrow steps by two right after it, and the
     * branch that uses a flag clears it.
     */
    private boolean isLeftScroll, isRightScroll;

    /**
     * Position the arrows step from; the scroll listener updates it only while no click window is
     * open.
     */
    private int currentPosition;
    private boolean isOnclickScroll;


    @Override
    public void initView(View view) {
        // These lookups must run before initListener and initData, which use the fields.
        lottieAnimationView = view.findViewById(R.id.animation_view);
        userList = view.findViewById(R.id.user_list_rlv);
        leftBt = view.findViewById(R.id.left_bt);
        rightBt = view.findViewById(R.id.right_bt);
        initListener();
        initData();

        initTestView(view);
    }


    //动画
    private LottieAnimationView lottieAnimationView;

    private void initListener() {
        leftBt.setOnClickListener(listener);
        rightBt.setOnClickListener(listener);
    }


    private void initData() {
        initAnimation();
        initAdapter();
    }

    private void initAnimation() {
        // Set before the composition is loaded, so image layers resolve from the assets images
        // folder.
        lottieAnimationView.setImageAssetsFolder("images/");
        String aniJson = AssetsUtil.getStates(getActivity(), "datass.json");

        String replaceParam = "0.980000035903,0.006000019148,0.007999994615,1";
        // String.replace swaps every exact occurrence of the text; if the text is absent, the JSON
        // is used unchanged.
        aniJson = aniJson.replace(replaceParam, "0.990000035903,0.006000019148,0.997999994615,1");

        // The second argument is the cache key the parsed composition is stored under.
        lottieAnimationView.setAnimationFromJson(aniJson, "111");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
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
                // Guards getChildAt(0), which is null while nothing is attached.
                if (recyclerView.getChildCount() > 0) {

                    // Keeps a click's target, e.g. 5, from being replaced by a first child that is
                    // still 3 mid-scroll.
                    if (!isOnclickScroll) {
                        currentPosition = ((RecyclerView.LayoutParams) recyclerView
                                .getChildAt(0).getLayoutParams()).getAbsoluteAdapterPosition();
                    }
                    Log.e("=====currentPosition", currentPosition + "," + "isOnclickScroll:" + isOnclickScroll);
                }
            }
        });

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.left_bt:
                    scrollToLeftFunction(v);
                    lottieAnimationView.playAnimation();
                    break;
                case R.id.right_bt:
                    scrollToRightFunction(v);

                    lottieAnimationView.pauseAnimation();
                    break;
            }
        }
    };

    private void scrollToRightFunction(View v) {
        isRightScroll = true;
        isOnclickScroll = true;
        // The position moves by two from 0 or right after a left step (0 to 2, 3 to 5), otherwise
        // by one and only while below 9.
        if (currentPosition == 0 || isLeftScroll) {
            isLeftScroll = false;
            currentPosition += 2;
        } else {
            if (currentPosition < 9)
                currentPosition += 1;
        }
        // Bounds the target to the adapter, e.g. 3 items at position 2: 2 + 1 = 3, and min(3, 2)
        // keeps it at 2. An empty list yields 0.
        currentPosition = Math.max(0, Math.min(currentPosition, userAdapter.getItemCount() - 1));
        userList.smoothScrollToPosition(currentPosition);
        // Ends the click window 100 ms later, after which scroll-state changes track the list
        // again.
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
        // Steps back by two just after a right step when above 1, otherwise by one, never from 0
        // to below.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expression1;
    }


    /**
     * Grid and pager state, set up in initTestView.
     */
    private ActionAdapter actionAdapter;
    private RecyclerView actionRlv;
    private ViewPager2 expressionVp;
    private ImageView leftIv, rightIv;

    private void initTestView(View view) {
        actionRlv = view.findViewById(R.id.action_rlv);
        expressionVp = view.findViewById(R.id.expression_vp);
        leftIv = view.findViewById(R.id.left_iv);
        rightIv = view.findViewById(R.id.right_iv);

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local currentPosition is unrelated to the user list field. ViewPager2
                // clamps the requested page into range, so on page 0 a left click stays at 0.
                int currentPosition = expressionVp.getCurrentItem() - 1;
                expressionVp.setCurrentItem(currentPosition);
            }
        });


        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = expressionVp.getCurrentItem() + 1;
                expressionVp.setCurrentItem(currentPosition);
            }
        });

        initTestAdapter();

        view.findViewById(R.id.spinner_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initTestAdapter() {
        actionAdapter = new ActionAdapter();
        // Lays the actions out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        actionRlv.setLayoutManager(gridLayoutManager);
        actionRlv.setAdapter(actionAdapter);


        ExpressionAdapter expressionAdapter = new ExpressionAdapter(getActivity(), null);
        expressionVp.setAdapter(expressionAdapter);
        // Keeps one page on each side of the current page created ahead of time.
        expressionVp.setOffscreenPageLimit(1);

    }
}
