package net.gallevio.lw.data.entity.request;

/**
 * A page of history: the items after id (0 is the start), at most size of them.
 */
public class RequestMoodHistory {
    int id;
    int size;

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
