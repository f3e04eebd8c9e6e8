/*
 * Holds one index letter, the users grouped under it, and whether that letter is currently marked
 * selected.
 */
package net.gallevio.lw.component.addressBook.Model;

import java.util.List;

import net.gallevio.lw.data.UserData;

/**
 * desc: 字母对应的数据分类
 */
public class CharaterEntity
{
    public boolean selected = false;
    public String charater;
    public List<UserData> datas;
}
