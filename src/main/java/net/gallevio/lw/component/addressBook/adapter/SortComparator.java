/*
 * Orders users by getFirstWord compared ignoring case. Neither first word may be null, since the
 * first is dereferenced and compareToIgnoreCase rejects null.
 */
package net.gallevio.lw.component.addressBook.adapter;

import java.util.Comparator;

import net.gallevio.lw.data.UserData;

/**
 * desc: 排序Comparator 比较器
 */

public class SortComparator implements Comparator<UserData>
{
    @Override
    public int compare(UserData o1, UserData o2)
    {
        String str1 = o1.getFirstWord();
        String str2 = o2.getFirstWord();
        return str1.compareToIgnoreCase(str2);
    }
}
