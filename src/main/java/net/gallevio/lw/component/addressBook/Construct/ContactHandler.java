/*
 * Drives a contact list grouped by first letter next to a letter index strip, with a loading
 * spinner and a floating letter bubble. load and filter both hand a contact list to collectData.
 * collectData buckets the contacts, gives the same group list to both adapters and refreshes the
 * views on the main thread. Tapping the index scrolls the contact list and mutes the scroll
 * listener for a moment; ordinary scrolling moves the index highlight to the top visible group.
 * prevSelectHolder is the highlighted index holder, shared by the tap handler, the scroll listener
 * and findSelectedItem.
 */
package net.gallevio.lw.component.addressBook.Construct;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.component.addressBook.Model.CharacterParser;
import net.gallevio.lw.component.addressBook.Model.CharaterEntity;
import net.gallevio.lw.component.addressBook.holder.ContactHolder;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.utils.AppUtil;
import net.gallevio.lw.widget.FixedLinearLayoutManager;

/**
 *  封装通讯录面板处理逻辑
 *
 */
public class ContactHandler {

    RecyclerView contactView;
    RecyclerView navigationView;
    ProgressBar loadingView;

    /**
     * Full unfiltered contact list. load replaces its contents in place, and filter always starts
     * from it.
     */
    List<UserData> source = new ArrayList<>();

    /**
     * Highlighted index holder, or null when none is held. collectData clears it when groups are
     * reloaded into an adapter that already had data.
     */
    ContactHolder prevSelectHolder;
    LocalizeOnScrollListener scrollListener = new LocalizeOnScrollListener();
    SelectDispearRunnable selectDispearRunnable;
    BaseRecyclerViewAdapter charaterAdapter;
    BaseRecyclerViewAdapter contactListAdapter;

    /**
     * The spinner stays visible until the first updateData. Index items and contact rows share the
     * ContactHolder class but use different layouts.
     */
    public ContactHandler(RecyclerView contactView, RecyclerView navigationView, ProgressBar loadingView, TextView textView, ClickListener<UserData> listener) {
        this.contactView = contactView;
        this.loadingView = loadingView;
        this.navigationView = navigationView;

         loadingView.setVisibility(View.VISIBLE);

        selectDispearRunnable = new SelectDispearRunnable(textView);

        initRecycleView(contactView);
        contactListAdapter = new BaseRecyclerViewAdapter<>(ContactHolder.class, R.layout.contact_book_item, listener);
        contactListAdapter.setData(new ArrayList<>());
        contactView.setAdapter(contactListAdapter);

        navigationView.setLayoutManager(new FixedLinearLayoutManager(navigationView.getContext()));
        charaterAdapter = new BaseRecyclerViewAdapter<>(ContactHolder.class, R.layout.contact_activity_charater_item, new View.OnClickListener() {
            @Override public void onClick(View v) {
                ContactHolder holder = (ContactHolder) navigationView.getChildViewHolder(v);
                if (prevSelectHolder != holder){
                    if (prevSelectHolder != null){
                        prevSelectHolder.setSelect(false);
                    }

                    if (holder != null){
                        holder.setSelect(true);

                        Log.e("ContactHandler", "单点事件设置！！！");
                        selectDispearRunnable.showIn(holder.itemView, holder.title.getText().toString());
                        // The index position is used directly as the contact row position; this
                        // lines up because both adapters hold the same one-entry-per-letter list.
                        int position = navigationView.getChildLayoutPosition(v);

                        // stopWait runs 50 ms later, so scroll callbacks caused by
                        // scrollToPosition within that window do not move the highlight to another
                        // letter.
                        scrollListener.setWaitForAutoScroll(); // 告知监听器下一次滚动来自程序的调用，避免内部互相覆盖
                        contactView.scrollToPosition(position);
                        contactView.postDelayed(new Runnable() {
                            @Override public void run() {
                                scrollListener.stopWait();
                            }
                        }, 50);
                    }
                }
                prevSelectHolder = holder;
            }
        });
        charaterAdapter.setData(new ArrayList<>());
        navigationView.setAdapter(charaterAdapter);

    }

