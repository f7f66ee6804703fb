// Stand-in for androidcontacts' ContactsGetterBuilder (com.tomash:androidcontacts is not served): reads the
// device contacts and their phone numbers through ContactsContract. Without READ_CONTACTS the query throws
// SecurityException, as the real library's does.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.Sorting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsGetterBuilder {

    private final Context context;
    private boolean onlyWithPhones;
    private Sorting sorting;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    public ContactsGetterBuilder onlyWithPhones() {
        onlyWithPhones = true;
        return this;
    }

    public ContactsGetterBuilder setSortOrder(Sorting sorting) {
        this.sorting = sorting;
        return this;
    }

    public List<ContactData> buildList() {
        ContentResolver resolver = context.getContentResolver();
        Map<Long, ContactData> contacts = new LinkedHashMap<>();
        Cursor cursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.PHOTO_URI},
                onlyWithPhones ? ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1" : null,
                null,
                sorting == null ? null : sorting.getSortOrder());
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    String photo = cursor.getString(2);
                    contacts.put(cursor.getLong(0), new ContactData(name == null ? "" : name,
                            photo == null ? Uri.EMPTY : Uri.parse(photo)));
                }
            } finally {
                cursor.close();
            }
        }
        Cursor phones = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    ContactData contact = contacts.get(phones.getLong(0));
                    String number = phones.getString(1);
                    if (contact != null && number != null) contact.getPhoneList().add(new PhoneNumber(number));
                }
            } finally {
                phones.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
