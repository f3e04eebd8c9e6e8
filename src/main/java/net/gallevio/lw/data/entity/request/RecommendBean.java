/*
 * Holds two flags, allow_recommended and recommended, each false until set through its setter.
 */
package net.gallevio.lw.data.entity.request;

public class RecommendBean {

    private boolean allow_recommended;
    private boolean recommended;

    public boolean isAllow_recommended() {
        return allow_recommended;
    }

    public void setAllow_recommended(boolean allow_recommended) {
        this.allow_recommended = allow_recommended;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
