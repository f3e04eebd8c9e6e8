/*
 * Reads and writes locally cached data through DBFlow's SQLite query builder: friend lists stored
 * per owner and list type, recommended-image history, suggested phone contacts, encrypted-file
 * records and motion resources. saveOrUpdateFriend writes the friend lists, syncing each type to
 * match the latest list passed in, and getFriendList reads them back using the same type strings.
 * A single shared instance is reached through getInstance.
 */
package net.gallevio.lw.data.repository;

import android.util.SparseArray;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;

import java.util.List;

import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.Friend_Table;
import net.gallevio.lw.data.LocalCryptFile;
import net.gallevio.lw.data.LocalCryptFile_Table;
import net.gallevio.lw.data.db.SuggestionPhoneData;
import net.gallevio.lw.data.db.SuggestionPhoneData_Table;
import net.gallevio.lw.data.entity.response.JsonResourcesDTO;
import net.gallevio.lw.data.entity.response.JsonResourcesDTO_Table;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.entity.response.RecommandImage_Table;
import net.gallevio.lw.data.user.ResponseFriend1;

public class DbRepository {

    private DbRepository(){

    }

    public static DbRepository getInstance() {
        return DbRepositoryHolder.repository;
    }

    private boolean hasFriendList(List<Friend> friends){
        return friends != null && friends.size() >= 0;
    }


    /**
     * Rows are keyed by the owning uid in belongFriend plus a listType string. The strings passed
     * here must match those that saveOrUpdateFriend writes.
     */
    private List<Friend> loadLocalFriend(int uid, String type){
        return SQLite.select().
                from(Friend.class).
                where(Friend_Table.belongFriend.is(uid)).
                and(Friend_Table.listType.eq(type)).
                queryList();
    }

    public Observable<ResponseFriend1> getFriendList(int uid){
        ResponseFriend1 responseFriend1 = new ResponseFriend1();
        responseFriend1.setSend_list(loadLocalFriend(uid, "send_list"));
        responseFriend1.setReceive_list(loadLocalFriend(uid, "receive_list"));
        responseFriend1.setFriends_list(loadLocalFriend(uid, "friend_list"));
        if(!hasFriendList(responseFriend1.getFriends_list()) && !hasFriendList(responseFriend1.getSend_list()) && !hasFriendList(responseFriend1.getReceive_list())){
           return Observable.error(new Exception("no Data"));
        }else{
            return Observable.just(responseFriend1);
        }
    }

    /**
     * Each of the three lists is synced separately; a null or empty list leaves the cached rows of
     * that type untouched.
     */
    public void saveOrUpdateFriend(int uid, ResponseFriend1 friend){
        saveOrUpdateFriend(uid, friend.getFriends_list(), "friend_list");
        saveOrUpdateFriend(uid, friend.getReceive_list(), "receive_list");
        saveOrUpdateFriend(uid, friend.getSend_list(), "send_list");
    }

    /**
     * Syncs one list type. Cached rows whose user_id appears in the new list are taken out of the
     * deletion set, every new row is saved with its owner and type set, and the remaining cached
     * rows are deleted. For example, cached users 1, 2 and 3 with a new list of 2, 3 and 4 saves
     * 2, 3 and 4 and deletes 1.
     */
    private void saveOrUpdateFriend(int uid, List<Friend> friends, String type){
        if(friends != null && friends.size() > 0){
                List<Friend> cacheData = SQLite.select().
                        from(Friend.class).
                        where(Friend_Table.belongFriend.is(uid)).
                        and(Friend_Table.listType.eq(type)).
                        queryList();
                if(cacheData == null){
                    return;
                }
             // Indexes cached rows by user_id so each incoming friend finds its cached row in one
             // lookup; if the cache has duplicate user_ids, only the last one is kept.
             SparseArray<Friend> map = new SparseArray<>();
                for(int i = 0; i < cacheData.size(); i++){
                    map.put(cacheData.get(i).getUser_id(), cacheData.get(i));
                }
               for(int i = 0; i < friends.size(); i++){
                   Friend f = friends.get(i);
                   f.setBelongFriend(uid);
                   f.setListType(type);
                   if(map.get(f.getUser_id()) != null){
                       cacheData.remove(map.get(f.getUser_id()));
                   }
                   f.saveOrUpdate();
               }
               // whatever is still cached was not in the new list
               for(int i = 0; i < cacheData.size(); i++){
                   cacheData.get(i).delete();
               }
        }

    }

    /**
     * Removes at most one row, matched by image_id; an unknown id does nothing.
     */
    public void deleteHistory(int id){
        RecommandImage image = SQLite.select().
                from(RecommandImage.class).
                where(RecommandImage_Table.image_id.is(id)).
                querySingle();
        if(image != null){
            image.delete();
        }
    }

    /**
     * Deletes every history row for this user in a single statement.
     */
    public void deleteUserHistory(int uid){
        SQLite.delete().
                from(RecommandImage.class).
                where(RecommandImage_Table.user_id.is(uid)).
                execute();
    }

    public void updateMyFriend(int uid, GetPhoneList.PhoneData data){
        // Uses 0 as the default seq.
        updateMyFriend(uid, data, 0);
    }

    /**
     * Copies the contact fields into a SuggestionPhoneData row; seq sets the order in which
     * getMyFriend returns rows.
     */
    public void updateMyFriend(int uid, GetPhoneList.PhoneData count, int seq){
       SuggestionPhoneData d = new SuggestionPhoneData();
       d.setPhone(count.phone);
        d.setCode(count.code);
        d.setFirstName(count.firstName);
        d.setLastName(count.lastName);
        d.setPhotoUri(count.photoUri);
        d.setAvatarBox(count.avatarBox);
        d.setCreated_at(count.created_at);
        d.setSeq(seq);
        d.saveOrUpdate();
        d.setUid(uid);
        d.saveOrUpdate();

    }

    /**
     * Returns at most three suggestions for this uid, lowest seq first.
     */
    public List<SuggestionPhoneData> getMyFriend(int uid){
       return SQLite.select().
                from(SuggestionPhoneData.class)
               .where(SuggestionPhoneData_Table.uid.is(uid))
               .orderBy(SuggestionPhoneData_Table.seq.asc())
               .limit(3)
               .queryList();
    }

    /**
     * Returns the newest RecommandImage, by created_at, that this id loaded but that belongs to
     * another user, or null if there is none.
     */
    public RecommandImage getClosedFriendInfo(int id){
        return SQLite.select().
                from(RecommandImage.class).
                where(RecommandImage_Table.user_id.notEq(id)).
                and(RecommandImage_Table.whoLoad.eq(id)).
                orderBy(RecommandImage_Table.created_at.desc()).
                querySingle();
    }

    public LocalCryptFile getLocalFile(String key){
        return SQLite.select().
                from(LocalCryptFile.class).
                where(LocalCryptFile_Table.filePath.eq(key)).
                querySingle();
    }


    public JsonResourcesDTO findMotionResource(int id){
        return SQLite.select().
                from(JsonResourcesDTO.class).
                where(JsonResourcesDTO_Table.id.is(id)).
                querySingle();
    }

    public List<JsonResourcesDTO> getMotions(){
        return SQLite.select().
                from(JsonResourcesDTO.class)
                .queryList();
    }


    /**
     * The instance is created when the holder class is first loaded, which is on the first
     * getInstance call; the JVM makes this class initialization thread-safe.
     */
    private static class DbRepositoryHolder{
        static DbRepository repository = new DbRepository();
    }
}
