/*
 * Builds the device's contact list for display, converting each number against a default country
 * that is loaded once from the user's country code. getPhoneList loads that country if needed,
 * then reads the contacts, splits each number into code and number, orders the entries, stores
 * them in addressData and dataListShow, and passes them to LoadDataListener.
 */
package net.gallevio.lw.component.userList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.gallevio.lw.component.login.CountryManage;
import net.gallevio.lw.component.tools.GetPhoneList;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.Phone;

public class ListModel {

    /**
     * After each load both lists point to the same list object, so a change made through one shows
     * in the other.
     */
    private List<UserData> addressData = new ArrayList<>();
    private CountyDataBean defaultCountry = null;
    public List<UserData> dataListShow = new ArrayList<>();

    public ListModel(Context context){
        super();
    }

    public List<UserData> getAddressData() {
        return addressData;
    }

    /**
     * With no cached default country, the country list loads asynchronously and the listener is
     * called from that callback; later calls reuse the cached country and answer at once.
     */
    public void getPhoneList(Context context, LoadDataListener listener){
        if (defaultCountry == null) {
            CountryManage.loadCountry(context, new CountryManage.CountryLoadCallBack() {
                @Override
                public void loadSuccess(Map<String, List<CountyDataBean>> map) {
                    // With no current user or no country code, nothing is stored and the listener
                    // is not called.
                    if (UserHelp.getInstance().getMyUser() != null && UserHelp.getInstance().getMyUser().getCountry_code() != null) {
                        defaultCountry = CountryManage.loadDefaultCountry(context, map, UserHelp.getInstance().getMyUser().getCountry_code());
                        addressData = getPhoneList(context);
                        dataListShow = addressData;
                        if(listener != null){
                            listener.doSuccess(addressData);
                        }

                    }
                }
            });
        }else {
            addressData = getPhoneList(context);
            dataListShow = addressData;
            if(listener != null){
                listener.doSuccess(addressData);
            }
        }
    }

    private List<UserData> getPhoneList(Context context) {
        List<UserData> result = new ArrayList<>();
        // The context must be an Activity, or this cast throws ClassCastException.
        GetPhoneList getPhoneList = new GetPhoneList((Activity) context);
        List<GetPhoneList.PhoneData> phoneData = getPhoneList.getPhone();

        // The reversed comparison sorts keys in descending order, so "Bob-861234" comes before
        // "Ann-861234"; a repeated key keeps only the last contact with that name and number.
        Map<String, UserData> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return rhs.compareTo(lhs);
            }
        });

        for (GetPhoneList.PhoneData data : phoneData) {
            UserData temp = new UserData();
            if (data == null) {
                continue;
            }
            // temp shares this PhoneData object, so the assignments below also change the entry
            // that GetPhoneList returned.
            temp.phoneData = data;
            temp.setPhoneName(data.name);

            String orderKey = null;
            String phoneValue = Phone.transformationPhoneNumber(context, data.phone, defaultCountry, true);
            if (!phoneValue.equals("")) {
                phoneValue = phoneValue.replace("+", "");
                // A converted value such as "+86-1234" becomes "86-1234" and splits into code "86"
                // and number "1234", which gives the key "Name-861234"; a value with no dash gets
                // no key.
                String[] tempA = phoneValue.split("-");

                if (tempA.length > 1) {
                    temp.phoneData.phone = tempA[1];
                    temp.phoneData.code = tempA[0];
                    orderKey = data.name + "-" + temp.phoneData.code + temp.phoneData.phone;
                }
            }
            temp.styles = "列表内容_加和删除好友";
            if (orderKey != null) {
                map.put(orderKey, temp);
            } else {
                result.add(temp);
            }
        }
        // Contacts without a key come first, in reading order, followed by the keyed ones in
        // descending key order.
        result.addAll(map.values());

        return result;
    }

    public void clickAddFriend(){
        Bundle b = new Bundle();
        b.putString("eventSource","1");
        LogCenter.clickAddFriend(b);
    }

    public interface LoadDataListener{
        public void doSuccess(List<UserData> list);
        public void doFailed(String msg);
    }
    public CountyDataBean getDefaultCountry() {
        return defaultCountry;
    }


    /**
     * Only numbers containing "+", a space, "(" or "-" are parsed, with the device locale's
     * country as the default region; "+1 (202) 555-0100" returns "2025550100". Plain digits, or a
     * number that fails to parse, come back unchanged.
     */
    public String getPhone(String phone, Context mContext) {

        if (phone.contains("+") || phone.contains(" ") || phone.contains("(") || phone.contains("-")) {
            Phonenumber.PhoneNumber tempPhone = null;
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                tempPhone = phoneNumberUtil.parse(phone, mContext.getResources().getConfiguration().locale.getCountry());
            } catch (NumberParseException e) {
                e.printStackTrace();
            }


            if (tempPhone != null) {
                phone = tempPhone.getNationalNumber() + "";
                tempPhone.getCountryCode();
            }
        }
        return phone;
    }
}
