/*
 * Loads country records from a bundled JSON file, sorts them by name and wraps each in a UserData
 * for the list adapter. It also builds an A–Z index of first positions. The presenter calls getAZ,
 * initCountryData and initAZ in that order; initAZ scans the sorted list, so it finds positions
 * only after initCountryData has run.
 */
package net.gallevio.lw.component.countrySelect.construct;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.component.countrySelect.bean.AZData;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.utils.ToolsJsonHelp;

public class CountrySelectModel {

    private List<AZData> azDataList = new ArrayList<>();

    private List<CountyDataBean> countryDataAll = new ArrayList<>();
    private List<CountyDataBean> countryDataShow = new ArrayList<>();

    private List<UserData> contactsList = new ArrayList<>();

    public void getAZ() {
        // 0x41 to 0x5A are the ASCII codes of 'A' to 'Z', giving 26 entries.
        for (int i = 0X41; i <= 0X5A; i++) {
            AZData data = new AZData();
            data.azText = String.valueOf((char) i);
            azDataList.add(data);
        }
    }

    public List<CountyDataBean> initJSon(Context context) {
        ToolsJsonHelp jsonHelp = new ToolsJsonHelp();
        String json = jsonHelp.getJson(jsonHelp.fileName2, context);
        List<CountyDataBean> lists = new ArrayList<>();
        try {
            // The JSON root is read as an object whose values are arrays, and all arrays are
            // flattened into one list, dropping the keys. A parse error is printed and whatever
            // was collected so far, possibly nothing, is returned.
            Map<String, JSONArray> parse = (Map<String, JSONArray>) JSON.parse(json);
            for (JSONArray jsonArray : parse.values()) {
                List<CountyDataBean> list = JSON.parseArray(jsonArray.toJSONString(), CountyDataBean.class);
                if (null != list && list.size() > 0)
                    lists.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }


    public void initAZ() {
        for (int i = 0; i < azDataList.size(); i++) {
            AZData azData = azDataList.get(i);
            for (int j = 0; j < countryDataShow.size(); j++) {
                CountyDataBean countryData = countryDataShow.get(j);
                // Example: with sorted names Albania, Belgium, Brazil, letter B records index 1,
                // its first match, then the scan stops.
                if (countryData.getName().startsWith(azData.azText)) {
                    if(azData.position == 0){
                        azData.position = j ;
                    }
                    break;
                }
            }
        }
        int size = azDataList.size();
    }



    public void initCountryData(Context context) {
        countryDataAll = initJSon(context);
        // Plain String.compareTo gives a case-sensitive, non-locale order, and initAZ's
        // first-match scan depends on this sort.
        Collections.sort(countryDataAll, new Comparator<CountyDataBean>() {
            @Override
            public int compare(CountyDataBean o1, CountyDataBean o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        // Both fields now refer to the same list, not a copy.
        countryDataShow = countryDataAll;
        for (CountyDataBean bean : countryDataShow) {
            UserData m = new UserData();
            m.setPhoneName(bean.getName());
            m.setCountyDataBean(bean);
            contactsList.add(m);
        }
    }

    public List<UserData> getContactsList() {
        return contactsList;
    }

}
