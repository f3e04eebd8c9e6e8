/*
 * Adds an address-book model and a showList of contacts to the shared list presenter, and marks
 * which shown contacts are already in myfrineds. setShowListValue has an effect only once
 * myfrineds has entries, and it reads from whatever list showList currently holds.
 */
package net.gallevio.lw.component.addressBook;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.component.addressBook.Construct.AddressModel;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.component.userList.ListConstruct;
import net.gallevio.lw.component.userList.ListPresenter;
import net.gallevio.lw.data.UserData;

public class AddressPresenter extends ListPresenter {
    private AddressModel addressModel;
    private Context context;

    private List<UserData> showList = new ArrayList<>();

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public List<UserData> getShowList() {
        return showList;
    }

    public void setShowList(List<UserData> showList) {
        this.showList = showList;
    }

    public AddressPresenter(Context context, ListConstruct.View view) {

        super(context, view);

        addressModel = new AddressModel(context);
    }

    /**
     * Each shown contact that has phoneData gets friend_status reset to 0. It then gets 3 and that
     * friend's userID for any friend whose phone and code both match. If several friends match,
     * the last match in myfrineds wins.
     */
    public void setShowListValue(){
        // With no friends nothing is reset, so statuses set by an earlier pass stay as they were.
        if (myfrineds.size() == 0){
            return ;
        }

        for (UserData userData : showList) {
            GetPhoneList.PhoneData phone = userData.phoneData;
            // Contacts without phone data keep their previous friend_status and userID.
            if (phone == null){
                continue;
            }
            userData.friend_status =0;
            for (UserData frined : myfrineds) {
                GetPhoneList.PhoneData item = frined.phoneData;
                if (item != null){
                    if (phone.phone.equals(item.phone) && item.code.equals(phone.code)){
                        userData.friend_status = 3;
                        userData.userID = frined.userID;
                    }
                }
            }

        }
    }
}
