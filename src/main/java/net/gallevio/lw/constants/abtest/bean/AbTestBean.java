package net.gallevio.lw.constants.abtest.bean;

/**
 * One A/B test from the server: tid, whether it is fixed (kept out of LogCenter) and its window in
 * epoch seconds.
 */
public class AbTestBean {
    private int tid;
    private int fixed;
    private long start_at;
    private long end_at;

    public int getTid() {
        return tid;
    }

    public int getFixed() {
        return fixed;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }
}
