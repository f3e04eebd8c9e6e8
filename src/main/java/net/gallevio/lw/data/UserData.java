/*
 * Describes one row of a contact or friend list. A row carries a styles string, named by the
 * constants below, plus phone-book data, registration and friend state, an optional ad or county
 * bean, and an index letter. setPhoneName keeps firstWord in step with the name by converting the
 * name to pinyin and taking its first letter for grouping.
 */
package net.gallevio.lw.data;

import java.io.Serializable;
import java.util.Locale;

import net.gallevio.lw.component.addressBook.Model.CharacterParser;
import net.gallevio.lw.component.tools.GetPhoneList;

public class UserData implements Serializable {
    /**
     * 列表分类
     */
    public final static String styles_1 = "列表分类标题";
    /**
     * 列表内容
     */
    public final static String styles_2 = "列表内容";
    /**
     * 列表内容
     */
    public final static String styles_2_bt = "列表内容_跳转";
    /**
     * 列表内容
     */
    public final static String styles_2_add_del = "列表内容_加和删除好友";
    /**
     * 好友列表广告
     */
    public final static String styles_3 = "好友列表广告";


    public String styles; // 布局样式
    public String title; //标题
    public boolean isRegister; //是否注册用户
    public boolean isSend; //已经发送
    public int searchType; //搜索类型
    public int srcId;
    public GetPhoneList.PhoneData phoneData; //从手机获取的用户信息


    //in friend list
    public boolean isExist;
    public int friend_status;
    public int userID; //如果是是好友就是好友ID，用于跳转用户详情
    public String cw_id; //用于跳转用户详情
    public String firstWord; //搜索中用于分类
    public boolean is_self; //是否是自己

    public String phoneName;
    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        // The name is stored even when null or empty, but firstWord is then left as it was rather
        // than cleared.
        this.phoneName = phoneName;
        if (phoneName != null && !phoneName.isEmpty()) {
            // 汉字转换成拼音
            CharacterParser characterParser = CharacterParser.getInstance();
            String pinyin = characterParser.getSelling(phoneName);
            // Takes the first character of the pinyin and upper-cases it; for example, pinyin
            // starting with z gives Z.
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
            // 判断首字母是否是英文字母
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                setFirstWord(sortString);
            } else {
                setFirstWord("#");
            }
        }
    }

    private AdBean adBean;
    public AdBean getAdBean() {
        return adBean;
    }
    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    private CountyDataBean countyDataBean;
    public CountyDataBean getCountyDataBean() {
        return countyDataBean;
    }
    public void setCountyDataBean(CountyDataBean countyDataBean) {
        this.countyDataBean = countyDataBean;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }
}
