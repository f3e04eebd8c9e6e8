/*
 * Groups three lists as public fields: stickers, avatar boxes, and photo_box_list, whose items are
 * Sticker objects.
 */
package net.gallevio.lw.data.entity.response;

import java.util.List;

/**
 * 贴纸信息
 */

public class PropInfo {

   public List<Sticker> sticker_list;
   public List<AvatarBox> avatar_box_list;
   public List<Sticker> photo_box_list;
}
