/*
 * Adds start and reverse to the builder calls; duration is their shared length of 460 ms.
 */
package net.gallevio.lw.component.animation;

public interface IAnimation extends IParentAnimation {
    int duration = 460;

    /***
     * 启动
     */
    void startAnimation();

    /**
     * 逆向
     */
    IAnimation reverse();
}
