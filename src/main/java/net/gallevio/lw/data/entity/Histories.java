/*
 * Groups WidgetItems under a date string, keeping a SparseArray keyed by item id and a list
 * derived from it. Each setItems overload rebuilds the list from the array. addItem goes through
 * the array and then rebuilds the list in newest-first order, so the array is the source the list
 * is always regenerated from.
 */
package net.gallevio.lw.data.entity;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Histories {
    /**
     * Key for this group; getDate returns this string, not the Date below, and it is stamped onto
     * items as createDateKey.
     */
    String dateStr;
    Date date;
    List<WidgetItem> items;
    SparseArray<WidgetItem> sparseArray;

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Returns the string set by setDate(String), not the Date passed to setDate(Date).
     */
    public String getDate() {
        return dateStr;
    }

    public void setDate(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<WidgetItem> getItems() {
        return items;
    }

    public void setItems(List<WidgetItem> items) {
        this.items = items;
    }

    public SparseArray<WidgetItem> getSparseArray() {
        // A missing array yields a fresh empty one that is not stored here; it only sticks once a
        // setItems overload saves it.
        return sparseArray == null ? new SparseArray<>() : sparseArray;
    }

    public void setItems(SparseArray<WidgetItem> sparseArray) {
        this.sparseArray = sparseArray;
        items = new ArrayList<WidgetItem>();

        // Walks from the highest index down, and SparseArray keys are ascending, so keys 3, 7, 9
        // give items in the order 9, 7, 3.
        for (int index = sparseArray.size() - 1; index >= 0; index--) {
            int key = sparseArray.keyAt(index);
            items.add(sparseArray.get(key));
        }
    }

    public void setItems(SparseArray<WidgetItem> sparseArray, boolean sort) {
        this.sparseArray = sparseArray;
        items = new ArrayList<WidgetItem>();

        for (int index = sparseArray.size() - 1; index >= 0; index--) {
            int key = sparseArray.keyAt(index);
            WidgetItem item = sparseArray.get(key);
            // Tags each item with this group's date string so VisibleItems.findHistory can match
            // it back to this group.
            item.createDateKey = dateStr;
            items.add(sparseArray.get(key));
        }

        // Newest create_at first; rhs is compared to lhs to reverse the natural order.
        if (sort) Collections.sort(items, new Comparator<WidgetItem>() {
            @Override
            public int compare(WidgetItem lhs, WidgetItem rhs) {
                return rhs.create_at.compareTo(lhs.create_at);
            }

            @Override
            public boolean equals(Object object) {
                return false;
            }
        });
    }

    public int addItem(WidgetItem item) {
        SparseArray<WidgetItem> sparseArray = getSparseArray();
        // put replaces any item already stored under the same id, so re-adding an id does not
        // duplicate it.
        sparseArray.put(item.id, item);
        setItems(sparseArray, true);

        // Finds the item's position by id after sorting; stays -1 only if no id matches.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == item.id) {
                index = i;
                break;
            }
        }

        return index;
    }
}
