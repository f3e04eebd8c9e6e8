/*
 * Shows the user's widget history in two linked views: a paged ViewPager2 of full-size items
 * (maxHistoryView) and a vertical list of grouped thumbnails (histories). Both views draw from the
 * activity-scoped WidgetMainViewModel's handler. onViewCreated registers this fragment as the
 * handler's listener, onResume asks it to loadHistory, and each onResourceReady delivery toggles
 * the empty or content layout and attaches the adapters on first use. Selecting a page updates the
 * owner and time text, finds the matching thumbnail and records it in waitingForEdit, which the
 * delete and share buttons then act on. Scroll position is reported to WidgetMainActivity's slide
 * model, so the outer pager can only be swiped when this screen is at its top.
 */
package net.gallevio.lw.component.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.adjust.LogCenter;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseBindingActivity;
import net.gallevio.lw.base.BaseBindingFragment;
import net.gallevio.lw.base.BaseDialogFragment;
import net.gallevio.lw.base.ContainerAdapter;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.main.holders.GuideViewHolder;
import net.gallevio.lw.component.main.holders.HistoryRecommendHolder;
import net.gallevio.lw.component.main.holders.HistoryViewHolder;
import net.gallevio.lw.component.main.holders.PictureHolder;
import net.gallevio.lw.component.main.holders.SmallPictureHolder;
import net.gallevio.lw.component.main.holders.VideoHolder;
import net.gallevio.lw.component.main.uiassistance.GuideAssistant;
import net.gallevio.lw.component.photoTogether.PhotoTogetherActivity;
import net.gallevio.lw.constants.IResourceListener;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.constants.ResourceListener;
import net.gallevio.lw.constants.ReviewUtils;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.VisibleItems;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.entity.request.BlacklistBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.FragmentHisrotyLayout2Binding;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.utils.FileUtils;
import net.gallevio.lw.utils.IntentUtils;
import net.gallevio.lw.utils.VibrateHelp;
import net.gallevio.lw.widget.MinWidget;

/**
 * Listens for clicks on its own buttons and for VisibleItems deliveries from viewModel.handler
 * through the three onResourceReady overloads.
 */
