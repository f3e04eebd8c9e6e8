/*
 * Plain data holder for a sticker: text, images, counts, a status code, a drawable id and a
 * drawing flag. The paster image is held as a Uri, while photo and banner stay plain strings.
 */
package net.gallevio.lw.data.entity.response;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 贴纸信息
 */
public class Sticker {
    private static final int AVATART_BOX_USING_STATE_LOCK = 1;
    private static final int AVATART_BOX_USING_STATE_UNLOCK = 2;
    private static final int AVATART_BOX_USING_STATE_USING = 3;

    public int id;
    public String title;
    public String info;
    public String banner;
    public String status_label;
    public Uri paster;
    public String photo;
    public int style_type;
    public int need_count;// 需要的数量
    public int my_count;//我目前拥有的数量
    public int status;
    public int drawableId;//资源id
    public boolean dontneedcircle; //不需要画除塞尾巴会圆的地方


    /**
     * SOURCE retention means the annotation is dropped at compile time; its three constants are
     * ordinary int values 1, 2 and 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        //用于大家头像框使用时候的状态
        int AVATAR_BOX_USING_STATE_LOCK = 1;//没解锁
        int AVATAR_BOX_USING_STATE_UNLOCK = 2;//已解锁未使用
        int AVATAR_BOX_USING_STATE_USING = 3;//已塞尾巴或已使用
    }
}
