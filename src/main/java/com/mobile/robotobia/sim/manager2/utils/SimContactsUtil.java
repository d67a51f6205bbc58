package com.mobile.robotobia.sim.manager2.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.mobile.robotobia.sim.manager2.model.Contact;

public class SimContactsUtil {

    private final static String TAG = "SimContactsUtil";

    private Uri simUri;
    private Integer maxContactNameLength;

    private ContentResolver resolver;

    private static final Uri SIM_URI_15 = Uri.parse("content://sim/adn");
    private static final Uri SIM_URI_16 = Uri.parse("content://icc/adn");
    private static final String[] ICC_COLUMNS = new String[] { "service_center_address", // 0
            "address", // 1
            "message_class", // 2
            "body", // 3
            "date", // 4
            "status", // 5
            "index_on_icc", // 6
            "is_status_report", // 7
            "transport_type", // 8
            "type", // 9
            "locked", // 10
            "error_code", // 11
            "_id"}; // 12

    public SimContactsUtil(ContentResolver resolver) {

        this.resolver = resolver;
        this.simUri = detectSimUriForContacts(resolver);
        this.maxContactNameLength = detectMaxContactNameLength();
    }

    public static Uri detectSimUriForContacts(ContentResolver resolver) {

        Cursor simCursor;
        Uri detectedSimUri = SIM_URI_15;
        simCursor = resolver.query(detectedSimUri, new String[] { "_id" }, null, null, null);
        if (simCursor == null) {
            detectedSimUri = SIM_URI_16;
        } else {
            simCursor.close();
        }

        return detectedSimUri;
    }

    private Integer detectMaxContactNameLength() {

        String contactNameTester = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
        Integer longestAllowedSimName = Integer.valueOf(contactNameTester.length());
        Uri tmpUri = null;
        Contact tmpContact = null;

        // The loop ends once a sim contact has been created successfully
        // or when no name length is left to try
        while (tmpUri == null && longestAllowedSimName.intValue() > 0) {
            tmpContact = new Contact(contactNameTester.substring(0, longestAllowedSimName), "0123456789", "0");
            tmpUri = this.createContact(tmpContact); // Create the SIM contact
            // we're testing
            longestAllowedSimName--; // Decrease the length of the name for the
            // next attempt

        }

        if (tmpUri == null || !tmpUri.toString().contains("/adn/0")) {
            // We never managed to create a sim contact, so something is wrong
            // and we should bail out.
            return null;
        } else {
            // We did manage to create a sim contact so we will delete that
            // contact, and return the length it was created with.
            deleteContact(tmpContact);
            return longestAllowedSimName + 1;
        }
    }

    public Uri createContact(Contact newSimContact) {

        ContentValues newSimValues = new ContentValues();
        newSimValues.put("tag", newSimContact.getName());
        newSimValues.put("number", newSimContact.getPhoneNumber());
        Uri newSimRow = resolver.insert(simUri, newSimValues);

        return newSimRow;
    }

    public int deleteContact(Contact contact) {

        return resolver.delete(simUri, "tag='" + contact.getName() + "' AND number='" + contact.getPhoneNumber() + "'",
                null) == 1 ? 0 : -1;
    }

    public Contact convertToSimContact(Contact contact) {

        Contact ret = null;
        if (maxContactNameLength == null) {
            maxContactNameLength = detectMaxContactNameLength();
            if (maxContactNameLength == null) {
                return ret;
            }
        }

        ret = new Contact(contact.getName().substring(0, Math.min(contact.getName().length(), maxContactNameLength)),
                contact.getPhoneNumber(), null);
        return ret;
    }
}
