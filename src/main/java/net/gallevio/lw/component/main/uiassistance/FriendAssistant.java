/*
 * Drives the horizontal friend picker: a row of selectable avatars, a select-all button, and the
 * selected friend ids handed to callers. Each FriendState sits both in the friends map keyed by
 * friend uid and in adapterData, and the two must change together. selectFriendCount tracks how
 * many entries are selected and sets how the select-all button looks. The constructor loads stored
 * states. onUpdate merges an incoming friend list, notifyUpdate sorts, redraws and optionally
 * saves, and getData answers id and count queries. From NOTIFY_WAIT until the next save, update or
 * reset, avatar and select-all taps are ignored.
 */
package net.gallevio.lw.component.main.uiassistance;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.main.holders.AvatarViewHolder;
import net.gallevio.lw.component.main.services.ITool;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.user.FriendState;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.DialogExpressionSendBinding;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.databinding.FriendLayoutBinding;
import net.gallevio.lw.utils.SizeUtil;

public class FriendAssistant extends AbstractAssistant<FriendLayoutBinding> {

    /**
     * Codes 1 to 3 are queries for getData; codes 4 to 7 are commands for notifyUpdate.
     */
    public static final int GET_DATA_FRIEND_ID_STRING = 1;
    public static final int GET_DATA_FRIEND_COUNT = 2;
    public static final int GET_DATA_FRIEND_SHARE_COUNT = 3;
    public static final int NOTIFY_SAVE_AND_UPDATE = 4;
    public static final int NOTIFY_JUST_UPDATE = 5;
    public static final int NOTIFY_WAIT = 6;
    public static final int NOTIFY_RESET = 7;
    private ITool tool;
    private BaseRecyclerViewAdapter adapter;
    /**
     * Maps friend uid to state. SparseArray keeps its keys in ascending order, which sets the
     * order of ids in getData.
     */
    protected SparseArray<FriendState> friends = new SparseArray<>();
    protected List<FriendState> adapterData = new ArrayList<>();
    /**
     * Set by NOTIFY_WAIT; while it is true, selection taps are ignored.
     */
    boolean onUploading = false;

    /**
     * Number of selected entries. Each selection handler adjusts it, and formatFriends recounts it
     * from scratch.
     */
    private int selectFriendCount = 0;

    /**
     * Both screen bindings hold the same friend layout, and the FriendLayoutBinding constructor
     * does the work.
     */
    public FriendAssistant(DialogExpressionSendBinding binding){
        this(binding.selectFriends);
    }
    public FriendAssistant(FragmentTakePictureBinding binding){
        this(binding.selectFriends);
    }

