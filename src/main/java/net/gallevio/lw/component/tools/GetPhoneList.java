package net.gallevio.lw.component.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's contacts.
 */
public class GetPhoneList {
    private static final int REQUEST_CONTACTS = 1011;
    private final Activity activity;

    /**
     * One contact phone number. phone is the number as stored; callers parse code and phone from it.
     */
    public static class PhoneData {
        public String phone;
        public String name;
        public String code;
        public String firstName;
        public String lastName;
        public String photoUri;
        public String avatarBox;
        public long created_at;
        public Object object;
        public boolean isAddressBook;
    }

    public GetPhoneList(Activity activity) {
        this.activity = activity;
    }

    /** Whether contacts may be read; asks for the permission (request code 1011) when not. */
    public boolean isContactsGranted() {
        if (isContactsGranted1()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        return false;
    }

    /** Whether contacts may be read, without asking. */
    public boolean isContactsGranted1() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /** Every phone number of the contacts, with the contact's name and photo. */
    public List<PhoneData> getPhone() {
        List<PhoneData> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                PhoneData data = new PhoneData();
                data.name = cursor.getString(0);
                data.phone = cursor.getString(1);
                data.photoUri = cursor.getString(2);
                list.add(data);
            }
        }
        return list;
    }
}
