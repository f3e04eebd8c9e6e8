/*
 * Address-book model that only passes its Context to the shared list model.
 */
package net.gallevio.lw.component.addressBook.Construct;

import android.content.Context;

import net.gallevio.lw.component.userList.ListModel;

public class AddressModel extends ListModel {
    public AddressModel(Context context) {
        super(context);
    }
}
