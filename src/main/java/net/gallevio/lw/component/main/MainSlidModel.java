package net.gallevio.lw.component.main;

/**
 * Whether the outer pager of WidgetMainActivity may swipe while a history page is shown. The
 * lists start at the top, so swiping is allowed until a list scrolls away from it.
 */
public class MainSlidModel {

    private boolean upOnclick;
    private boolean noSlidForPicture;
    private boolean noSlidForStatus;
    private boolean topForPicture = true;
    private boolean topForStatus = true;

    public boolean isUpOnclick() {
        return upOnclick;
    }

    public void setUpOnclick(boolean upOnclick) {
        this.upOnclick = upOnclick;
    }

    public boolean isNoSlidForPicture() {
        return noSlidForPicture;
    }

    public void setNoSlidForPicture(boolean noSlidForPicture) {
        this.noSlidForPicture = noSlidForPicture;
    }

    public boolean isNoSlidForStatus() {
        return noSlidForStatus;
    }

    public void setNoSlidForStatus(boolean noSlidForStatus) {
        this.noSlidForStatus = noSlidForStatus;
    }

    public boolean isTopForPicture() {
        return topForPicture;
    }

    public void setTopForPicture(boolean topForPicture) {
        this.topForPicture = topForPicture;
    }

    public boolean isTopForStatus() {
        return topForStatus;
    }

    public void setTopForStatus(boolean topForStatus) {
        this.topForStatus = topForStatus;
    }
}
