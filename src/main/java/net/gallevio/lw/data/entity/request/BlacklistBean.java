/*
 * Holds a single recommend_uid value behind a getter and setter.
 */
package net.gallevio.lw.data.entity.request;

public class BlacklistBean {

    private int recommend_uid;

    public int getRecommend_uid() {
        return recommend_uid;
    }

    public void setRecommend_uid(int recommend_uid) {
        this.recommend_uid = recommend_uid;
    }
}
