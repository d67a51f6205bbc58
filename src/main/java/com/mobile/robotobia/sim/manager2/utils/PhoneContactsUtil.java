/*
 * Adds one contact to the phone's address book through the Contacts.People provider. One insert
 * creates the person row from the name, and a second adds a mobile number under that row.
 */
package com.mobile.robotobia.sim.manager2.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.Contacts;

import com.mobile.robotobia.sim.manager2.model.Contact;

public class PhoneContactsUtil
{
    private ContentResolver resolver;

    public PhoneContactsUtil(ContentResolver resolver)
    {
        this.resolver = resolver;
    }

    public Uri createContact(Contact newPhoneContact)
    {
        Uri newPhoneRow = null;
        ContentValues newPhoneValues = new ContentValues();
        newPhoneValues.put(Contacts.People.NAME, newPhoneContact.getName());
        // The row URI returned here is the parent whose "phones" sub-path receives the number
        // insert below.
        newPhoneRow = resolver.insert(Contacts.People.CONTENT_URI, newPhoneValues);

        // The values object is reused, so it must be cleared; otherwise the name would be sent
        // again with the phone row.
        newPhoneValues.clear();
        newPhoneValues.put(Contacts.People.Phones.TYPE, Contacts.People.Phones.TYPE_MOBILE);
        newPhoneValues.put(Contacts.People.Phones.NUMBER, newPhoneContact.getPhoneNumber());
        return resolver.insert(Uri.withAppendedPath(newPhoneRow, "phones"), newPhoneValues);
    }
}
