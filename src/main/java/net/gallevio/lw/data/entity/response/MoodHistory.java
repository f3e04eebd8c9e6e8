/*
 * Holds a list of MoodDTO records together with an unread count and a from value.
 */
package net.gallevio.lw.data.entity.response;

import java.util.List;

public class MoodHistory {

    public int not_read_count;  //未读信息的数量
    public int from;
    public List<MoodDTO> mood_list;
}
