/*
 * Picker dialog for a list of PickerContent items. setSelectedData wraps each item in a CacheItem
 * and marks the one that is the preselected item. initData shows the items' visible text in the
 * NumberPicker, starting at that index. Scrolling moves the selected flag and sets selectedItem to
 * the underlying item, which the base class reports on a button click.
 */
package net.gallevio.lw.component.dialogs;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.base.BaseViewHolder;

/*
 用户列表项选择弹框
 **/
public class ListSelectsDialog extends AbstractPickerDialogFragment {
    BaseAdapter adapter;
    View prevView;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (prevView != v) {
                setChidren(prevView, false);
            }
            setChidren(v, true);
            prevView = v;
        }
    };

    private void setChidren(View child, boolean isSelect) {

    }

    /**
     * Index shown first; stays 0 when nothing is preselected.
     */
    int defaultSelect = 0;

    private String[] createDisplayValue() {
        String[] display_values = new String[provides.size()];
        for (int i = 0; i < provides.size(); i++) {
            CacheItem item = (CacheItem) provides.get(i);
            // If several items are flagged, the last one wins.
            if (item.isSelected)
                defaultSelect = i;
            display_values[i] = item.getName();
        }
        return display_values;
    }

    @Override
    protected void initData() {
        // An empty list leaves the picker unconfigured, since a max value of -1 would be rejected
        // below.
        if (provides.isEmpty())
            return;
        spinner.setDisplayedValues(createDisplayValue());
        spinner.setMinValue(0);
        spinner.setWrapSelectorWheel(false);
        spinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Example: 3 items give the range 0 to 2, matching the three displayed strings.
        spinner.setMaxValue(provides.size()-1);
        spinner.setValue(defaultSelect);
        spinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ((CacheItem) provides.get(oldVal)).isSelected = false;
                CacheItem item = (CacheItem) provides.get(newVal);
                item.isSelected = true;
                // selectedItem becomes the original item, not its CacheItem, so listeners get
                // their own type back.
                selectedItem = item.detail;
            }
        });
    }

    @Override
    public void setSelectedData(List provides, Object selectedItem, String key) {
        if (provides == null)
            return;
        List<CacheItem> items = new ArrayList<>();
        Object preselected = null;
        for (int i = 0; i < provides.size(); i++) {
            CacheItem item = new CacheItem((PickerContent) provides.get(i));
            // Matches by reference (==), so an equal but distinct object is not preselected.
            if (selectedItem == provides.get(i)) {
                item.isSelected = true;
                defaultSelect = i;
                preselected = selectedItem;
            }
            items.add(item);
        }
        // Passes the matched preselected item, or null when none of the items matches.
        super.setSelectedData(items, preselected, key);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reapplied after the base onStart, by which time onCreateView has configured the picker.
        spinner.setValue(defaultSelect);
    }

    public static class SelectItemHolder extends BaseViewHolder<CacheItem> {
        public SelectItemHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(listener);
        }

        @Override
        public void setProperty(CacheItem data) {
            super.setProperty(data);
        }
    }

    /**
     * Inner wrapper pairing an item with its selected flag, which the value-change listener keeps
     * in step with the picker.
     */
    class CacheItem<T extends PickerContent> {
        AbstractPickerDialogFragment.PickerContent detail;
        boolean isSelected = false;

        public CacheItem(T detail) {
            this.detail = detail;
        }

        public String getName() {
            return detail.getVisibleContent();
        }

    }
}
