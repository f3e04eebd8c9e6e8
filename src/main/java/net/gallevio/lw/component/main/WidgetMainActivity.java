/*
 * Main screen: an outer ViewPager2 whose page 0 is the camera fragment and whose page 1 is
 * SwitchFragment, unless a positive ACTION extra limits it to the camera page. It shares
 * WidgetMainViewModel with its fragments: it writes statusVisible and historyShowing on page
 * change and posts pageIndex to steer the nested pager. Swiping on the outer pager is toggled from
 * MainSlidModel's top checks. On page 0, a GestureDetector turns long horizontal flings into
 * slideCallback calls. A global enterFrom event, observed from the first window focus, jumps to
 * page 1 and is then reset to -1.
 */
package net.gallevio.lw.component.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.adjust.LogCenter;
import com.draletro.versioncontrol.VersionControlPop;

import java.lang.reflect.Field;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.base.BaseFragment;
import net.gallevio.lw.component.tools.RecommendUtil;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;

public class WidgetMainActivity extends BaseCameraActivity {
    Fragment[] fragments;
    int requestCode = -1;
    ViewPager2 pager;
    WidgetMainViewModel viewModel;
    /**
     * Minimum horizontal travel in pixels between fling start and end for onFling to count as a
     * left or right slide.
     */
    static int FLIP_DISTANCE = 300;
    GestureDetector detector;
    /**
     * Selected outer page, updated in onPageSelected; dispatchTouchEvent feeds the gesture
     * detector only while it is 0.
     */
    int pagerNum = 0;
    /**
     * When false, dispatchTouchEvent consumes every event without delivering it, so the whole
     * window ignores touches.
     */
    boolean touchEnable = true;
    private MainSlidModel mainSlidModel;
    /**
     * Keeps the enterFrom observer from being registered again on later focus gains.
     */
    private boolean enterFromObserved = false;

