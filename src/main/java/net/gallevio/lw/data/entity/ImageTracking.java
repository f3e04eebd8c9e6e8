/*
 * Holds two image tracking counters and a tracking date.
 */
package net.gallevio.lw.data.entity;

import java.util.Date;

public class ImageTracking {

    public int SMALL_IMG_TRACKING_COUNT;

    public int BIG_IMG_TRACKING_COUNT;

    public Date trackingDate;
}
