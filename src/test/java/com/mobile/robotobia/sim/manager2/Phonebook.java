package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.robotobia.sim.manager2.activities.SimSplashScreen;
import com.mobile.robotobia.sim.manager2.model.Contact;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The contact tests' part: static state, the device's contacts and the contact lists shown. */
class Phonebook {

    static final Uri ADN = Uri.parse("content://icc/adn");

    /** Puts back the static state the contact screens and ContactService share. */
    static ContentResolver reset() {
        ContactService.PHONE_MODEL = Build.MODEL;
        ContactService.BUILD_MANUFACTURER = Build.MANUFACTURER;
        ContactService.maxName = 10;
        ContactService.maxNumber = 15;
        ContactService.ADN_CONTACT_URI = null;
        ContactService.ICC_SMS_URI = null;
        ContactStore.save(new ContactStore());
        MainActivity.clickCount = 0;
        SimSplashScreen.STARTFLAG = false;
        return Device.register();
    }

    /** A phone contact with its numbers, through the legacy Contacts.People API. */
    static void person(ContentResolver resolver, String name, String... numbers) {
        Uri person = Device.insert(resolver, "content://contacts/people", "name", name);
        for (String number : numbers) {
            Device.insert(resolver, person + "/phones", "number", number, "type", "2");
        }
    }

    static void sim(ContentResolver resolver, String name, String number) {
        Device.insert(resolver, ADN.toString(), "tag", name, "number", number);
    }

    /** A SIM entry that the contacts provider keeps under another SIM account type. */
    static void simAccount(ContentResolver resolver, String name, String number) {
        String id = Device.insert(resolver, "content://com.android.contacts/raw_contacts",
                "account_type", "com.android.contacts.sim").getLastPathSegment();
        Device.insert(resolver, "content://com.android.contacts/data", "raw_contact_id", id,
                "mimetype", "vnd.android.cursor.item/name", "data1", name);
        Device.insert(resolver, "content://com.android.contacts/data", "raw_contact_id", id,
                "mimetype", "vnd.android.cursor.item/phone_v2", "data1", number);
    }

    /** The SIM card's entries, "name number", sorted. */
    static String sim(ContentResolver resolver) {
        return rows(resolver.query(ADN, new String[] {"name", "number"}, null, null, null));
    }

    /** The phone's own (non-SIM) numbers with their names, sorted. */
    static String phone(ContentResolver resolver) {
        return rows(resolver.query(Uri.parse("content://com.android.contacts/data/phones"),
                new String[] {"display_name", "data1"}, "account_type = 'vnd.sec.contact.phone'", null, null));
    }

    private static String rows(Cursor c) {
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getString(1));
        }
        c.close();
        Collections.sort(rows);
        return rows.toString();
    }

    static String names(List<Contact> contacts) {
        List<String> names = new ArrayList<String>();
        for (Contact c : contacts) {
            names.add(c.getName() + " " + c.number);
        }
        return names.toString();
    }

    /** The screen's list once it shows the given number of rows, as "name number". */
    static ListView list(Activity screen, int rows) {
        ListView list = screen.findViewById(R.id.listView);
        Device.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows
                && list.getVisibility() == View.VISIBLE);
        return list;
    }

    static String names(ListView list) {
        List<Contact> contacts = new ArrayList<Contact>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            contacts.add((Contact) list.getItemAtPosition(i));
        }
        return names(contacts);
    }

    /** Taps a row; true when its check box and its contact are checked. */
    static boolean tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return ((CheckBox) row.getTag(R.id.selectedCheckBox)).isChecked()
                && ((Contact) list.getItemAtPosition(position)).selected;
    }

    /** Starts a scroll of the screen's list; the letter its overlay then shows, or "" when hidden. */
    static String scrollLetter(Activity screen, ListView list) {
        ((AbsListView.OnScrollListener) screen).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        TextView letter = (TextView) windows.getViews().stream().filter(v -> v instanceof TextView).findFirst().get();
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : "";
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast a background task ends with. */
    static void toast(String text) {
        try {
            Device.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }
}
