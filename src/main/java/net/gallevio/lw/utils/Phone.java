package net.gallevio.lw.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.example.adjust.Tools.Tools;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import net.gallevio.lw.data.CountyDataBean;

import java.util.Locale;
import java.util.UUID;

/**
 * Facts about this device and phone numbers written the way the server expects them.
 */
public class Phone {

    public static Context getPhone(Context context) {
        return context.getApplicationContext();
    }

    /**
     * The Android id, or a random UUID where the device has none.
     */
    public static String getDeviceId(Context context) {
        String id = Tools.getAndroidId(context);
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "+countryCode-nationalNumber", e.g. "+1-4155550123", or "" when the number can't be parsed or, with
     * mobileOnly, is no mobile number. A number without "+" is read in the default country, else in this device's.
     */
    public static String transformationPhoneNumber(Context context, String phone, CountyDataBean defaultCountry, boolean mobileOnly) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String region = defaultCountry != null && !TextUtils.isEmpty(defaultCountry.getIso2())
                ? defaultCountry.getIso2().toUpperCase(Locale.ROOT) : Locale.getDefault().getCountry();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = util.parse(phone, region);
            PhoneNumberUtil.PhoneNumberType type = util.getNumberType(number);
            if (mobileOnly && type != PhoneNumberUtil.PhoneNumberType.MOBILE
                    && type != PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                return "";
            }
            return "+" + number.getCountryCode() + "-" + util.getNationalSignificantNumber(number);
        } catch (NumberParseException e) {
            return "";
        }
    }
}
