package com.evririx.qyoa.util.local_book;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class ContactUtils {

    /**
     * One entry per phone number in the phone book, sorted by name, with spaces and dashes
     * removed from the number. Needs READ_CONTACTS; without access the list is empty.
     */
    public static List<Contacts> loadAllContacts(Context context) {
        List<Contacts> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        } catch (SecurityException e) {
            return list;
        }
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (phone == null) {
                    continue;
                }
                list.add(new Contacts(name == null ? phone : name, phone.replaceAll("[\\s-]", "")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
