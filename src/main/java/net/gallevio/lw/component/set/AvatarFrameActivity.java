/*
 * Lets the user pick, preview and put on or take off an avatar frame. AvatarViewModel supplies the
 * frames for a horizontal list, the tapped frame is kept in preUserBox and shown on the preview
 * avatar, and usingBox tracks the frame with the worn status. The back and done buttons both go
 * through confirmUseAvatarBox, which decides from the pending frame's selected flag and status
 * whether to close, show a dialog, or send a wear or take-off request. A successful request writes
 * the new frame into the saved user, and the activity then closes with result code 117.
 */
package net.gallevio.lw.component.set;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseBindingActivity;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.publicPop.HintPop;
import net.gallevio.lw.component.set.module.AvatarViewModel;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.entity.response.AvatarBox;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.ActivityAvatarFrameBinding;
import net.gallevio.lw.utils.SizeUtil;

public class AvatarFrameActivity extends BaseBindingActivity implements View.OnClickListener {

    ActivityAvatarFrameBinding binding;
    BaseRecyclerViewAdapter adapter;
    /**
     * Item view now highlighted. A tap on it again toggles it off, and a tap on another item
     * clears its highlight first.
     */
    View currentSelect;
    /**
     * Frame the user last acted on. Null means nothing was picked, and then both buttons close
     * with RESULT_CANCELED.
     */
    AvatarBox preUserBox;
    //当前正在使用的头像框
    AvatarBox usingBox;

