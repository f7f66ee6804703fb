// Stand-in for androidcontacts' ContactData (see ContactsGetterBuilder): one contact with its numbers.
package com.tomash.androidcontacts.contactgetter.entity;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ContactData {

    private final String compositeName;
    private final Uri photoUri;
    private final List<PhoneNumber> phoneList = new ArrayList<>();

    public ContactData(String compositeName, Uri photoUri) {
        this.compositeName = compositeName;
        this.photoUri = photoUri;
    }

    public String getCompositeName() {
        return compositeName;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }

    /** Uri.EMPTY when the contact has no photo. */
    public Uri getPhotoUri() {
        return photoUri;
    }
}