    @Override
    protected boolean checkEnableFloatingView() {
        return true;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,WidgetMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainSlidModel = new MainSlidModel();
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with no recorded start event is ignored.
                if (e1== null||e2== null) {
                    return false;
                }
                Log.e("onFling", "from:"+e1.toString()+"  to:"+e2+"  velocityX："+velocityX+"   velocityY"+velocityY);
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                    Log.e("onFling", "<--- left ");
                    // If slideCallback reports the path lies inside its view, the fling is left
                    // unconsumed and goes on to normal dispatch.
                    if(slideCallback != null&&!slideCallback.ifInView(e1.getX(),e1.getY(),e2.getX(),e2.getY())){
                        slideCallback.slideLeft();
                        return true;
                    }
                } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                    Log.e("onFling", "right ");
                    if(slideCallback!=null&&!slideCallback.ifInView(e1.getX(),e1.getY(),e2.getX(),e2.getY())){
                        slideCallback.slideRight();
                        return true;
                    }
                }
                return false;
            }
        });

        viewModel = new ViewModelProvider(this).get(WidgetMainViewModel.class);

        // Uses reflection to set the pager's inner RecyclerView touch slop to 300, so a drag must
        // travel further before paging starts; any reflection failure is swallowed and the default
        // slop stays.
        adjustViewPager();
    }
    public void setPagerEnable(boolean enable){
        pager.setUserInputEnabled(enable);
    }

    @Override
    protected String[] getPermission() {
        return new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected void initView() {
        // ACTION must be read before the page array is built, because a positive value removes the
        // second page.
        initIntent(getIntent());

        setContentView(R.layout.activity_widget_main);

        onViewApply();

        pager = findViewById(R.id.content);
        AndroidXPictureFragment instance = new AndroidXPictureFragment();
        // Example: ACTION 2 gives a one-page pager with the camera fragment taking an avatar; a
        // missing extra gives -1 and both pages.
        if(requestCode>0){
            instance.takingAvatar(requestCode,getIntent());
            fragments = new Fragment[]{instance};
        }else{
            fragments = new Fragment[]{instance,new SwitchFragment()};
        }
        pager.setAdapter(new FragmentAdapter(this,fragments));
        pager.setCurrentItem(0);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pagerNum = position;
                if(position == 0){
                    //切换到相机
                    viewModel.statusVisible = true;
                    viewModel.historyShowing = false;
                }else{
                    //切换到表情库
                    viewModel.statusVisible = false;
                    viewModel.historyShowing = true;
                    // On page 1, whether the outer pager may be swiped back depends on the status
                    // or the picture top check, chosen by BaseApplication.isStatusHistory.
                    mainSlidModel.setUpOnclick(false);
                    if(BaseApplication.isStatusHistory){
                        LogCenter.EmotionToEHistory();
                        setPagerTouchEnable(mainSlidModel.isTopForStatus());
                    }else{
                        setPagerTouchEnable(mainSlidModel.isTopForPicture());
                    }
                }
            }
        });
    }

    @Override
    protected void beforeInitActivity() {

    }

    @Override
    protected void initIntent(Intent intent) {
        if(intent != null){
            requestCode = intent.getIntExtra("ACTION",-1);
        }else{
            requestCode = -1;
        }
    }

    private void adjustViewPager(){
        try {
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(pager);
            Field touchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlop.setAccessible(true);
            int mTouchSlop = 300;
            touchSlop.set(recyclerView, mTouchSlop);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            VersionControlPop.showPop(this);

            if(!enterFromObserved){
            enterFromObserved = true;
            // Any enterFrom value other than -1 jumps to page 1. Value 5 also moves the nested
            // pager to its page 1 and sets historyIndex to 1. Posting -1 afterwards makes the next
            // delivery a no-op, so one event is handled once.
            BaseApplication.getInstance().getEventViewModel().getEnterFrom().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(integer!=-1&&pager!=null){
                        pager.setCurrentItem(1);
                        if (integer == 5){
                            viewModel.pageIndex.postValue(2);
                            viewModel.historyIndex.postValue(1);
                        }
                        BaseApplication.getInstance().getEventViewModel().getEnterFrom().postValue(-1);

                    }
                }
            });
            }
        }
    }

    @Override
    protected void onFloatingViewClick() {
        // Also posts pageIndex 2, so SwitchFragment shows its page 1 when the outer pager lands on
        // page 1.
        viewModel.pageIndex.postValue(2);
        pager.setCurrentItem(1,true);
        super.onFloatingViewClick();
    }

    public void backToMain(){
        pager.setCurrentItem(0);

    }

    public void toNext(){
        // Advances only if a next page exists, but recomputes swipe permission even when already
        // on the last page.
        int to = pager.getCurrentItem() + 1;
        if(to<fragments.length){
            pager.setCurrentItem(to);
        }
        if(BaseApplication.isStatusHistory){
            setPagerTouchEnable(mainSlidModel.isTopForStatus());
        } else {
            setPagerTouchEnable(mainSlidModel.isTopForPicture());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check comes first because unboxing a null value in the -2 comparison would
        // throw.
        if(BaseApplication.getEventViewModel().getEnterFrom().getValue()!= null &&
                BaseApplication.getEventViewModel().getEnterFrom().getValue() ==-2){
            AbtestStartActivity.setStartLoginGuideActivity(this,false);
        }
    }

    @Override
    protected void onRequestRejected() {
        showHintNoCancelAnTouchable(getString(R.string.Camera_Permission),getString(R.string.set_camera_permission),
                getString(R.string.goToSettings),new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        goToSetPermission();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press is forwarded to every visible fragment (each must extend BaseFragment
        // for the cast) and then reported unhandled without calling super; repeats and other keys
        // take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (fragments!=null){
                for(int i=0;i<fragments.length;i++){
                    if(fragments[i].isVisible()){
                        ((BaseFragment)fragments[i]).onKeyDown(keyCode, event);
                    }
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void scrollToPrev(){
        int to = pager.getCurrentItem() - 1;
        if(to>=0){
            pager.setCurrentItem(to);
        }
    }
    /**
     * Same position-based adapter as in SwitchFragment, but bound to the activity's fragment
     * manager.
     */
    private class FragmentAdapter extends FragmentStateAdapter {
        Fragment[] fragments ;
        public FragmentAdapter(@NonNull FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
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

    public int getCurrentItem(){
        return pager.getCurrentItem();
    }

    public void setViewPager2ScrolledEnable(boolean enable){
        pager.setUserInputEnabled(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On the camera page, a recognised fling consumes the event before normal dispatch. An
        // exception thrown during dispatch is printed and the event is reported unhandled.
        if(touchEnable){
            if(pagerNum==0){
                if(detector.onTouchEvent(ev)){
                    return true;
                }
            }

            try{
                return super.dispatchTouchEvent(ev);
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    public void disableTouchEvent(){
        touchEnable = false;
    }

    public void enableTouchEvent(){
        touchEnable = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        RecommendUtil.getHistoryRecommend(this);
        // An IllegalStateException from the notification check is printed and only skips the log
        // call; onStart still completes.
        try{
            if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
                LogCenter.NotificationOn();
            } else{
                LogCenter.NotificationOff();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public MainSlidModel getMainSlidModel(){
        return mainSlidModel;
    }

    /**
     * Logs the new state, then toggles swiping on the outer pager; both this activity and
     * SwitchFragment call it when the page or the top checks change.
     */
    public void setPagerTouchEnable(boolean enable){
        Log.d("setPagerTouchEnable", enable ? "开启滑动" : "禁止滑动");
        pager.setUserInputEnabled(enable);
    }
}
