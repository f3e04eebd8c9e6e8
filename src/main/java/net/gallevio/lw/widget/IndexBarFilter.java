/*
 * Callback that filters a list by drag offset, percentage and letter.
 */
package net.gallevio.lw.widget;

public interface IndexBarFilter {

    /**
     * filter the list
     */
    void filterList(float deltaY,int yPercent, String letter);

}
