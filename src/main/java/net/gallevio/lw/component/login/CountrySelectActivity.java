/*
 * Full-screen country picker that loads every country from the same JSON asset, sorts them by
 * name, and shows them in a list beside an A–Z index, filtering as the user types. The chosen
 * country goes to the static selectBack callback, which the caller must set before start, and the
 * activity then closes. The list and click handlers read countryDataShow. It is the same object as
 * countryDataAll until a non-empty search replaces it, and the index jump relies on that identity
 * to tell whether a filter is active.
 */
package net.gallevio.lw.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.utils.ToolsJsonHelp;

public class CountrySelectActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity and is shared by all instances. While it is null,
     * tapping a country neither reports the choice nor closes the screen.
     */
    public static SelectBack selectBack;
    RecyclerView countryRV;
    RecyclerView aZRV;
    AppCompatEditText searchImport;
    SuperRecyclerview countrySR;
    SuperRecyclerview aZSR;
    List<AZData> azDataList = new ArrayList<>();
    List<CountyDataBean> countryDataAll = new ArrayList<>();
    List<CountyDataBean> countryDataShow = new ArrayList<>();

    public interface SelectBack {
        void Data(CountyDataBean countyDataBean);
    }

    /**
     * Holds one index letter and the position, in the name-sorted full list, of the first country
     * starting with that letter. The value 0 stands both for a real first match at the top and for
     * no match at all.
     */
    public static class AZData {
        public String azText = "";
        public int position = 0;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CountrySelectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        // Views must be bound before initDataView sets listeners on them, and the data must be
        // ready before the adapters read its size.
        initViewT();
        initData();
        initDataView();
    }

    @Override
    protected void initView() {

    }

    private void initViewT() {
        countryRV = findViewById(R.id.acs_country_select);
        aZRV = findViewById(R.id.acs_az);
        searchImport = findViewById(R.id.acs_search_import);
    }

    private void initData() {
        getAZ();

        countryDataAll = initJSon();
        Collections.sort(countryDataAll, new Comparator<CountyDataBean>() {

            @Override
            public int compare(CountyDataBean arg0, CountyDataBean arg1) {
                return arg0.getName().compareTo(arg1.getName());
            }

        });

        // Aliases rather than copies, so the reference check in aZOnClick can detect the
        // unfiltered list.
        countryDataShow = countryDataAll;

        // Must follow the sort, since the stored positions index the sorted list.
        initAZ();
    }

    private void initDataView() {
        findViewById(R.id.acs_quit).setOnClickListener((v) -> {
            finish();
        });
        searchImport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only the new item count is pushed to the adapter, while row binding reads
                    // countryDataShow by position, so the two must change together. An empty or
                    // lone "+" query brings back countryDataAll itself.
                    countryDataShow = searchList(countryDataAll, s.toString());
                    countrySR.setItemNewNumber(countryDataShow.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initRecyclerCountry();
        initRecyclerAZ();
    }

    private void initRecyclerCountry() {
        countrySR = new SuperRecyclerview(this, countryRV, R.layout.item_country_select);
        countrySR.setItemnumber(countryDataShow.size());
        countrySR.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder itemHolder, int position) {
                TextView iCSImage = (TextView) itemHolder.getView(R.id.ics_ima);
                AppCompatTextView iCSName = (AppCompatTextView) itemHolder.getView(R.id.ics_name);
                AppCompatTextView iCSCode = (AppCompatTextView) itemHolder.getView(R.id.ics_code);

                // The position indexes countryDataShow, which may be a filtered result rather than
                // the full list.
                CountyDataBean cDB = countryDataShow.get(position);

                PictureSprite.setText(iCSImage, PictureSprite.convert(cDB.getFlag()));
                iCSName.setText(cDB.getName());
                iCSCode.setText("+" + cDB.getPhone_code());
            }
        });
        countrySR.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (selectBack != null) {
                    selectBack.Data(countryDataShow.get(position));
                    finish();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        countrySR.startRecycler();
    }

    private void initRecyclerAZ() {
        aZSR = new SuperRecyclerview(this, aZRV, R.layout.item_string);
        aZSR.setItemnumber(azDataList.size());
        aZSR.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder itemHolder, int position) {
                AppCompatTextView iSText = (AppCompatTextView) itemHolder.getView(R.id.is_text);
                iSText.setText(azDataList.get(position).azText);
            }
        });
        aZSR.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                aZOnClick(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        aZSR.startAllRecycler();
    }

    private void aZOnClick(int position) {
        Toast.makeText(this, azDataList.get(position).azText, Toast.LENGTH_SHORT).show();
        LinearLayoutManager layoutManager = (LinearLayoutManager) countryRV.getLayoutManager();
        if (layoutManager != null) {
            // The target is looked up in the shown list, which a search may have filtered.
            int target = azDataList.get(position).position;
            // Cached positions are valid only for the full list. Under a filter the first shown
            // name starting with the letter is searched instead, falling back to the top. For a
            // filtered list [Benin, Chad] and letter C, the target is 1.
            if (countryDataShow != countryDataAll) {
                target = 0;
                for (int i = 0; i < countryDataShow.size(); i++) {
                    if (countryDataShow.get(i).getName().startsWith(azDataList.get(position).azText)) {
                        target = i;
                        break;
                    }
                }
            }
            layoutManager.scrollToPositionWithOffset(target, 0);
        }
    }

    private void getAZ() {
        // ASCII 65 to 90 are the capitals A to Z, giving 26 index entries. This runs once, so the
        // list holds no duplicates.
        for (int i = 65; i <= 90; i++) {
            AZData azData = new AZData();
            azData.azText = String.valueOf((char) i);
            azDataList.add(azData);
        }
    }

    private void initAZ() {
        for (int az = 0; az < azDataList.size(); az++) {
            AZData azData = azDataList.get(az);
            for (int i = 0; i < countryDataShow.size(); i++) {
                if (countryDataShow.get(i).getName().startsWith(azData.azText)) {
                    // The comparison is case-sensitive against an upper-case letter, so a name
                    // starting in lower case is not indexed.
                    if (azData.position == 0)
                        azData.position = i;
                    break;
                }
            }
        }
    }

    /**
     * Flattens every array in the asset into one list in the parser's map order. On a parse
     * failure it returns what was collected so far, which may be empty.
     */
    private List<CountyDataBean> initJSon() {
        ToolsJsonHelp jsonHelp = new ToolsJsonHelp();
        String cDData = jsonHelp.getJson(jsonHelp.fileName2, this);
        List<CountyDataBean> cDBs = new ArrayList<>();
        try {
            Map<String, Object> jsonMapAll = (Map<String, Object>) JSON.parse(cDData);
            for (Object o : jsonMapAll.values()) {
                JSONArray jsonArray = (JSONArray) o;
                List<CountyDataBean> countyDataBeen = JSON.parseArray(jsonArray.toJSONString(), CountyDataBean.class);
                if (countyDataBeen != null && countyDataBeen.size() > 0) {
                    cDBs.addAll(countyDataBeen);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cDBs;
    }

    private List<CountyDataBean> searchList(List<CountyDataBean> oldData, String name) {
        if (name == null) {
            return oldData;
        }
        // A leading plus is dropped so that "+44" searches the dialing codes for "44".
        if (name.startsWith("+")) {
            name = name.substring(1);
        }
        List<CountyDataBean> result = new ArrayList<>();
        // An empty query returns the input list itself, which makes aZOnClick treat the list as
        // unfiltered again.
        if(name.length() == 0) {
            return oldData;
        }
        // User input is matched literally, not as a regular expression
        Pattern p = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE);
        // Names are tried first, and the dialing code is checked only when the name does not
        // match, so each country is added at most once. Prefix matches are inserted at the front
        // and other matches are appended.
        for (int i = 0; i < oldData.size(); i++) {
            Matcher m = p.matcher(oldData.get(i).getName());
            if (m.find()) {
                if (oldData.get(i).getName().toLowerCase().startsWith(name.toLowerCase())) {
                    result.add(0, oldData.get(i));
                } else {
                    result.add(oldData.get(i));
                }
            } else {
                Matcher m1 = p.matcher(oldData.get(i).getPhone_code());
                if (m1.find()) {
                    if (oldData.get(i).getPhone_code().toLowerCase().startsWith(name)) {
                        result.add(0, oldData.get(i));
                    } else {
                        result.add(oldData.get(i));
                    }
                }
            }
        }

        // Collections.sort is stable, so after ordering by dialing-code length, entries of equal
        // length keep the prefix-first order built above. An entry with a two-digit code still
        // sorts before one with a three-digit code, even if only the latter matched as a prefix.
        Collections.sort(result, new Comparator<CountyDataBean>() {
            @Override
            public int compare(CountyDataBean o1, CountyDataBean o2) {
                int dv = o1.getPhone_code().length() - o2.getPhone_code().length();
                if (dv > 0)
                    return 1;
                else if (dv == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        return result;
    }
}
