/*
 * Reward-centre screen. It binds its layout, shows a fixed header image and lists
 * RewardCenterPropInfo entries that come from RewardViewModel. Data arrives only through the view
 * model's event LiveData. Each emission replaces the adapter's data and attaches the adapter to
 * the list. A tap switches on prop_type to run a view model action or to open the main widget
 * screen, and some of those branches also close this screen.
 */
package net.gallevio.lw.component.reward;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.reward.adapter.RewardHolder;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.data.entity.response.RewardCenterPropInfo;
import net.gallevio.lw.databinding.ActivityRewardLayoutBinding;

public class RewardActivity extends BaseActivity {

    ActivityRewardLayoutBinding binding;
    BaseRecyclerViewAdapter adapter;
    RewardViewModel viewModel;
    /**
     * This handler is passed to the adapter. Only onClick(data, position) does anything; the other
     * callbacks are empty.
     */
    private IViewHolderClick<RewardCenterPropInfo> viewHolderClick = new IViewHolderClick<RewardCenterPropInfo>() {
        @Override
        public void onResourceReady(RewardCenterPropInfo data) {
        }

        @Override
        public void onResourceReady(RewardCenterPropInfo data, boolean isFirstResource) {
        }

        @Override
        public void onClick(RewardCenterPropInfo data, int position) {
            // prop_type 1 opens contacts and 2 starts an invite, both leaving this screen open. 3
            // and 4 share one branch that opens WidgetMainActivity and finishes. 5 calls
            // joinPicture and finishes. Any other value does nothing.
            switch (data.prop_type) {
                case 1:
                    viewModel.openContact(RewardActivity.this);
                    break;
                case 2:
                    viewModel.invite(RewardActivity.this);
                    break;
                case 3:
                case 4:
                    WidgetMainActivity.start(RewardActivity.this);
                    finish();
                    break;
                case 5:
                    viewModel.joinPicture(RewardActivity.this);
                    finish();
                    break;
                default:
            }
        }

        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void initView(View view) {
        binding = ActivityRewardLayoutBinding.bind(view);
        binding.agBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(getApplicationContext()).load(R.mipmap.pic_reward_93)
                .into(binding.imageIcons);

        // The adapter is built from the holder class and the item layout. It is not attached to
        // the RecyclerView until the first list arrives.
        adapter = new BaseRecyclerViewAdapter(RewardHolder.class, R.layout.activity_rewarn_item, viewHolderClick);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(llm);
        // The view model is scoped to this activity, and init is called on every initView before
        // the observer is registered.
        viewModel = new ViewModelProvider(this).get(RewardViewModel.class);
        viewModel.init();

        // The observer is tied to this activity's lifecycle, so it gets lists only while the
        // activity is started.
        viewModel.event.observe(this, new Observer<List<RewardCenterPropInfo>>() {
            @Override
            public void onChanged(List<RewardCenterPropInfo> rewardSpecialBeans) {
                adapter.setData(rewardSpecialBeans);
                adapter.notifyDataSetChanged();
                // setAdapter runs on every emission. The first call attaches the adapter and later
                // calls re-attach the same instance.
                binding.recycler.setAdapter(adapter);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reward_layout;
    }

    @Override
    protected View createContentView(int contentView) {
        // The layout is inflated with the application context and no parent, so root layout params
        // are not resolved against a container.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        return inflater.inflate(contentView, null, false);
    }
}
