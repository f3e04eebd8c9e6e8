/*
 * Plain data holder for a reward entry with counts, text, images and two int type codes. Two
 * source-only annotation types group the int constants for those codes.
 */
package net.gallevio.lw.data.entity.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RewardCenterPropInfo {
    public int id;
    public String photo;
    public String banner;
    public String info;
    public String title;
    public int need_count;
    public int my_count;
    public String reward_desc;
    public int prop_type; // 任务类型 1 拉好友  2 导购   3个图片分享  4个视频分享 5参赛图片
    public int style_type;// 样式类型 1 大头尾巴 2 照片尾巴 3 头像框 4照片框 5贴纸素材
    public int status;

    /**
     * SOURCE retention drops the annotation after compiling; its int constants are implicitly
     * static final and can be used directly, and the values 1 to 5 match the codes listed beside
     * prop_type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropType {
        int FRIEND = 1;
        int ENTICE = 2;
        int SHARE_COUNT_PIC = 3;
        int SHARE_COUNT_VIDEO = 4;
        int JOIN_PICTURE = 5;
    }

    /**
     * Same pattern as PropType; the values 1 to 5 line up with the codes noted on style_type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleType {
        int ENTICE_AVATAR_BOX = 1;
        int ENTICE_PHOTO_BOX = 2;
        int AVATAR = 3;
        int PHOTO_BOX = 4;
        int PASTER = 5;
    }


}
