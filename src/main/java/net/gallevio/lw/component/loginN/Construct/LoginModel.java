/*
 * Fills the login screen's terms text, picks the default dial code and flag, and reduces typed
 * phone numbers to their national digits. initCountry2 reads the country table that LoginPresenter
 * stores in countyDataBeanMap after loading it. While that map is null, only the locale's dial
 * code is shown, with no flag. The chosen code is kept in country_codeS and written to the code
 * field with a leading plus. LoginPresenter uses getPhoneNumber before it sends both the code
 * request and the login request.
 */
package net.gallevio.lw.component.loginN.Construct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.utils.AppUtil;

public class LoginModel implements LoginConstruct.Model {
    private Activity mActivity;
    /**
     * Dial code used when the locale's code has no entry in the country table.
     */
    private final String DEFAULTCODE = "1";
    /**
     * Maps a dial code without its plus to the countries that share it; LoginPresenter assigns it
     * from outside.
     */
    public Map<String, List<CountyDataBean>> countyDataBeanMap;
    public String country_codeS;


    public LoginModel(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void setTextDisplay(TextView textView) {
        // AppUtil builds the span text; LinkMovementMethod makes any clickable spans in it respond
        // to taps.
        textView.setText(AppUtil.getLoginTVSpan2(mActivity, R.color.black, mActivity.getString(R.string.selectServiceText)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The locale country's example mobile number gives the dial code, e.g. a "GB" locale gives 44.
     * If several table entries share that code, the entry whose iso2 matches the locale
     * case-insensitively wins, else the first entry. If the code has no entries at all, the first
     * country listed under "1" is used.
     */
    @SuppressLint("SetTextI18n")
    public void initCountry2(TextView countryIma, TextView countryCode, AppCompatEditText iphoneNumber) {
        String country = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // 获取任何国家、地区、地理区域中示例移动电话号码
        Phonenumber.PhoneNumber anyExample = phoneUtil.getExampleNumberForType(mActivity.getResources().getConfiguration().locale.getCountry(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        String country_code = "";

        // A null example means the library does not know the locale country; country_code then
        // stays empty and country stays null.
        if (anyExample != null) {
            country_code = country_code + anyExample.getCountryCode();
            country_codeS = country_code + "";
            country = mActivity.getResources().getConfiguration().locale.getCountry();
        }
        if (countyDataBeanMap != null) {
            List<CountyDataBean> cList = countyDataBeanMap.get(country_code);
            if (cList != null && cList.size() > 0) {
                CountyDataBean countyDataBeanSelect = null;
                if (cList.size() == 1) {
                    countyDataBeanSelect = cList.get(0);
                } else {
                    // The loop never breaks, so if several entries match the locale, the last one
                    // is kept.
                    for (CountyDataBean countyDataBean : cList) {
                        if (countyDataBean.getIso2().toLowerCase().equals(mActivity.getResources().getConfiguration().locale.getCountry().toLowerCase())) {
                            countyDataBeanSelect = countyDataBean;
                        }
                    }
                }
                if (countyDataBeanSelect == null) {
                    countyDataBeanSelect = cList.get(0);
                }
                country = countyDataBeanSelect.getIso2();
                PictureSprite.setText(countryIma, PictureSprite.convert(countyDataBeanSelect.getFlag()));
            } else {
                // The field still shows "+1" even when the default list is missing or empty.
                country_code = DEFAULTCODE;
                List<CountyDataBean> cList2 = countyDataBeanMap.get(DEFAULTCODE);
                if (cList2 != null && cList2.size() > 0) {
                    country = cList2.get(0).getIso2();
                    PictureSprite.setText(countryIma, PictureSprite.convert(cList2.get(0).getFlag()));
                }
            }
        }
        country_codeS = country_code;
        countryCode.setText("+" + country_code);
        // This example number only decides whether the typed number is cleared: that happens when
        // the library knows an example mobile number for the chosen region.
        Phonenumber.PhoneNumber phoneNumber = phoneUtil.getExampleNumberForType(country, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (phoneNumber != null) {
            iphoneNumber.setText("");
        }
    }

    /**
     * 传入国家代码、或空字符换，将手机号码格式化成只有号码组成的字符串
     *
     * @param phoneNumber   传入手机号
     * @param countryNumber 国家代码
     * @return String 号码
     */
    public String getPhoneNumber(String phoneNumber, String countryNumber) {
        // Parsing with the region lets a number without a plus be read as national, e.g. "+44 20
        // 7946 0000" gives national number 2079460000. String.valueOf on the long drops any
        // leading zeros, and on a parse failure the input comes back unchanged.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber string2Number;
        long numberNumber = 0;

        try {
            string2Number = phoneUtil.parse(phoneNumber, countryNumber);
            numberNumber = string2Number.getNationalNumber();
            phoneNumber = String.valueOf(numberNumber);
        } catch (NumberParseException e) {
            return phoneNumber;
        }
        return phoneNumber;
    }

}
