/*
 * Address list adapter that passes every constructor argument to its parent and fills each row
 * according to its item type.
 */
package net.gallevio.lw.component.addressBook.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.widget.AddressListView;

/* 通讯录 */
public class AddressAdapter extends ListAdapter
{

    public AddressAdapter(Context context, List<UserData> list, AddressListView viewHolder, int itemLayoutRed, int sentBackground, int defaultBackground, int addButtonBackground, View view1, AdapterCallBack CallBack)
    {
        super(context,list,viewHolder,itemLayoutRed,sentBackground,defaultBackground,addButtonBackground,view1,CallBack);
    }
    @Override
    public void convert(AddressViewHolder viewHolder, UserData userBean, int itemType, int position)
    {
        // Type 0 rows are bound entirely by the callback, type 1 rows are section headers showing
        // the user's first word, and any other type is left untouched.
        switch (itemType)
        {
            case 0:
                try
                {
                    // Without a callback, ordinary rows stay unbound. Exceptions from binding are
                    // printed and swallowed so one bad row does not stop the list.
                    if(callBack != null)
                        callBack.setItemViewHolder(viewHolder,userBean,itemType,position);
                }catch (Exception e){e.printStackTrace();}
                break;
            //设置悬浮头部View
            case 1:
                try
                {
                    viewHolder.setText(R.id.row_title, userBean.getFirstWord());
                } catch (Exception e) {e.printStackTrace();}
                break;
        }
    }

}
