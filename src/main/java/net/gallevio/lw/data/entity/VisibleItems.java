/*
 * Keeps the date groups of WidgetItems together with one flat list of all their items. setGroups
 * builds the flat list and stamps each item with three indexes: its group, its flat position and
 * its position within the group. addItem re-sorts the flat list and renumbers only the flat
 * positions. createNewHistory inserts a group and re-sorts the groups. findHistory locates an
 * item's group by its createDateKey.
 */
package net.gallevio.lw.data.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class VisibleItems {
    List<Histories> groups;
    List<WidgetItem> allContent;

    /**
     * Each group's items must already be set; a group whose getItems is null throws
     * NullPointerException here.
     */
    public void setGroups(List<Histories> groups) {
        this.groups = groups;
        this.allContent = new ArrayList<WidgetItem>();
        for (int i = 0; i < groups.size(); i++) {
            Histories histories = groups.get(i);
            List<WidgetItem> items = histories.getItems();
            for (int j = 0; j < items.size(); j++) {
                WidgetItem item = items.get(j);
                item.parentIndex = i;
                // Flat position taken before the add; with groups of 2 and 3 items, the second
                // group's first item gets parentIndex 1, maxViewIndex 2 and smallViewIndex 0.
                item.maxViewIndex = this.allContent.size();
                item.smallViewIndex = j;
                this.allContent.add(item);
            }
        }
    }

    public List<WidgetItem> getAllContent() {
        return allContent;
    }

    public void setAllContent(List<WidgetItem> allContent) {
        this.allContent = allContent;
    }

    public List<Histories> getGroups() {
        return groups;
    }

    /**
     * Re-sorts newest create_at first and renumbers maxViewIndex to match the flat order;
     * parentIndex and smallViewIndex are left unchanged.
     */
    public int addItem(WidgetItem item) {
        allContent.add(item);
        Collections.sort(allContent, new Comparator<WidgetItem>() {
            @Override
            public int compare(WidgetItem lhs, WidgetItem rhs) {
                return rhs.create_at.compareTo(lhs.create_at);
            }

            @Override
            public boolean equals(Object object) {
                return false;
            }
        });
        for (int i = 0; i < allContent.size(); i++) {
            allContent.get(i).maxViewIndex = i;
        }
        // Returns the item's position after sorting; indexOf relies on WidgetItem equality.
        return allContent.indexOf(item);
    }

    public int createNewHistory(WidgetItem item, Histories histories) {
        groups.add(histories);
        // Histories.addItem also stamps the group's date string onto the item and sorts the
        // group's own list.
        histories.addItem(item);
        Collections.sort(groups, new Comparator<Histories>() {
            @Override
            public int compare(Histories lhs, Histories rhs) {
                // A group with no Date gets the current time during the compare, and that value
                // stays set, so it sorts as newest.
                if (lhs.date == null) {
                    lhs.date = new Date();
                }
                if (rhs.date == null) {
                    rhs.date = new Date();
                }
                return rhs.date.compareTo(lhs.date);
            }
        });

        int index = -1;
        for (int i = 0; i < groups.size(); i++) {
            // Matches by reference, so another group with an equal date is never mistaken for this
            // one.
            if (histories == groups.get(i)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the first group whose date string equals the item's createDateKey, or null if groups
     * is unset or nothing matches; a null createDateKey throws.
     */
    public Histories findHistory(WidgetItem item) {
        if(groups!=null){
            for (int i = 0; i < groups.size(); i++) {
                if (item.createDateKey.equals(groups.get(i).getDate())) {
                    return groups.get(i);
                }
            }
        }
        return null;
    }
}