    AvatarViewModel viewModel;
    private static final String ON_KEY_BACK = "BACK";
    private static final String ON_KEY_DONE = "DONE";
    @Override
    protected View createContentView(int contentId) {
        // Inflates the frame layout only for a non-zero content id, otherwise it returns null.
        if (contentId!=0) return LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_avatar_frame,null,false);
        return null;
    }

    @Override
    protected ActivityResultCallback<ActivityResult> getActivityResultCallback() {
        return new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                o.getResultCode();
            }
        };
    }

    @Override
    protected void initView(View view) {
        binding = ActivityAvatarFrameBinding.bind(view);
        viewModel = new ViewModelProvider(this).get(AvatarViewModel.class);
        // prepare is called before the observer is registered below, and the frames arrive through
        // boxSingleLiveEvent.
        viewModel.prepare();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.avatarFrameRecycleview.setLayoutManager(linearLayoutManager);
        int margin = SizeUtil.dp2px(12f);
        // Every item, including the first, gets a left gap of 12dp in pixels.
        binding.avatarFrameRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(margin,0,0,0);
            }
        });
        int avatarBoxWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // The width is screen width less four margins, divided by 3. For example, 1080 px with a
        // 36 px margin gives (1080 - 144) / 3 = 312 px per square item.
        avatarBoxWidth = (avatarBoxWidth-2*margin*2)/3;
        adapter = new BaseRecyclerViewAdapter(AvatarBoxHolder.class,R.layout.avatar_frame_item,onItemClick,new Size(avatarBoxWidth,avatarBoxWidth));
        // The adapter starts with an empty list, and the observer below swaps in the real frames.
        adapter.setData(new ArrayList());
        binding.avatarFrameRecycleview.setAdapter(adapter);

        viewModel.boxSingleLiveEvent.observe(this, new Observer<List<AvatarBox>>() {
            @Override
            public void onChanged(List<AvatarBox> avatarBoxes) {
                if(avatarBoxes!=null){
                    for (int i=0;i<avatarBoxes.size();i++){
                        // The frame with the worn status becomes usingBox and starts highlighted
                        // only while the user has picked nothing, so a reload does not override a
                        // pick in progress.
                        if (avatarBoxes.get(i).status == AVATART_BOX_USING_STATE_USING){
                            usingBox = avatarBoxes.get(i);
                            // The worn box starts selected until the user picks something.
                            if (preUserBox==null) usingBox.selected = true;
                        }
                    }
                    adapter.setData(avatarBoxes);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.backBtn.setOnClickListener(this);
        binding.doneBtn.setOnClickListener(this);

        setAvatar();
        Glide.with(getApplicationContext()).load(R.mipmap.top_background).into(binding.backgroundTop);
    }


    /**
     * Shows the saved user's avatar, full name and the frame they wear now, before any pick
     * changes the preview.
     */
    private void setAvatar(){
        User user = UserHelp.getInstance().getMyUser();
        binding.avatarView.setAvatar(user.getAvatar(), user.getFirst_name(), user.getLast_name());
        binding.userName.setText(user.getFirst_name() + " " + user.getLast_name());
        binding.avatarView.setFrame(user.getAvatar_box());
    }


    @Override
    public void onClick(View v) {
        // Both buttons take the same decision path, and only the key tells back from done.
        switch (v.getId()){
            case R.id.back_btn:{
                confirmUseAvatarBox(ON_KEY_BACK);
            }break;
            case R.id.done_btn:{
                //去请求保存并使用
                confirmUseAvatarBox(ON_KEY_DONE);
            }break;
        }
    }

    /**
     * Click handler passed to the adapter and used by every AvatarBoxHolder to report taps and the
     * worn frame's view.
     */
    IViewHolderClick<View> onItemClick = new IViewHolderClick<View>() {
        @Override
        public void onClick(View view) {}

        @Override
        public void onClick(View view, int position) {

            //同一个view
            if(currentSelect==view){
                // A second tap on the highlighted item flips its selection and forgets it as
                // current, while preUserBox still points to its frame, so confirm sees it as
                // deselected.
                AvatarBoxHolder avatarBoxHolder = (AvatarBoxHolder)binding.avatarFrameRecycleview.getChildViewHolder(view);
                avatarBoxHolder.setSelect(!avatarBoxHolder.isSelect);
                checkUse(avatarBoxHolder);
                currentSelect = null;
            }else {
                if (currentSelect!=null){
                    // The previous view may no longer belong to the list, so a null holder is
                    // skipped.
                    AvatarBoxHolder avatarBoxHolder = (AvatarBoxHolder)binding.avatarFrameRecycleview.getChildViewHolder(currentSelect);
                    if (avatarBoxHolder!=null){
                        avatarBoxHolder.setSelect(false);
                    }
                }

                AvatarBoxHolder avatarBoxHolder = (AvatarBoxHolder)binding.avatarFrameRecycleview.getChildViewHolder(view);
                // The tapped frame becomes the pending choice. The worn frame's selected flag is
                // cleared so that a rebind does not highlight it again.
                preUserBox = ((AvatarBox)avatarBoxHolder.getProperty());
                if (usingBox!=null && usingBox!=preUserBox) usingBox.selected = false;
                if (avatarBoxHolder!=null){
                    avatarBoxHolder.setSelect(true);
                    currentSelect = view;
                    checkUse(avatarBoxHolder);
                }
            }
        }

        @Override
        public void onResourceReady(View view) {
            // Called by the holder when the worn frame is bound while selected, so that view
            // counts as current and loses its highlight when another item is tapped.
            currentSelect = view;
        }

        @Override
        public void onResourceReady(View view,boolean isSelect) {

        }

        // A selected frame is previewed on the avatar, and a deselected one clears the preview.
        // Deselecting the worn frame also makes it the pending choice, so confirm can offer to
        // take it off.
        private void checkUse(AvatarBoxHolder avatarBoxHolder){
            if (avatarBoxHolder.isSelect){//如果勾选了
                 binding.avatarView.setFrame(((AvatarBox)avatarBoxHolder.getProperty()).photo);
            }else {
                binding.avatarView.setFrame(null);
                if (((AvatarBox)avatarBoxHolder.getProperty()).status==AVATART_BOX_USING_STATE_USING){
                    preUserBox = (AvatarBox)avatarBoxHolder.getProperty();
                }
            }
        }
    };


    /**
     * Frame status values from the server data: 1 locked, 2 unlocked but not worn, 3 worn.
     */
    private static final int AVATART_BOX_USING_STATE_LOCK=1;
    private static final int AVATART_BOX_USING_STATE_UNLOCK=2;
    private static final int AVATART_BOX_USING_STATE_USING=3;

    /**
     * View holder for one frame. It shows the banner image, the lock icon or the worn label, and
     * the selection background.
     */
    public static class AvatarBoxHolder extends BaseViewHolder<AvatarBox>{

        ImageView avatarBox,lock;
        TextView textView;
        IViewHolderClick<View> listener;
        boolean isSelect = false;
        int position ;
        public AvatarBoxHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            avatarBox = itemView.findViewById(R.id.avatar_box_img);
            lock = itemView.findViewById(R.id.lock_state);
            textView = itemView.findViewById(R.id.wear_status);
            // Taps are wired only when the listener is an IViewHolderClick, and they report the
            // position saved by setProperty.
            if(listener instanceof IViewHolderClick){
                this.listener = (IViewHolderClick<View>)listener;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       AvatarBoxHolder.this.listener.onClick(view,position);
                    }
                });
            }
        }

        @Override
        public void setProperty(AvatarBox property, int position) {
            super.setProperty(property,position);
            this.position = position;
        }

        /**
         * The selection is written back into the frame's selected flag, so recycled or rebound
         * views restore it in setProperty.
         */
        public void setSelect(boolean isSelect){
            this.isSelect = isSelect;
            if (isSelect){
                itemView.setBackgroundResource(R.drawable.bg_frame_solid_round_8);
            }else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            ((AvatarBox)property).selected = isSelect;
        }

        @Override
        public void setProperty(AvatarBox property) {
            super.setProperty(property);
            Glide.with(itemView.getContext()).load(property.banner).into(avatarBox);
            setSelect(property.selected);
            //AVATART_BOX_USING_STATE_LOCK
            if(property.status==AVATART_BOX_USING_STATE_LOCK){
                lock.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

            }else if(property.status==AVATART_BOX_USING_STATE_UNLOCK){
                lock.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }else if(property.status==AVATART_BOX_USING_STATE_USING){
                // The worn box, while selected, is reported through onResourceReady on every
                // rebind.
                textView.setVisibility(View.VISIBLE);
                lock.setVisibility(View.GONE);
                if (listener!=null && isSelect){
                    listener.onResourceReady(itemView);
                }
            }
        }
    }

    /**
     * Handles the result of a wear or take-off request. Success, false and error paths all hide
     * progress and close with code 117.
     */
    private FastObserver<Boolean> createWearingObserver(){
        FastObserver<Boolean> fastObserver = new FastObserver<Boolean>() {
            @Override
            public void _onNext(Boolean result) {
                // True is taken as the pending frame now worn, so its photo goes into the user and
                // it becomes usingBox. False clears the user's frame and sets the old worn frame
                // back to unlocked.
                if (result){
                    //去更新用戶信息
                    UserHelp.getInstance().getMyUser().setAvatar_box(preUserBox.photo);
                    usingBox = preUserBox;
                    usingBox.status = AVATART_BOX_USING_STATE_USING;
                }else {

                    //去更新用戶信息
                    UserHelp.getInstance().getMyUser().setAvatar_box(null);
                    usingBox.status = AVATART_BOX_USING_STATE_UNLOCK;
                    usingBox = null;
                }
                adapter.notifyDataSetChanged();
                // The user is saved after the in-memory change, so the new frame stays after the
                // screen closes.
                UserHelp.getInstance().getMyUser().save();
                onFinally();
            }

            private void onFinally(){
                hideProgressing();
                back(117);
            }

            @Override
            public void _onError(int code, int error, Throwable e) {
                // The error code is used as a string resource id for the toast.
                ToastUtils.showToast(getApplicationContext()
                        ,getApplicationContext().getString(code));
                onFinally();
            }
        };
        return fastObserver;
    }

    private void doWithAvatarBox(Observable<Boolean> observable){
        // Progress is shown before subscribing and is hidden only in the observer's onFinally.
        showProgressing();
        //去激活，更换操作
        observable.subscribe(createWearingObserver());
    }


    /**
     * Decision tree for both buttons. For example, with frame A worn, tapping unlocked frame B and
     * pressing done sends wearAvatarBox(B), while pressing back asks first.
     */
    private void confirmUseAvatarBox(String key_){
        if (preUserBox!=null){//点了头像框
            //预选
            if (preUserBox.selected){
                // A locked pick always opens the unlock dialog, whichever button was pressed.
                if (preUserBox.status==AVATART_BOX_USING_STATE_LOCK){
                    showUnlockSelect(key_);
                }else {
                    if (ON_KEY_BACK.equals(key_)){
                        showNotUse();
                    }else {
                        //如果是正在使用的
                        if (usingBox==preUserBox){
                            // Done on the frame already worn closes with 117 without a request.
                            back(117);
                        }else {
                            //去激活
                            doWithAvatarBox(viewModel.wearAvatarBox(preUserBox));
                        }
                    }
                }
            }else {
                //如果取消勾选
                //如果要取消的是正在使用的
                if(preUserBox==usingBox&&usingBox.status==AVATART_BOX_USING_STATE_USING){
                    //取消使用
                    if (ON_KEY_BACK.equals(key_)){
                        // Back after deselecting the worn frame asks first, and done takes it off
                        // right away.
                        showNotUse();
                    }else {
                        doWithAvatarBox(viewModel.takeOffAvatarBox(preUserBox));
                    }
                    //去下架
                }else {
                    // A deselected frame that is not worn needs no request, so the screen closes
                    // cancelled.
                    back(Activity.RESULT_CANCELED);
                }
            }
        }else {
            back(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Asks whether to apply the pending change before leaving, using the tipes_use_avatar_box
     * text.
     */
    private void showNotUse(){
        HintPop pop = createHintPop();
        initTipes(pop);
        showHint("  ", getString(R.string.tipes_use_avatar_box),
                getString(R.string.cancel), getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming runs the done path again, which applies the pending wear or
                        // take-off.
                        confirmUseAvatarBox(AvatarFrameActivity.ON_KEY_DONE);
                    }
                },
                new View.OnClickListener() {//取消按鈕
                    @Override
                    public void onClick(View v) {
                        // Cancelling closes without a request and drops the pending choice.
                        back(Activity.RESULT_CANCELED);
                        preUserBox = null;
                    }
                }
        );
    }

    /**
     * Sets the dialog body to 16sp black and the title to 8sp.
     */
    private void initTipes(HintPop pop){
        pop.getContextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        pop.getContextView().setTextColor(getResources().getColor(R.color.black_text_color));
        pop.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
    }

    /**
     * Offered when a locked frame is pending. The first button starts the login-guide flow through
     * the activity launcher.
     */
    private void showUnlockSelect(String key_){
        HintPop pop = createHintPop();
        initTipes(pop);
        showHint("  ", getString(R.string.tipes_unlock_avatar),
                getString(R.string.name_later), getString(R.string.name_unlock),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AbtestStartActivity.setStartLoginGuideActivityResult(AvatarFrameActivity.this,false,launcher);
                    }
                },
                new View.OnClickListener() {//取消按鈕
                    @Override
                    public void onClick(View v) {
                        // "Later" closes the screen only when reached from the back button, and it
                        // always drops the pending choice, so the next button press closes
                        // cancelled.
                        if (ON_KEY_BACK.equals(key_)){
                            back(Activity.RESULT_CANCELED);
                        }
                        preUserBox = null;
                    }
                }
        );
    }

    @Override
    protected int getContentView() {
        // Same layout id that createContentView inflates.
        return R.layout.activity_avatar_frame;
    }
}
