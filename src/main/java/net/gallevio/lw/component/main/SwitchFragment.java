/*
 * Hosts a nested ViewPager2 of one or two history pages and keeps its selected page in step with
 * the pageIndex value of the WidgetMainViewModel it shares with the activity. The page array is
 * built in onCreate from an A/B flag, before initView gives it to the adapter. A pageIndex of 2
 * maps to page 1 and any other value maps to page 0. The mapping works both ways: an observer
 * moves the pager when pageIndex changes, and a page callback posts 1 or 2 back when the user
 * swipes. A global enterFrom value of -3 forces page 0.
 */
package net.gallevio.lw.component.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseBindingFragment;
import net.gallevio.lw.component.main.status.StatusHistoryFragment;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.databinding.FragmentSwichBinding;
import net.gallevio.lw.utils.ViewPager2SlowScrollHelper;

public class SwitchFragment extends BaseBindingFragment<WidgetMainViewModel, FragmentSwichBinding> {
    /**
     * Index 0 always holds the history page; index 1 exists only when the A/B test is active.
     */
    Fragment[] fragments;
    ViewPager2SlowScrollHelper scrollHelper;
    /**
     * Returns the prebuilt instances instead of creating new fragments, and uses positions as item
     * ids; that id scheme holds because the array is only assigned in onCreate.
     */
    private class FragmentAdapter extends FragmentStateAdapter {
        Fragment[] fragments ;
        public FragmentAdapter(@NonNull Fragment fragment, Fragment[] fragments) {
            super(fragment);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so pageIndex and historyShowing are the same objects the
        // activity and its other fragments use.
        viewModel = new ViewModelProvider(getActivity()).get(WidgetMainViewModel.class);
        if (AbTest.getInstance().isAbtestActive("49")) {
            fragments = new Fragment[2];
            fragments[1] = new StatusHistoryFragment();
            fragments[0] = new HistoryFrament();
        } else {
            fragments = new Fragment[1];
            fragments[0] = new HistoryFrament();
        }
        BaseApplication.getInstance().getEventViewModel().getEnterFrom().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(integer==-3){
                    binding.page.setCurrentItem(0,false);
                }
            }
        });
        // The switch animates only while the history side is on screen (the activity sets
        // historyShowing when its page 1 is selected); otherwise it jumps. When animating, it also
        // sets whether the outer pager accepts swipes, from the matching MainSlidModel top check.
        viewModel.pageIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                WidgetMainActivity activity = (WidgetMainActivity) getActivity();
                if(integer==2){
                    if(!viewModel.historyShowing){
                        binding.page.setCurrentItem(1,false);
                    }else{
                        if(activity != null){
                            activity.setPagerTouchEnable(activity.getMainSlidModel().isTopForStatus());
                        }
                        binding.page.setCurrentItem(1,true);
                    }
                }else{
                    if(!viewModel.historyShowing){
                        binding.page.setCurrentItem(0,false);
                    }else{
                        if(activity != null){
                            activity.setPagerTouchEnable(activity.getMainSlidModel().isTopForPicture());
                        }
                        binding.page.setCurrentItem(0,true);
                    }

                }
            }
        });
    }

    @Override
    public void initView(View view) {
        binding = FragmentSwichBinding.bind(view);
        binding.page.setAdapter(new FragmentAdapter(this,fragments));
        binding.page.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Posting only on disagreement stops a loop with the observer. Example: swiping to
                // page 1 while pageIndex is 1 posts 2, and the observer then requests page 1,
                // which is already selected.
                if(position==0&&viewModel.pageIndex.getValue()== 2){
                    viewModel.pageIndex.postValue(1);
                }
                if(position==1&&viewModel.pageIndex.getValue()!= 2){
                    viewModel.pageIndex.postValue(2);
                }
            }
        });
        scrollHelper = new ViewPager2SlowScrollHelper(binding.page,600L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_swich;
    }
}
