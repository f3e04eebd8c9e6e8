package net.gallevio.lw.data;

import java.util.List;

/**
 * The contact list, or the contact requests, of the /api friend calls.
 */
public class ResponseFriend {
    private List<Friend> list;

    public List<Friend> getList() {
        return list;
    }
}
