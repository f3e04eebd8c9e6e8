/*
 * Pairs a page number with a VisibleItems instance.
 */
package net.gallevio.lw.data.entity;

public class PageHistory {
    public int pageNum;
    public VisibleItems histories;
}
