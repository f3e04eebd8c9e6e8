/*
 * The adapter turns a list of UserData into section rows and entry rows for AddressListView. The
 * constructor inflates an index bar and a preview text view into the list view, loads the first
 * list and only then sets itself as the list's adapter. setjContactsList keeps the full list in
 * allList, while filterData1 builds a filtered list from it; both go through setRows, which
 * rebuilds rows, rowTypes and the index bar's letters, and then notify the list. getView picks the
 * layout by row type and hands the holder to the subclass's convert.
 */
package net.gallevio.lw.component.addressBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.widget.AddressListView;
import net.gallevio.lw.widget.IndexBarView;

/**
 * A list of UserData split into sections by first letter for AddressListView: each run of entries
 * with the same getFirstWord() is opened by a section row (item type 1), the others are item type 0.
 * The index bar shows the sections' letters.
 */
public abstract class ListAdapter extends BaseAdapter {

    public interface AdapterCallBack {
        void setItemViewHolder(AddressViewHolder holder, UserData data, int position, int groupPosition);
    }

    protected Context mContext;
    protected AdapterCallBack callBack;
    private final int itemLayout;
    private final int sectionRowLayout;
    private final View loadingView;
    private final IndexBarView indexBarView;
    /**
     * The unfiltered list that every filter starts from; setjContactsList keeps the caller's list
     * itself rather than a copy.
     */
    private List<UserData> allList = new ArrayList<>();
    /**
     * rows and rowTypes always have the same length and index; a section row repeats the UserData
     * of the first entry under it.
     */
    private final List<UserData> rows = new ArrayList<>();
    private final List<Integer> rowTypes = new ArrayList<>();

    public ListAdapter(Context context, List<UserData> list, AddressListView listView, int indexBarLayout, int previewLayout, int itemLayout, int sectionRowLayout, View loadingView, AdapterCallBack callBack) {
        this.mContext = context;
        this.itemLayout = itemLayout;
        this.sectionRowLayout = sectionRowLayout;
        this.loadingView = loadingView;
        this.callBack = callBack;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The bar is inflated with the list view as its parent for layout parameters but is not
        // attached to it.
        indexBarView = (IndexBarView) inflater.inflate(indexBarLayout, listView, false);
        listView.setIndexBarView(indexBarView);
        listView.setPreviewView((TextView) inflater.inflate(previewLayout, listView, false));
        // Must follow the index bar setup, because setRows writes the sections into indexBarView.
        setjContactsList(list);
        listView.setAdapter(this);
    }

    /**
     * itemType is 1 for a section row and 0 for an entry; both kinds of row carry a UserData.
     */
    public abstract void convert(AddressViewHolder holder, UserData item, int itemType, int position);

    /** Shows the list, replacing the one shown before, and hides the loading view. */
    public void setjContactsList(List<UserData> list) {
        // A null list becomes an empty one, which shows no rows and no letters.
        allList = list == null ? new ArrayList<>() : list;
        setRows(allList);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /** Shows the entries whose country name or dial code contains the text; an empty text shows all. */
    public void filterData1(String text) {
        // Typing "+44" searches for "44", because the key is trimmed, lower-cased and loses a
        // leading plus.
        String key = text.trim().toLowerCase(Locale.getDefault());
        if (key.startsWith("+")) {
            key = key.substring(1);
        }
        List<UserData> found = new ArrayList<>();
        for (UserData data : allList) {
            CountyDataBean country = data.getCountyDataBean();
            // Without a country bean, the phone name is matched instead.
            String name = country != null ? country.getName() : data.getPhoneName();
            // An empty key keeps every entry; the name is matched without regard to case, the dial
            // code by a plain contains.
            if (key.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(key))
                    || (country != null && country.getPhone_code() != null && country.getPhone_code().contains(key))) {
                found.add(data);
            }
        }
        // Only the shown rows change, not allList, so the next filter starts again from the full
        // list.
        setRows(found);
        notifyDataSetChanged();
    }

    /**
     * For first words A, A, B this gives a section A, then A1 and A2, then a section B and B1, and
     * the letters [A, B]. An entry with a null word gets no section row and leaves last unchanged.
     */
    private void setRows(List<UserData> list) {
        rows.clear();
        rowTypes.clear();
        List<String> sections = new ArrayList<>();
        String last = null;
        for (UserData data : list) {
            String word = data.getFirstWord();
            // A section row opens only when the word differs from the previous section's word, so
            // an unsorted list such as A, B, A gets two A section rows while the bar lists A once.
            if (word != null && !word.equals(last)) {
                if (!sections.contains(word)) {
                    sections.add(word);
                }
                rows.add(data);
                rowTypes.add(1);
                last = word;
            }
            rows.add(data);
            rowTypes.add(0);
        }
        indexBarView.setSections(sections);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public UserData getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift whenever the rows are rebuilt.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle section rows and entry rows apart; they match the values
        // 0 and 1 stored in rowTypes.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        AddressViewHolder holder = AddressViewHolder.getViewHolder(mContext, convertView, parent, type == 1 ? sectionRowLayout : itemLayout, position);
        convert(holder, getItem(position), type, position);
        return holder.getConvertView();
    }
}