    public FriendAssistant(FriendLayoutBinding binding) {
        super(binding);
        // Each avatar column is a fifth of the screen width less 16dp, then cut by a tenth using
        // integer division. A 1080px screen where 16dp is 48px gives 1032, then 206, then 206 - 20
        // = 186. The result goes into a static field shared by all AvatarViewHolder instances.
        DisplayMetrics dis = binding.getRoot().getResources().getDisplayMetrics();
        int i = dis.widthPixels - SizeUtil.dp2px(16);
        int i1 = i / 5;
        AvatarViewHolder.FRIEND_COLUMN_WIDTH = i1 - i1/2/5;
        adapter = new BaseRecyclerViewAdapter(AvatarViewHolder.class,R.layout.fragment_picture_friend,onFriendSelect){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
                return baseViewHolder;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        salvee.friends.setItemAnimator(null);
        salvee.friends.setLayoutManager(linearLayoutManager);
        salvee.friends.setItemAnimator(new DefaultItemAnimator());
        // The tool must be set before any sort. initFriend does not sort, so stored states keep
        // their stored order until the first update.
        setAssistantTool(createTool());
        initFriend();
        adapter.setData(adapterData);
        salvee.friends.setAdapter(adapter);
        salvee.selectAll.setOnClickListener(onAllSelect);
    }

    private ITool createTool(){
        // Sorts the list it was last fed, in place. Entries without a Friend come first, then
        // selected before unselected, and within each group the newer created_at first. A selected
        // A created at 100 and an unselected B created at 200 give A, B. Two selected entries
        // created at 100 and 200 put the 200 one first.
        return new ITool<List<FriendState>>(){

            List<FriendState> datas;

            @Override
            public void fillFuel(List<FriendState> fuel) {
                datas = fuel;
            }

            @Override
            public void using() {
                Collections.sort(datas, new Comparator<FriendState>() {
                    @Override
                    public int compare(FriendState o1, FriendState o2) {
                        if(o1.getFriend() == null){
                            return o2.getFriend() == null ? 0 : -1;
                        }
                        if(o2.getFriend() == null){
                            return 1;
                        }
                        int i = o1.getFriend().getCreated_at() < o2.getFriend().getCreated_at()?1:(o1.getFriend().getCreated_at() > o2.getFriend().getCreated_at()?-1:0);
                        boolean c1 = o1.isSelect();
                        boolean c2 = o2.isSelect();
                        boolean b = c1 ^ c2;
                        if(b){
                            return o1.isSelect()?-1:1;
                        }else{
                            return i;
                        }
                    }
                });
            }
        };
    }



    @Override
    public void setAssistantTool(ITool tool) {
        this.tool = tool;
    }

    /**
     * Selects every friend unless all are already selected, in which case it clears them all. With
     * 3 of 5 selected it selects all and sets the count to 5. With no friends the count equals the
     * size (0), so select becomes true and nothing changes.
     */
    View.OnClickListener onAllSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!onUploading){
                boolean select = selectFriendCount == friends.size();
                select = !select;
                for(int i = 0;i<friends.size();i++){
                    FriendState friendState = friends.get(friends.keyAt(i));
                    friendState.setSelect(select);
                }
                adapter.notifyDataSetChanged();
                if(select){
                    selectFriendCount = friends.size();
                }else{
                    selectFriendCount = 0;
                }
                updateButtonAllState();
            }
        }
    };

    View.OnClickListener onFriendSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!onUploading){
                // Rebinding the holder redraws only this avatar; the list is not re-sorted until
                // the next update.
                BaseViewHolder viewHolder = (BaseViewHolder) salvee.friends.getChildViewHolder(v);
                if(viewHolder != null){
                    FriendState friendState = (FriendState) viewHolder.getProperty();
                    boolean select = !friendState.isSelect();
                    friendState.setSelect(select);
                    viewHolder.setProperty(friendState);
                    if(!select){
                        selectFriendCount--;
                    }else{
                        selectFriendCount++;
                    }
                    updateButtonAllState();
                }
            }
        }
    };

    /**
     * Fills the map and the list from stored states. A uid seen again only copies its select flag
     * onto the first entry, moving the count by one when the flag differs. A new uid goes into
     * both collections and is counted if selected. A null stored list leaves the picker empty.
     */
    private void initFriend(){
        List<FriendState> friendState = UserHelp.getInstance().getFriendState();
        selectFriendCount = 0;
        if (friendState != null) {
            for (int i = 0; i < friendState.size(); i++) {
                FriendState changeFriends = friendState.get(i);
                if (friends.get(changeFriends.getFuid()) != null) {
                    if (friends.get(changeFriends.getFuid()).isSelect() != changeFriends.isSelect()) {
                        selectFriendCount += changeFriends.isSelect() ? 1 : -1;
                    }
                    friends.get(changeFriends.getFuid()).setSelect(changeFriends.isSelect());
                } else {
                    friends.put(changeFriends.getFuid(), changeFriends);
                    if(changeFriends.isSelect()) {
                        selectFriendCount++;
                    }
                    adapterData.add(changeFriends);
                }
            }
        }
        updateButtonAllState();
    }

    private void updateButtonAllState(){
        // Uses >= so a count above the size still shows all selected. With no friends, 0 >= 0 also
        // shows it as selected.
        boolean select = selectFriendCount >= friends.size();

        int c = select?salvee.selectAll.getContext().getResources().getColor(R.color.main_00):Color.parseColor("#CCCCCC");
        int img = select?R.drawable.friend_selected:R.drawable.friend_unselect;
        salvee.selectAll.setTextColor(c);
        salvee.selectAll.setBackgroundResource(img);
    }

    private void updateState(){
        sort(adapterData);
        adapter.notifyDataSetChanged();
    }

    private void saveState(){
        for (int i = 0; i < friends.size(); i++) {
            friends.valueAt(i).saveOrUpdate();
        }
    }

    /**
     * Does nothing while no tool is set; the constructor sets one.
     */
    protected void sort(List list){
        if(tool != null) {
            tool.fillFuel(list);
            tool.using();
        }
    }

    @Override
    public <T>  void notifyUpdate(int type) {
        // Both update commands clear the upload flag, then sort and redraw, and only
        // NOTIFY_SAVE_AND_UPDATE also saves every entry. NOTIFY_RESET only clears the flag, and
        // unknown codes are ignored.
        switch(type){
            case NOTIFY_SAVE_AND_UPDATE:{
                onUploading =false;
                updateState();
                saveState();
                break;
            }
            case NOTIFY_WAIT:{
                onUploading =true;
                break;
            }case NOTIFY_JUST_UPDATE:{
                onUploading =false;
                updateState();
                break;
            }
            case NOTIFY_RESET:{
                onUploading = false;
                break;
            }
        }
    }

    @Override
    public <T> T getData(int type) {
        // Each result is cast to the caller's T without a check, so a caller expecting the wrong
        // type fails at its own assignment. Unknown codes return null.
        switch (type){
            // Joins the selected uids with commas in ascending uid order: 12 and 7 selected give
            // "7,12", and no selection gives an empty string.
            case GET_DATA_FRIEND_ID_STRING:{
                String emotionFromFid = "";
                int count = 0;
                for (int i = 0; i < friends.size(); i++) {
                    int key = friends.keyAt(i);
                    if (friends.get(key).isSelect()) {
                        if (count > 0) {
                            emotionFromFid += ",";
                        }
                        emotionFromFid += friends.get(key).getFuid();
                        count++;
                    }
                }
                return (T) emotionFromFid;
            }case GET_DATA_FRIEND_COUNT:{
                return (T) new Integer(friends!=null?friends.size():0);
            }case GET_DATA_FRIEND_SHARE_COUNT:{
                // Counts the selected entries afresh rather than reading selectFriendCount.
                if (friends != null) {
                    int emotionFromFid = 0;
                    for (int i = 0; i < friends.size(); i++) {
                        int key = friends.keyAt(i);
                        FriendState friendState = friends.get(key);
                        if(friendState != null && friendState.isSelect()){
                            emotionFromFid++;
                        }
                    }
                    return (T) new Integer(emotionFromFid);
                }else {
                    return (T) new Integer(0);
            }
            }
        }
        return null;
    }

    @Override
    public <T> void onUpdate(T data) {
        // The data must be a List<Friend>; the cast is unchecked.
        List<Friend> friendList = (List<Friend>) data;
        formatFriends(friendList);
    }

    /**
     * Merges an incoming friend list into local state. Local {3, 5} with incoming [5, 9] gives: 9
     * is added selected and saved, 5 keeps its selection and gets the new Friend, and 3 is deleted
     * from storage, the map and the list.
     */
    private void formatFriends(List<Friend> dtoList) {
        if(friends != null){
            List<FriendState> result = new ArrayList<>();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("目前的好友：");
            int uid = UserHelp.getInstance().getMyUser().getUid();

            // Starts as the set of local uids. Each uid seen in the incoming list is removed, so
            // the uids left are local friends missing from that list.
            SparseIntArray intArray = new SparseIntArray();
            for(int i = 0;i<friends.size();i++){
                int key = friends.keyAt(i);
                intArray.put(key,key);
            }

            for(int i = 0;i<dtoList.size();i++){
                Friend friend = dtoList.get(i);
                stringBuffer
                        .append("(")
                        .append(friend.getUser_id())
                        .append(")");
                if(friends.get(friend.getUser_id()) == null){
                    // A new friend starts selected and is saved at once under the current user's
                    // uid.
                    FriendState friendState = new FriendState();
                    friendState.setSelect(true);
                    friendState.setUid(uid);
                    friendState.setFuid(friend.getUser_id());
                    friendState.setFriend(friend);
                    friends.put(friendState.getFuid(),friendState);
                    friendState.saveOrUpdate();
                    adapterData.add(friendState);
                }else{
                    friends.get(friend.getUser_id()).setFriend(friend);
                }
                if(intArray.get(friend.getUser_id(),-1) != -1){
                    intArray.removeAt(intArray.indexOfKey(friend.getUser_id()));
                }
            }
            stringBuffer.append("开始删除本地不存在的好友数据:");
            for(int i = 0;i<intArray.size();i++){
                int key = intArray.keyAt(i);
                if(friends.get(key) != null) {
                    FriendState friendState = friends.get(key);
                    stringBuffer
                            .append("(")
                            .append(key)
                            .append(")");
                    friendState.delete();
                    friends.remove(key);
                    adapterData.remove(friendState);
                }
            }

            // Recounted from the map because the additions and deletions above skip the per-tap
            // bookkeeping.
            selectFriendCount = 0;
            for(int i = 0;i<friends.size();i++){
                if(friends.valueAt(i).isSelect()){
                    selectFriendCount++;
                }
            }
            updateState();
            // The log lists each incoming uid and then each deleted one.
            Log.e("FriendAssistant",stringBuffer.toString());
        }else {
            salvee.friends.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIReady() {
    }
}
