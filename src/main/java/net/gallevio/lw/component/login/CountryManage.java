/*
 * Reads the bundled country list from a JSON asset, groups it by dialing code and picks a default
 * country for the device locale. loadCountry parses on a background thread and hands the map to a
 * CountryLoadCallBack on the main thread; loadDefaultCountry then takes that map and returns one
 * entry from it. The map is keyed by the phone_code of the first entry in each JSON array, and the
 * whole array is the value.
 */
package net.gallevio.lw.component.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.utils.ToolsJsonHelp;

public class CountryManage {
    /**
     * Fallback dialing-code key that loadDefaultCountry uses when no previous code is given and
     * the locale lookup finds no country.
     */
    public static final String DEFAULT_PHONE_CODE = "1";

    private CountryManage(){
    }

    /**
     * Parsing runs on a new plain thread and the call returns at once. The callback is posted to
     * the main looper so it may touch views. The map it receives may be empty if the asset fails
     * to parse.
     */
    public static void loadCountry(final Context context, final CountryLoadCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, List<CountyDataBean>> countyDataBeanMap = loadCountryByJson(context);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().getExampleNumberForType(context.getResources().getConfiguration().locale.getCountry(), PhoneNumberUtil.PhoneNumberType.MOBILE);

                        callBack.loadSuccess(countyDataBeanMap);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null only when the map is null or no key matches. With an empty preDefaultCode the
     * device locale wins: for locale country CA the library's example mobile number has country
     * code 1, so the list under key "1" is searched for iso2 "ca" and the last matching entry is
     * returned, else the first. If the locale gives no list, the first entry under
     * DEFAULT_PHONE_CODE is used. With a non-empty preDefaultCode the locale is ignored and that
     * key's first entry is returned.
     */
    public static CountyDataBean loadDefaultCountry(Context context, Map<String, List<CountyDataBean>> mCountryDataMap, String preDefaultCode) {
        CountyDataBean result = null;
        if (mCountryDataMap == null) {
            return null;
        }
        if(preDefaultCode == null || preDefaultCode.length() == 0) {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().getExampleNumberForType(context.getResources().getConfiguration().locale.getCountry(), PhoneNumberUtil.PhoneNumberType.MOBILE);
            if (phoneNumber != null) {
                List<CountyDataBean> list = mCountryDataMap.get("" + phoneNumber.getCountryCode());
                if (list != null && list.size() > 0) {
                    result = list.get(0);
                    if (list.size() > 1) {
                        for (CountyDataBean countyData : list) {
                            if (countyData.getIso2().toLowerCase().equals(context.getResources().getConfiguration().locale.getCountry().toLowerCase())) {
                                result = countyData;
                            }
                        }
                    }
                    return result;
                }
            }
        }
        List<CountyDataBean> list = mCountryDataMap.get(preDefaultCode == null || preDefaultCode.length() == 0 ? DEFAULT_PHONE_CODE : preDefaultCode);
        if (list != null && list.size() > 0) {
            result = list.get(0);
        }
        return result;
    }

    /**
     * Returns an empty map, not null, when the JSON cannot be read or cast, keeping any groups
     * added before the failure. Each top-level value must be an array. Arrays whose first entries
     * share a phone_code overwrite each other, so the later one in iteration order wins.
     */
    private static Map<String, List<CountyDataBean>> loadCountryByJson(Context context) {
        ToolsJsonHelp jsonHelp = new ToolsJsonHelp();
        String countyDataStr = jsonHelp.getJson(jsonHelp.fileName2, context);
        Map<String, List<CountyDataBean>> countyDataBeanMap = new HashMap<>();
        try {
            Map<String, Object> jsonMapAll = (Map<String, Object>) JSON.parse(countyDataStr);
            for (Object o : jsonMapAll.values()) {
                JSONArray jsonArray = (JSONArray) o;
                List<CountyDataBean> countyDataBeen = JSON.parseArray(jsonArray.toJSONString(), CountyDataBean.class);
                if (countyDataBeen != null && countyDataBeen.size() > 0) {
                    String phoneCode = countyDataBeen.get(0).getPhone_code();
                    countyDataBeanMap.put(phoneCode, countyDataBeen);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countyDataBeanMap;
    }

    public interface CountryLoadCallBack {
        void loadSuccess(Map<String, List<CountyDataBean>> mCountryDataMap);
    }
}
