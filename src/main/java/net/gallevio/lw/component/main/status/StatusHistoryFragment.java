/*
 * Shows the user's received status history as a vertical list and coordinates its scrolling with
 * the hosting WidgetMainActivity's pager. The rows come from a shared MoodHistory LiveData in the
 * application's event view model, not from a load inside this fragment. Tapping a row opens an
 * ExpressionReceiveDialog chosen by the row's type_id and then marks the entry read through
 * LightWidgetRepository. That lowers the shared unread count and reposts the LiveData. Scroll
 * position and the activity's slide model flags decide whether the pager may take touches, so the
 * pager gets swipes back only when the list is at its top.
 */
package net.gallevio.lw.component.main.status;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.adjust.LogCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseFragment;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.publicPop.ExpressionReceiveDialog;
import net.gallevio.lw.data.entity.response.MoodDTO;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.databinding.StatusHistoryItemBinding;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.SizeUtil;

public class StatusHistoryFragment extends BaseFragment implements View.OnClickListener{
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter adapter;
    WidgetMainActivity mainActivity;
    TextView textView;
    View scroller;
    View iconFrame;
    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.status_history);
        // The cast assumes the host is WidgetMainActivity; the null checks below only cover the
        // case where getActivity() returned null.
        mainActivity = (WidgetMainActivity) getActivity();
        scroller = view.findViewById(R.id.scroller);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 8dp gap under every item, the last one included.
                outRect.bottom = SizeUtil.dp2px(8);
            }
        });
        // Rows are built as StatusHolder views, and each row is wired to this fragment's onClick.
        adapter = new BaseRecyclerViewAdapter(StatusHolder.class,R.layout.status_history_item,this::onClick);
        adapter.setData(new ArrayList());
        recyclerView.setAdapter(adapter);
        textView = view.findViewById(R.id.empty_data);
        // The observer is tied to the activity's lifecycle and keeps receiving history values
        // while the activity is alive. Only a non-null, non-empty mood_list hides the empty-data
        // text and replaces the rows. A null history, a null list or an empty list leaves the
        // views as they are.
        BaseApplication.getEventViewModel().getMotionEvent().observe(getActivity(), new Observer<MoodHistory>() {
            @Override
            public void onChanged(MoodHistory moodHistory) {
                if (moodHistory != null) {
                    if (moodHistory.mood_list != null) {
                        if (moodHistory.mood_list.size() > 0) {
                            textView.setVisibility(View.GONE);
                            scroller.setVisibility(View.VISIBLE);
                            adapter.setData(moodHistory.mood_list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Tapping the top bar hands touch back to the pager and returns to the main page. It also
        // sets the upOnclick flag, which stops the scroll listener below from changing the pager
        // state.
        view.findViewById(R.id.top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mainActivity != null) {
                    mainActivity.getMainSlidModel().setNoSlidForStatus(false);
                    mainActivity.setPagerTouchEnable(true);
                    mainActivity.getMainSlidModel().setUpOnclick(true);
                    mainActivity.backToMain();
                }
            }
        });
        // Pager touch is toggled only when the noSlidForStatus flag actually changes, so repeated
        // scroll events at the same position make no extra calls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //！recyclerView.canScrollVertically(-1) 内容已经滑动到最顶部，不能再继续向上滑动
                if(mainActivity != null && !mainActivity.getMainSlidModel().isUpOnclick()) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        // The list is at its top: the pager may take swipes again, and the model
                        // records that the list is at its top.
                        if (mainActivity.getMainSlidModel().isNoSlidForStatus()) {
                            Log.d("isStatusHistory", "position:开启滑动");
                            mainActivity.getMainSlidModel().setNoSlidForStatus(false);
                            mainActivity.getMainSlidModel().setTopForStatus(true);
                            mainActivity.setPagerTouchEnable(true);
                        }
                    } else {
                        // The list has scrolled away from its top: pager touch is blocked so the
                        // list keeps the gesture.
                        if (!mainActivity.getMainSlidModel().isNoSlidForStatus()) {
                            Log.d("isStatusHistory", "position:禁止滑动");
                            mainActivity.getMainSlidModel().setNoSlidForStatus(true);
                            mainActivity.getMainSlidModel().setTopForStatus(false);
                            mainActivity.setPagerTouchEnable(false);
                        }
                    }
                }

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_of_status;
    }

    @Override
    public void onClick(View view) {
        // Rows register this method as their click listener, so the clicked view is a row's item
        // view and maps back to its StatusHolder.
        StatusHolder statusHolder = (StatusHolder) recyclerView.getChildViewHolder(view);
        if(statusHolder != null){
            final MoodDTO property = (MoodDTO) statusHolder.getProperty();
            ExpressionReceiveDialog dialog = null;
            // Types 1 and 2 log an analytics event and build the dialog with false; type 3 uses
            // the default constructor. Any other type opens nothing and is not marked read.
            switch (property.type_id){
                case 1:{
                    LogCenter.UpdateToFriendEmotion();
                    dialog = new ExpressionReceiveDialog(false);
                    break;
                }case 2:{
                    LogCenter.EnterEmotionPageM3();
                    dialog = new ExpressionReceiveDialog(false);
                    break;
                }
                case 3:{
                    dialog = new ExpressionReceiveDialog();
                    break;
                }
            }
            if(dialog != null){
                dialog.setAnimationValue(property);
                dialog.showBottomDialog((BaseActivity) getActivity());
                // The read state is sent only after a dialog has been shown.
                checkReadState(property);
            }

        }
    }

    private void checkReadState(MoodDTO moodDTO) {
        // Runs when the repository reports completion. The shared MoodHistory object is changed in
        // place and reposted, so all its observers, this fragment's included, see the new count.
        LightWidgetRepository.getInstance().setRead(moodDTO).subscribe(new FastCompeleteObserver(){
            @Override
            public void onComplete() {
                // The read event is logged, and the count below lowered, only on the first read
                // (state 0).
                boolean unread = moodDTO.state == 0;
                if (unread) {
                    LogCenter.ReadEmotionMessage();
                }
                // Set to read even if it already was; this hides the row's red dot on the redraw
                // below.
                moodDTO.state = 1;
                MoodHistory value = BaseApplication.getEventViewModel().getMotionEvent().getValue();
                if(value != null && unread){
                    value.not_read_count-=1;
                    value.from = 2;
                    BaseApplication.getEventViewModel().getMotionEvent().postValue(value);
                }
                // Redraws the rows so the new state shows even when no history value was reposted.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Binds one MoodDTO to a status_history_item row: sender name, prompt text, time label, icon
     * and unread dot.
     */
    public static class StatusHolder extends BaseViewHolder<MoodDTO> {
        StatusHistoryItemBinding binding;
        public StatusHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            binding = StatusHistoryItemBinding.bind(itemView);
            itemView.setOnClickListener(onClickListener);
        }

        @Override
        public void setProperty(MoodDTO property) {
            super.setProperty(property);
            binding.userName.setText(property.first_name + " " + property.last_name);
            binding.statusText.setText(property.action_prompt);
            binding.textView4.setText(
                    formateDate(property.created_timestamp)
            );
            // Types 1 and 2 get 10dp (twice 5dp) of top and right padding around the icon, and
            // type 3 gets none. Other types keep whatever padding the view already has.
            switch (property.type_id){
                case 1:
                case 2:{
                    int padding = SizeUtil.dp2px(5);
                    binding.statusIconFrame.setPadding(0,padding*2,padding*2,0);
                    break;
                }case 3:{
                    binding.statusIconFrame.setPadding(0,0,0,0);
                    break;
                }
            }
            try {
                // The URL is decoded as UTF-8 before Glide loads it; if decoding throws, no image
                // is requested.
                String url = URLDecoder.decode(property.url, "utf8");
                Glide.with(itemView.getContext()).load(url).into(binding.statusIcon);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // State 0 means unread, the same test checkReadState uses.
            if(property.state == 0){
                binding.redDot.setVisibility(View.VISIBLE);
            }else{
                binding.redDot.setVisibility(View.GONE);
            }
        }

        /**
         * Turns a timestamp in seconds into a short label: "HH:mm" for today, "MM/dd" for earlier
         * this year, and "yyyy/MM/dd" for older dates. The multiplication is done in long, so 90
         * seconds becomes 90000 milliseconds. Any exception leaves the empty string.
         */
        private String formateDate(long created_timestamp) {
            String result = "";
            try {
                Date date = new Date(created_timestamp * 1000);
                if (DateUtils.isToDay(date)) {
                    result = DateUtils.dateToString(date, "HH:mm");
                } else {

                    if (DateUtils.isThisYear(date)) {
                        result = DateUtils.dateToString(date, "MM/dd");
                    } else {
                        result = DateUtils.dateToString(date, "yyyy/MM/dd");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }
}
