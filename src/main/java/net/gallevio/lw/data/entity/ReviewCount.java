/*
 * Plain holder of two time values, a count, and review and reject flags.
 */
package net.gallevio.lw.data.entity;

public class ReviewCount {

     public long shareTime;

     public long nextStartTime;

     public int count;

     public boolean isReview;

     public boolean isReject;

}