    /**
     * Restores the highlight from data: finds the first group flagged selected and takes the
     * holder at that child index of the index strip. For example, after a first load with groups
     * A, B, C, group A is flagged, so child 0 is highlighted. A failing lookup is caught and
     * printed.
     */
    private void findSelectedItem(){
        List datas = charaterAdapter.getData();
        if (datas != null){
            // 数据有，则找到目标，否则没有
            int targetPosition = -1;
            for (int i = 0; i < datas.size(); i++) {
                CharaterEntity item = (CharaterEntity) datas.get(i);
                if (item.selected){
                    targetPosition = i;
                    break;
                }
            }

            if (targetPosition != -1){
                try{
                    prevSelectHolder = (ContactHolder)navigationView.getChildViewHolder(navigationView.getLayoutManager().getChildAt(targetPosition));

                    // 排除成功找到时是否为空的可能
                    if (prevSelectHolder != null){
                        prevSelectHolder.setSelect(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void initRecycleView(RecyclerView contactView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(contactView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactView.setLayoutManager(layoutManager);
    }

    /**
     * Empty or null text restores all of source. Otherwise a contact matches when its name, or the
     * getSelling form of its name or phone, contains the text; String.contains is case-sensitive.
     */
    public void filter(String text) {
        List<UserData> temp = new ArrayList();
        if (TextUtils.isEmpty(text)) {
            temp.addAll(source);
        } else {
            for (UserData me : source) {
                String name = me.getPhoneName();
                String tel = me.phoneData.phone;
                if (name.indexOf(text.toString()) != -1 || CharacterParser.getInstance().getSelling(name).contains(text.toString()) || CharacterParser
                        .getInstance().getSelling(tel).contains(text.toString())) {
                    temp.add(me);
                }
            }
        }

        collectData(temp);
    }

    /**
     * Hides the spinner and redraws both lists. After 460 ms it re-adds the scroll listener and,
     * if no holder is held, restores the highlight, because findSelectedItem reads laid-out
     * children.
     */
    private void updateData(){
        loadingView.setVisibility(View.GONE);
        contactListAdapter.notifyDataSetChanged();
        charaterAdapter.notifyDataSetChanged();
        navigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing the listener first means repeated reloads never register it twice.
                contactView.removeOnScrollListener(scrollListener);
                contactView.addOnScrollListener(scrollListener);

                if (prevSelectHolder == null){
                    findSelectedItem();
                }
            }
        }, 460);

    }

    /**
     * Buckets contacts by the first character of getSelling of the name, uppercased with the
     * default locale, so selling forms starting with "a" and "A" both go under "A".
     */
    private void collectData(List<UserData> data){
        List charaterList = new ArrayList<>();
        ArrayMap<String, List<UserData>> map = new ArrayMap();

        // 分类的思路是遍历所有联系人，然后按照首字符分类
        for (int i = 0; i < data.size(); i++) {
            UserData item = data.get(i);
            String sellin = CharacterParser.getInstance().getSelling(item.getPhoneName());
            String key = sellin.substring(0, 1).toUpperCase(Locale.getDefault());

            List<UserData> list;
            if (map.containsKey(key)){
                list = map.get(key);
            }else {
                list = new ArrayList<>();
                map.put(key, list);
            }

            list.add(item);
        }

        // 写入部分
        Set<String> allKeys = map.keySet();
        // ArrayMap iterates in key-hash order, which for one-character keys is character-code
        // order, so A comes before B.
        for (String key : allKeys) {
            CharaterEntity entity = new CharaterEntity();
            entity.charater = key;
            entity.selected = false;
            entity.datas = map.get(key);

            charaterList.add(entity);
        }

        //如果之前没有数据，则选中第一个元素
        if(charaterAdapter.getData()!=null&&charaterAdapter.getData().size()<=0){
            // On the first load into an empty adapter, the first group is flagged so
            // findSelectedItem can highlight it.
            if(charaterList.size()>0){
                CharaterEntity entity= (CharaterEntity)charaterList.get(0);
                entity.selected=true;
            }
        }else {
            // On later loads the old holder is dropped because every group entity is rebuilt
            // unselected.
            prevSelectHolder=null;
        }

        contactListAdapter.setData(charaterList);
        charaterAdapter.setData(charaterList);

        // 更新界面部分
        if (AppUtil.onMainThread()){
            // Adapter data is already set here; only the view refresh has to run on the main
            // thread.
            updateData();
        }else {
            contactView.post(new Runnable() {
                @Override
                public void run() {
                    updateData();
                }
            });
        }
    }

    /**
     * source starts non-null, so the caller's contacts are copied in, and later changes to the
     * caller's list do not affect filter.
     */
    public void load(List<UserData> all) {
        if (source == null){
            source = all;
        }else {
            source.clear();
            source.addAll(all);
        }

        collectData(source);
    }

    /**
     * Floating letter bubble. showIn places the TextView beside an index item and shows it, and
     * run hides it 2 s after the latest showIn.
     */
    private class SelectDispearRunnable implements Runnable{

        TextView me;
        boolean isReady = false;

        public SelectDispearRunnable(TextView me) {
            this.me = me;
            // showIn calls are dropped until the first layout with nonzero size, because
            // positioning needs the bubble's height and its ConstraintLayout params.
            me.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (me.getWidth() > 0 && me.getHeight() > 0){
                        me.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        isReady = true;
                        params = (ConstraintLayout.LayoutParams) me.getLayoutParams();
                    }
                }
            });
        }

        ConstraintLayout.LayoutParams params;

        /**
         *  显示在指定条目的位置旁
         */
        void showIn(View itemView, String text){
            if (isReady){
                // Cancels a pending hide so the bubble stays up for 2 s after the latest
                // selection.
                me.removeCallbacks(this);

                me.setText(text);
                int[] location = new int[2];
                me.setVisibility(View.VISIBLE);
                itemView.getLocationOnScreen(location);
                // Centres the bubble on the item in screen coordinates, then turns that into a top
                // margin inside the parent. For example, item top 500, item height 40, bubble
                // height 60 and parent top 100 give y 490 and topMargin 390.
                int y = location[1] + itemView.getHeight() / 2 - me.getHeight() / 2;

                // 获取父容器位置
                View parent = (View) me.getParent();
                parent.getLocationOnScreen(location);

                int needMoveY = y - location[1];

                params.topMargin = needMoveY;

                me.setLayoutParams(params);
                me.postDelayed(this, 2000);
            }
        }

        @Override
        public void run() {
            me.setVisibility(View.INVISIBLE);
            me.removeCallbacks(this);
        }
    }

    private class LocalizeOnScrollListener extends RecyclerView.OnScrollListener{

        /**
         * True while a tap-driven scroll is in progress, which pauses matching in onScrolled.
         */
        boolean isAutoScroll = false;  // 为false时是正常的滚动检测，匹配当前位置的Item

        void setWaitForAutoScroll(){
            isAutoScroll = true;
        }

        void stopWait(){
            isAutoScroll = false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Reaching idle also clears the flag, so the next drag is matched even before stopWait
            // runs.
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                isAutoScroll = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!isAutoScroll){

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();

                // The first visible group position is looked up as a child index of the index
                // strip; positions past its child count are skipped.
                if (position < navigationView.getChildCount()){
                    View navItem = navigationView.getChildAt(position);
                    if (navItem != null){
                        ContactHolder holder = (ContactHolder) navigationView.getChildViewHolder(navItem);

                        // 更新位置
                        if (holder != null && holder != prevSelectHolder){
                            if (prevSelectHolder != null){
                                prevSelectHolder.setSelect(false);
                            }
                            holder.setSelect(true);

                            Log.e("ContactHandler", "滚动事件设置！！！");
                            selectDispearRunnable.showIn(holder.itemView, holder.title.getText().toString());
                            prevSelectHolder = holder;
                        }
                    }
                }

            }
        }
    }
}