public class HistoryFrament extends BaseBindingFragment<WidgetMainViewModel, FragmentHisrotyLayout2Binding> implements View.OnClickListener, ResourceListener<VisibleItems> {
    /**
     * Static, so every instance shares it; set in onViewCreated to the logged-in uid, or 0 with no
     * user, and read in onPageScrolled to skip the user's own items.
     */
    private static int mUid;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hisroty_layout2;
    }

    /**
     * Set when PhotoTogetherActivity is opened; onResume consumes it and skips one history reload
     * on return.
     */
    private boolean isFromTogether = false;
    /**
     * True while the selected page is a HistoryRecommendHolder; onPageSelected and onResourceReady
     * read it to hide optPanel for that page.
     */
    private boolean isHistoryRecommend=false;
    /**
     * Cast in onCreate, so hosting this fragment in any activity other than WidgetMainActivity
     * throws ClassCastException.
     */
    private WidgetMainActivity mainActivity;
    ClickHelper clickHelper;
    //当前选中、待编辑的item
    WidgetItem waitingForEdit;
    //正在缩小的大图
    View scallingView;
    //是否需要显示引导
    boolean isNeedToGuide;

    /**
     * 10 * 1000 = 10000, passed to showProgressing by showProgress.
     */
    static final int PROGRESS_DELAY=10*1000;

    /**
     * Non-null only while the guide is needed; it is dropped once the assistant reports true, and
     * each caller checks for null first.
     */
    GuideAssistant guideAssistant;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared instance; onClick asks it to reject taps that come too quickly after the previous
        // one.
        clickHelper = ClickHelper.getInstance();

        mainActivity = (WidgetMainActivity) getActivity();
    }






    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = FragmentHisrotyLayout2Binding.bind(view);

        // Re-read on each view creation, so a later login or logout is picked up the next time the
        // view is built.
        mUid = UserHelp.getInstance().getMyUser() != null ? UserHelp.getInstance().getMyUser().getUid() : 0 ;
        {//初始化guide
            // Stored under "guide_together_launcher" with default "0"; the guide runs only while
            // the stored value is exactly "0", so a missing key also means the guide is needed.
            String value = SPUtil.getString(getContext(), "guide_together_launcher", "0");
            isNeedToGuide = value.equals("0");
            if (isNeedToGuide) {
                guideAssistant = new GuideAssistant(((WidgetMainActivity) getActivity()), binding, new IResourceListener<Boolean>() {
                    @Override
                    public void onResourceReady(Boolean aBoolean) {
                        // Only a true result drops the assistant; from then on onPageScrolled
                        // returns early and onBigPicClick stops forwarding updates.
                        if(aBoolean)
                            guideAssistant=null;
                    }

                    @Override
                    public void onResourceReady(Boolean aBoolean, boolean force) {
                    }
                });

            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((FragmentHisrotyLayout2Binding) binding).histories.setLayoutManager(linearLayoutManager);
        ((FragmentHisrotyLayout2Binding) binding).histories.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false at the top, so is is true exactly when the
                // thumbnail list sits at its first row; this lets the outer pager slide again.
                boolean is = !((FragmentHisrotyLayout2Binding) binding).histories.canScrollVertically(-1);
                setMainActivityPagerSlide(is);
            }
        });
        // Scoped to the activity rather than the fragment, so the handler and its loaded content
        // are shared with anything else in WidgetMainActivity that asks for this ViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(WidgetMainViewModel.class);
        ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Remembers the last selected VideoHolder across page changes; pictureHolder is set
            // only when the guide is active and is read again when scrolling settles.
            VideoHolder prevPlayingHolder;
            PictureHolder pictureHolder;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                {
                    //图片的AB测试
                    int count = 0;
                    // Treats a missing handler or content list as zero items, so the guards below
                    // return without touching anything.
                    if (viewModel.handler != null && viewModel.handler.getAllContent() != null) {
                        count = viewModel.handler.getAllContent().size();;
                    }
                    // Positions at or past the content size, such as an extra guide page, have no
                    // WidgetItem, so the guide is not consulted for them.
                    if (count <= 0 || position >= count)
                        return;

                    if( guideAssistant == null)
                        return;

                    WidgetItem widgetItem = viewModel.handler.getAllContent().get(position);
                    // Continues only for items with file_type 1 that belong to another user;
                    // belongTo 0 or the user's own uid ends the check.
                    if( widgetItem.file_type!=1 || widgetItem.belongTo==0 || widgetItem.belongTo==mUid)
                        return ;
                    // onPageScrolled fires on every drag frame; a zero pixel offset means the page
                    // is fully settled, so the guide is triggered once the pager rests rather than
                    // during the swipe.
                    if( (positionOffsetPixels!=0) )
                        return ;
                    if( !AbTest.getInstance().isAbtestActive("17") )
                        return;


                    // ViewPager2 keeps its pages in an internal RecyclerView at child 0, so the
                    // holder is found by adapter position there; it is null when that page is not
                    // bound.
                    RecyclerView.ViewHolder historyViewHolder = ((RecyclerView) binding.maxHistoryView.getChildAt(0)).findViewHolderForAdapterPosition(position);
                    if (historyViewHolder instanceof PictureHolder) {
                        ((PictureHolder) historyViewHolder).setWaitForReourceReady(true);
                        guideAssistant.onUpdate(widgetItem);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page lets the outer pager slide, mirroring the top-of-list rule
                // used for the thumbnail list.
                setMainActivityPagerSlide(position == 0);
                List<WidgetItem> allContent = viewModel.handler.getAllContent();
                RecyclerView.ViewHolder currentHolder = ((RecyclerView) binding.maxHistoryView.getChildAt(0)).findViewHolderForAdapterPosition(position);

                // A null holder, e.g. a page not laid out yet, skips this reset, so the recommend
                // state and panels from the previous page stay as they were.
                if(currentHolder!=null){
                    isHistoryRecommend=false;
                    pictureHolder = null;
                    ((FragmentHisrotyLayout2Binding) binding).recommendDelete.setVisibility(View.GONE);
                    ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(View.VISIBLE);
                    if(currentHolder instanceof VideoHolder ){
                        if(currentHolder!=prevPlayingHolder)
                            prevPlayingHolder = (VideoHolder) currentHolder;
                    }
                    else if( isNeedToGuide && currentHolder instanceof PictureHolder)
                        pictureHolder = (PictureHolder) currentHolder;
                    else if(currentHolder instanceof  HistoryRecommendHolder){
                        // For a recommend page, the delete button replaces optPanel,
                        // "is_first_recommend_show" is stored as true, and both listeners are
                        // rebound on each selection to this holder's currentItem.
                        LogCenter.SeeHistoryRecommend();
                        HistoryRecommendHolder item = (HistoryRecommendHolder) currentHolder;
                        isHistoryRecommend=true;
                        ((FragmentHisrotyLayout2Binding) binding).recommendDelete.setVisibility(View.VISIBLE);
                        ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(View.GONE);
                        SPUtil.put(BaseApplication.getInstance().getApplicationContext(), "is_first_recommend_show", true);
                        ((FragmentHisrotyLayout2Binding) binding).recommendDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogCenter.ShutRecommendUser();
                                blackRecommend(item.currentItem);
                            }
                        });
                        item.setCallback(new HistoryRecommendHolder.OnClickCallback() {
                            @Override
                            public void add(WidgetItem currentItem) {
                                LogCenter.ClickHistoryRecommend();
                                addRecommend(currentItem);

                            }
                        });
                    }
                }
                // Real content positions show the text and sync the thumbnail selection. Past the
                // end, e.g. index 3 of a 3-item list, only a GuideViewHolder hides the panels; any
                // other holder there leaves them unchanged.
                if(position<allContent.size()){
                    Log.e("HistoryFragment","正在刷新");
                    ((FragmentHisrotyLayout2Binding) binding).justNowText.setVisibility(View.VISIBLE);
                    ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(isHistoryRecommend ? View.GONE : View.VISIBLE);
                    WidgetItem widgetItem = allContent.get(position);

                    // Moves the selection to this item and tries to locate its thumbnail, so
                    // delete and share act on the page that is showing.
                    findViewByItem(widgetItem);
                    setText(widgetItem);
                }else if(currentHolder instanceof GuideViewHolder){//跳转为空列表
                    ((FragmentHisrotyLayout2Binding) binding).justNowText.setVisibility(View.GONE);
                    ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility( View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // On reaching idle, a guide picture page is told it has stopped moving; other
                    // states only log.
                    if (pictureHolder != null && isNeedToGuide) {
                        pictureHolder.setOnPositionFixed();
                    }
                    Log.e("HistoryFragment","onPageScrollStateChanged:"+state);
                }
            }
        });
        ((FragmentHisrotyLayout2Binding) binding).pictureDelete.setOnClickListener(this);
        ((FragmentHisrotyLayout2Binding) binding).pictureOuter.setOnClickListener(this);
        ((FragmentHisrotyLayout2Binding) binding).actShare.setOnClickListener(this);
        ((FragmentHisrotyLayout2Binding) binding).back.setOnClickListener(this);
        // Registration must come before onResume calls loadHistory, or the first delivery would
        // not reach onResourceReady and no adapters would be set.
        viewModel.handler.registerResourceListener(this);
        viewModel.handler.lifecycle = getLifecycle();



        ReviewUtils.checkReview(getActivity());
    }

    /**
     * Shows "you" when belongTo is 0 or matches the current uid (-1 with no user, so then only 0
     * matches). Otherwise it shows belongName trimmed with all CR and LF removed, or "unsub" when
     * null; e.g. " Ann\r\n" becomes "Ann".
     */
    private void setText(WidgetItem item){
        ((FragmentHisrotyLayout2Binding) binding).justNowText.setVisibility(View.VISIBLE);

        int myUid = UserHelp.getInstance().getMyUser() == null ? -1 : UserHelp.getInstance().getMyUser().getUid();
        String name = item.belongTo == 0 || item.belongTo == myUid ? getActivity().getString(R.string.you) : item.belongName == null ? "unsub" : item.belongName.trim().replace("\r\n","").replace("\r","").replace("\n","");
        Log.e("HistoryFragment","刷新字符："+item.belongName+"    -->"+item.fromNow);
        String delayName = name ;
        ((FragmentHisrotyLayout2Binding) binding).justNowText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((FragmentHisrotyLayout2Binding) binding). who.setText(delayName);
                ((FragmentHisrotyLayout2Binding) binding). times.setText(item.fromNow);
            }
        },50);

    }

    @Override
    public void onResourceReady(VisibleItems visibleItems) {
        // An empty delivery shows the empty layout, unless AB test "13" is active. In that case
        // the content is replaced with empty lists, the container stays visible, and after 100 ms
        // the pager is reset to page 0 with the panels hidden.
        int size = visibleItems.getAllContent().size();
        if (size <= 0) {
            if (AbTest.getInstance().isAbtestActive("13")) {
                visibleItems.setAllContent(new ArrayList<>());
                visibleItems.setGroups(new ArrayList<>());
                ((FragmentHisrotyLayout2Binding) binding).emptyPart.setVisibility(View.GONE);
                ((FragmentHisrotyLayout2Binding) binding).historyContainer.setVisibility(View.VISIBLE);
                ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.setCurrentItem(0);
                        ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(View.GONE);
                        ((FragmentHisrotyLayout2Binding) binding).justNowText .setVisibility(View.GONE);
                    }
                }, 100);
            } else {
                ((FragmentHisrotyLayout2Binding) binding).emptyPart.setVisibility(View.VISIBLE);
                ((FragmentHisrotyLayout2Binding) binding).historyContainer.setVisibility(View.GONE);
            }
        } else {
            ((FragmentHisrotyLayout2Binding) binding).emptyPart.setVisibility(View.GONE);
            ((FragmentHisrotyLayout2Binding) binding).historyContainer.setVisibility(View.VISIBLE);
            ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(isHistoryRecommend==true? View.GONE:View.VISIBLE);
            ((FragmentHisrotyLayout2Binding) binding).justNowText.setVisibility(View.VISIBLE);
        }
        // Adapters are created only on the first delivery that finds none set; later deliveries
        // leave the existing adapters attached.
        RecyclerView.Adapter adapter = ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.getAdapter();
        if (adapter == null) {
            // The four listeners are handed to the handler for the pager's pages; the third posts
            // 5 to the shared enterFrom value, and the fourth only shows a toast.
            ContainerAdapter maxAdapter = viewModel.handler.getMaxAdapter(onBigPicClick, guideClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplication.getInstance().getEventViewModel().getEnterFrom().postValue(5);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(HistoryFrament.this.getActivity(), "历史推荐");
                }
            });
            ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.setAdapter(maxAdapter);
        }
        if (((FragmentHisrotyLayout2Binding) binding).histories.getAdapter() == null) {
            ContainerAdapter minAdapter = viewModel.handler.getMinAdapter(onSmallPicClick);
            ((FragmentHisrotyLayout2Binding) binding).histories.setAdapter(minAdapter);
        }
    }

    @Override
    public void onResourceReady(VisibleItems visibleItems, boolean notify) {
        // A delivery with notify false hides the owner text and the option panel; a true value
        // changes nothing here.
        if (!notify) {
            ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(View.GONE);
            ((FragmentHisrotyLayout2Binding) binding).justNowText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResourceReady(VisibleItems visibleItems, int currentIndex) {
        // Throws if currentIndex is outside the delivered list; the pager jump then fires
        // onPageSelected, which refreshes the text and selection.
        WidgetItem currentItem = visibleItems.getAllContent().get(currentIndex);
        Log.e("HistoryFragment","通知刷新:"+currentItem.belongName+"    -->"+currentItem.fromNow);
        ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.setCurrentItem(currentIndex);

    }


    /**
     * Handles the guide page buttons. add_widget falls back to LoginGuideFlowActivity when
     * IntentUtils.installWidget returns false, send_to_best_friend returns to the main screen, and
     * add_friend opens the login guide's add-friend page.
     */
    View.OnClickListener guideClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_widget:
                    LogCenter.guidedWidgetAdd();
                    Context applicationContext = getActivity().getApplicationContext();
                    boolean installed = IntentUtils.installWidget(applicationContext, MinWidget.class);
                    if(!installed )
                        LoginGuideFlowActivity.start(HistoryFrament.this.getActivity(), 1);
                    break;
                case R.id.send_to_best_friend:
                    ((WidgetMainActivity) getActivity()).backToMain();
                    LogCenter.guidedPhotoShoot();
                    break;
                case R.id.add_friend://使用登录引导的添加好友页面
                    AbtestStartActivity.setStartLoginGuideActivity(getActivity(),false);
                    LogCenter.guidedFriendAdd();
                    break;
            }
        }
    };
    /**
     * Only onClick(View) acts: the view must sit directly in a RecyclerView and belong to a
     * SmallPictureHolder, which is the case for a thumbnail inside a group row.
     */
    View.OnClickListener onSmallPicClick = new IViewHolderClick<WidgetItem>() {
        @Override
        public void onClick(WidgetItem property, int index) {
        }

        @Override
        public void onClick(View property) {
            if (property.getParent() != null && property.getParent() instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) property.getParent();
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(property);
                if (viewHolder instanceof SmallPictureHolder) {
                    WidgetItem widgetItem = ((SmallPictureHolder) viewHolder).getProperty();
                    waitingForEdit = widgetItem;
                    Log.e("HistoryFragment","选中了:"+"大图下标:"+waitingForEdit.maxViewIndex+"===所在分组:"+ waitingForEdit.parentIndex + " =====小图下标"+waitingForEdit.smallViewIndex);
                    ((FragmentHisrotyLayout2Binding) binding).maxHistoryView.setCurrentItem(widgetItem.maxViewIndex, false);
                    ((FragmentHisrotyLayout2Binding) binding).historyPanel.setVisibility(View.INVISIBLE);
                    ((FragmentHisrotyLayout2Binding) binding).historyClickView.setVisibility(View.VISIBLE);
                    scallingView = property;
                }
            }
        }

        @Override
        public void onResourceReady(WidgetItem property) {

        }

        @Override
        public void onResourceReady(WidgetItem property, boolean triggerByUser) {

        }
    };
    /**
     * onClick(View, int) reacts only to id_picture_together. It publishes the item to
     * viewModel.source, opens PhotoTogetherActivity with it, and sets isFromTogether so the return
     * does not reload history.
     */
    View.OnClickListener onBigPicClick = new IViewHolderClick<View>() {
        @Override
        public void onClick(View property, int index) {
            if (property.getId() == R.id.id_picture_together) {
                RecyclerView.ViewHolder historyViewHolder = ((RecyclerView) binding.maxHistoryView.getChildAt(0)).findViewHolderForAdapterPosition(index);
                if (historyViewHolder instanceof PictureHolder) {
                    WidgetItem widgetItem = ((PictureHolder) historyViewHolder).getProperty();
                    viewModel.source.setValue(widgetItem);
                    PhotoTogetherActivity.start(HistoryFrament.this.getActivity(), widgetItem);
                    isFromTogether = true;
                }
            }
        }

        @Override
        public void onClick(View property) {

        }

        @Override
        public void onResourceReady(View property) {

        }

        @Override
        public void onResourceReady(View property, boolean triggerByUser) {

            // Forwarded to the guide only when the user triggered it and the guide is still
            // active.
            if ( guideAssistant!=null&& triggerByUser) {
                guideAssistant.onUpdate(property);
            }
        }

    };

    /**
     * Reverses the state set by a thumbnail tap: the thumbnail panel returns above its siblings
     * and the click-catching view is hidden.
     */
    private void showSmallImg() {
        ((FragmentHisrotyLayout2Binding) binding).historyPanel.setVisibility(View.VISIBLE);
        ((FragmentHisrotyLayout2Binding) binding).historyPanel.bringToFront();
        ((FragmentHisrotyLayout2Binding) binding).historyClickView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets waitingForEdit before the lookup, so the selection holds even when the small view can't
     * be found. This assumes the row at adapter position parentIndex in histories is a
     * HistoryViewHolder and its item at smallViewIndex is a SmallPictureHolder. Any exception
     * here, such as rows not yet laid out or a holder of another type, leaves scallingView null.
     */
    private void findViewByItem(WidgetItem widgetItem) {
        waitingForEdit = widgetItem;
        try {
            ((FragmentHisrotyLayout2Binding) binding).histories.scrollToPosition(widgetItem.parentIndex);
            View viewByPosition = ((FragmentHisrotyLayout2Binding) binding).histories.getLayoutManager().findViewByPosition(widgetItem.parentIndex);
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) ((FragmentHisrotyLayout2Binding) binding).histories.getChildViewHolder(viewByPosition);
            RecyclerView childrenView = historyViewHolder.recyclerView;
            // smallViewIndex is a position inside the group's own list, e.g. parentIndex 2 and
            // smallViewIndex 0 select the first thumbnail of the third group row.
            View childAt = childrenView.getLayoutManager().findViewByPosition(widgetItem.smallViewIndex);
            scallingView = ((SmallPictureHolder)childrenView.getChildViewHolder(childAt)).itemView;
            waitingForEdit = widgetItem;
        } catch (Exception e) {
            e.printStackTrace();
            scallingView = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag, so exactly one resume after the together screen skips the reload; the
        // next resume reloads again.
        if (isFromTogether) {
            isFromTogether = false;
            return;
        }
        // Results come back asynchronously through onResourceReady, which updates the views then.
        viewModel.handler.loadHistory();
    }


    @Override
    public void onPause() {
        super.onPause();
        // With AB test "49" active, pausing leaves the panels as they are; otherwise the screen
        // returns to the full-size view with the thumbnail panel hidden.
        if (AbTest.getInstance().isAbtestActive("49")) {
        } else {
            ((FragmentHisrotyLayout2Binding) binding).historyClickView.setVisibility(View.VISIBLE);
            ((FragmentHisrotyLayout2Binding) binding).historyPanel.setVisibility(View.INVISIBLE);
            ((FragmentHisrotyLayout2Binding) binding).historyPanel.bringToFront();
        }
    }

    /**
     * The dialog is built once and cached, so only the first call's listener is ever attached and
     * later arguments are ignored. That listener reads waitingForEdit when pressed, so it still
     * acts on the current selection.
     */
    private BaseDialogFragment createDeleteDialog(BaseDialogFragment.OnButtonClickListener clickListener) {
        if (dialogFragment == null) {
            dialogFragment = new BaseDialogFragment.DialogBuilder().setTitleString(getActivity().getString(R.string.delete_picture_title)).setContentString(getActivity().getString(R.string.delete_picture_content)).setButtonClick(clickListener).setNagitive(getActivity().getString(R.string.cancel)).setCancelable(false).setPositive(getActivity().getString(R.string.delete)).build();
        }
        return (BaseDialogFragment) dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // The vibration and clearing of the animation run before the fast-click check, so even
        // rejected taps vibrate.
        VibrateHelp.vSimple(v.getContext(), 60);
        v.clearAnimation();
        if (!clickHelper.checkFastClick())
            return;
        switch (v.getId()) {
            case R.id.back:
                // Marking upOnclick makes setMainActivityPagerSlide ignore scroll events while the
                // main pager scrolls back.
                mainActivity.setPagerTouchEnable(true);
                mainActivity.getMainSlidModel().setUpOnclick(true);
                mainActivity.getMainSlidModel().setNoSlidForPicture(false);
                mainActivity.scrollToPrev();
                break;
            case R.id.act_share:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                showSmallImg();
                break;

            case R.id.picture_delete:
                // Without a selected item the tap does nothing, since deletion needs
                // waitingForEdit.id.
                if (null != waitingForEdit) {
                    v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                    BaseDialogFragment baseDialogFragment = createDeleteDialog(new BaseDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            showProgress();
                            LogCenter.clickDeleteInBigImageMode(new Bundle());
                            viewModel.deleteHisory(waitingForEdit.id).subscribe(new FastObserver<String>() {
                                @Override
                                public void _onNext(String user) {
                                }

                                @Override
                                public void onComplete() {
                                    Log.e("HistoryFragment", "图片：" + waitingForEdit.id + "删除成功！！");
                                    LogCenter.delHistorySuccess(new Bundle());
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.delete) + "!", Toast.LENGTH_SHORT).show();
                                    // The handler returns the item to select next. A different
                                    // item becomes the new selection and its thumbnail is located;
                                    // getting the same item back clears the selection.
                                    final WidgetItem widgetItem = viewModel.handler.remove(waitingForEdit);
                                    if (widgetItem != waitingForEdit) {
                                        findViewByItem(widgetItem);
                                    } else {
                                        waitingForEdit = null;
                                    }
                                    hideProgress();

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("HistoryFragment", "图片：" + waitingForEdit.id + "删除失败！！");
                                    hideProgress();
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                                    // Runs after the failure toast, so the base observer's own
                                    // error handling still happens.
                                    super.onError(e);
                                }
                            });
                        }

                        @Override
                        public void onNagitiveButtonClcik() {
                            LogCenter.delHistoryFail(new Bundle());
                            dialogFragment.dismiss();
                        }
                    });
                    baseDialogFragment.show(getActivity().getSupportFragmentManager(), "delete_dialog");
                }
                break;
            case R.id.picture_outer:
                if (null != waitingForEdit) {
                    v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                    // The file is prepared on the io scheduler and delivered on the main thread,
                    // where the progress is hidden and the share chooser opens.
                    Observable<File> observable = viewModel.shareToApp(waitingForEdit);
                    showProgress();
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new FastObserver<File>() {
                        @Override
                        public void _onNext(File file) {
                            hideProgress();
                            shareFile(getActivity(), file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            // A CustomResponseException shows its own message, and any non-null
                            // getMessage is shown as well, so one error can produce two toasts.
                            if (e instanceof CustomResponseException) {
                                CustomResponseException customResponseException = (CustomResponseException) e;
                                ToastUtils.showToast(getActivity().getApplicationContext(), customResponseException.getMsg());
                            }

                            if (null != e && null != e.getMessage()) {

                                ToastUtils.showToast(getActivity().getApplicationContext(), e.getMessage());
                            }
                        }
                    });
                }
                break;

        }
    }

    void showProgress() {
        // Both progress helpers do nothing unless the host is a BaseBindingActivity.
        if (getActivity() instanceof BaseBindingActivity)
            ((BaseBindingActivity) getActivity()).showProgressing(PROGRESS_DELAY);
    }
    void hideProgress() {
        if (getActivity() instanceof BaseBindingActivity)
            ((BaseBindingActivity) getActivity()).hideProgressing();

    }


    public boolean shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // The MIME type is derived from the file path, so the chooser offers only apps that accept
        // that type.
        intent.setType(FileUtils.findMimeType(file.getAbsolutePath()));
        Intent chosenIntent = Intent.createChooser(intent, "Please select");
        launcher.launch(chosenIntent);
        LogCenter.shareHistoryPhoto(new Bundle());
        return true;
    }

    /**
     * AndroidX requires registerForActivityResult during fragment initialisation, before it is
     * started, which is why it is done as a field initialiser rather than in a click handler.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // 得到打开别的app 的结果
            if(result.getData() != null && result.getResultCode() == Activity.RESULT_OK){
                Toast.makeText(getActivity(),"分享结束",Toast.LENGTH_SHORT).show();
            }
        }
    });

    /**
     * Sends the recommended user's user_id as recommend_uid. Errors only hide the progress and
     * leave the page as it is.
     */
    private void blackRecommend(WidgetItem currentItem) {
        showProgress();
        BlacklistBean s=new BlacklistBean();
        s.setRecommend_uid(currentItem.user_id);
        LightWidgetRepository.getInstance()
                .blackRecommend(s)
                .subscribe(new DefaultObserver<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // No observeOn is set on this stream, so the UI changes are pushed to the
                        // main thread explicitly: the item leaves the content, the stored
                        // recommendation is cleared, and the normal panels come back.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.delete) + "!", Toast.LENGTH_SHORT).show();
                                viewModel.handler.removeAllContent(currentItem);
                                UserHelp.getInstance().setHistoryRecommend(null);
                                ((FragmentHisrotyLayout2Binding) binding).recommendDelete.setVisibility(View.GONE);
                                ((FragmentHisrotyLayout2Binding) binding).optPanel.setVisibility(View.VISIBLE);
                                hideProgress();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the recommendation's cw_id as a friend request. On success it logs, clears the stored
     * recommendation and shows the success toast, without removing the page from the content.
     */
    private void addRecommend(WidgetItem currentItem) {
        showProgress();
        AddCWIDBean s = new AddCWIDBean();
        s.setCw_id(currentItem.cw_id);
        LightWidgetRepository.getInstance()
                .addFriendCwid(s)
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // A null error is treated as a network failure and gets the generic
                        // message.
                        if (null == e) {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.network_error));
                            return;
                        }

                        if (e instanceof CustomResponseException) {
                            CustomResponseException ex = (CustomResponseException) e;
                            int code = ex.getCode();
                            {
                                // Codes 10001 and 10006 also call blackRecommend, which removes
                                // the recommendation; 10002 only shows its toast. Any other code
                                // shows the server message, or the network error when that message
                                // is empty.
                                if (code == 10001) {
                                    blackRecommend(currentItem);
                                    ToastUtils.showToast( getActivity(), getActivity().getString(R.string.add_friend_error_already));
                                } else if (code == 10002) {
                                    ToastUtils.showToast( getActivity(), getActivity().getString(R.string.add_friend_error_exceed_number_2));
                                } else if(code==10006){
                                    ToastUtils.showToast( getActivity(),ex.getMsg());
                                    blackRecommend(currentItem);
                                } else {
                                    String msg = ex.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showToast( getActivity(),msg);
                                    } else {
                                        ToastUtils.showToast( getActivity(),getActivity(). getString(R.string.network_error));
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogCenter.HistoryAddFriend();
                        UserHelp.getInstance().setHistoryRecommend(null);
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.succeed));
                        hideProgress();
                    }
                });
    }

    /**
     * Ignored while upOnclick is set. Otherwise it only acts on transitions: at the top it clears
     * noSlidForPicture and re-enables pager touch, and away from the top it sets the flag and
     * disables touch. Repeated scroll events in the same state change nothing.
     */
    private void setMainActivityPagerSlide(boolean is) {
        if (mainActivity.getMainSlidModel().isUpOnclick())//下滑回到主界面，但图片没有回到主界面位置，不需要改变
            return;
        if (is) {
            if (mainActivity.getMainSlidModel().isNoSlidForPicture()) {
                mainActivity.getMainSlidModel().setNoSlidForPicture(false);
                mainActivity.getMainSlidModel().setTopForPicture(true);
                mainActivity.setPagerTouchEnable(true);
            }
        } else if (!mainActivity.getMainSlidModel().isNoSlidForPicture()) {
            mainActivity.getMainSlidModel().setNoSlidForPicture(true);
            mainActivity.getMainSlidModel().setTopForPicture(false);
            mainActivity.setPagerTouchEnable(false);
        }

    }
}
