/*
 * Runs ContactService under Robolectric against a phonebook seeded through Phonebook with two
 * phone entries and two card entries. The first test checks what the load detects and stores: the
 * card URIs, the name and number limits written to preferences, and both contact lists in name
 * order. It then checks that a broadcast makes the running service reload. The second test sets
 * the phone model before loading, then copies a phone contact to the card through
 * PhoneContactsActivity. The third registers DisplayNameCard under the "sim" authority and expects
 * names to be read from its display_name column.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // reset runs here and again in tearDown, around every test, and returns the resolver the
        // helpers write through.
        resolver = Phonebook.reset();
        Phonebook.person(resolver, "Bob", "222");
        Phonebook.person(resolver, "Ann", "111");
        Phonebook.sim(resolver, "Zed", "333");
        // Entries are seeded out of name order (Bob before Ann, Zed before Al), so the asserts on
        // "[Ann 111, Bob 222]" and "[Al 111, Zed 333]" show that the lists are sorted rather than
        // kept in insertion order.
        Phonebook.sim(resolver, "Al", "111");
    }

    @After
    public void tearDown() {
        Phonebook.reset();
    }

    /**
     * Creates the service, then pumps the main looper until ICC_SMS_URI is set, which the tests
     * take as the end of the load.
     */
    private ContactService load() {
        ContactService service = Robolectric.buildService(ContactService.class).create().get();
        Device.waitUntil(() -> ContactService.ICC_SMS_URI != null);
        return service;
    }

    @Test
    public void loadDetectsTheUrisStoresBothListsSortedProbesTheCardOffTheMainThreadAndReloadsOnItsBroadcast()
            throws InterruptedException {
        // The service is created directly here, rather than through load, so the probe can be
        // watched without running the main looper.
        ContactService service = Robolectric.buildService(ContactService.class).create().get();
        SharedPreferences prefs = service.getSharedPreferences("Sim_Manager_Pref", 0);
        // The main looper is not run here: the probe must not need the main thread.
        for (int i = 0; i < 2000 && prefs.getInt("max_number", 0) == 0; i++) {
            Thread.sleep(5);
        }
        assertEquals(14, prefs.getInt("max_name", 0));
        assertEquals(20, prefs.getInt("max_number", 0));
        Device.waitUntil(() -> ContactService.ICC_SMS_URI != null);
        assertEquals("content://icc/adn", ContactService.ADN_CONTACT_URI.toString());
        assertEquals("content://sms/icc", ContactService.ICC_SMS_URI.toString());
        assertEquals("[Ann 111, Bob 222]", Phonebook.names(ContactStore.getInstance().phoneContacts));
        assertEquals("[Al 111, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
        // Reads the card back through the resolver, so the load left the card's rows unchanged.
        assertEquals("[Al 111, Zed 333]", Phonebook.sim(resolver));

        // Adds Bea to the card and sends the broadcast. Waiting for three SIM contacts shows the
        // already-running service reloaded; the name order then places Bea between Al and Zed.
        Phonebook.sim(resolver, "Bea", "222");
        service.sendBroadcast(new Intent("com.mobileart.sim.manager.ACTION_CHANGED"));
        Device.waitUntil(() -> ContactStore.getInstance().simContacts.size() == 3);
        assertEquals("[Al 111, Bea 222, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
    }

    @Test
    public void inModeOneTheCardIsReadAndProbedThroughContactsAndThePhoneScreenCopiesByBatch() {
        // The static model is set before load, so ImportMode.getMode sees it when it checks the
        // model list.
        ContactService.PHONE_MODEL = "GT-I9020";
        // Cy is added only as a contacts-account entry, so its presence in simContacts shows the
        // card was read through contacts in this mode.
        Phonebook.simAccount(resolver, "Cy", "444");
        load();
        assertEquals("[Al 111, Cy 444, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
        assertEquals(14, ContactService.maxName);
        assertEquals(20, ContactService.maxNumber);

        PhoneContactsActivity screen = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        Phonebook.tap(Phonebook.list(screen, 2), 0);
        shadowOf(screen).clickMenuItem(R.id.menu_copy_to_phone);
        // The toast is expected to read the copied count followed by the copied message, here "1
        // ".
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        // Ann 111 now appears on the card beside Al 111; a number already on the card under
        // another name does not stop the copy.
        assertEquals("[Al 111, Ann 111, Zed 333]", Phonebook.sim(resolver));
    }

    @Test
    public void aCardWhosePhonebookHasNoNameColumnIsReadByDisplayName() {
        Robolectric.setupContentProvider(DisplayNameCard.class, "sim");
        load();
        assertEquals("content://sim/adn", ContactService.ADN_CONTACT_URI.toString());
        assertEquals("[Dee 444]", Phonebook.names(ContactStore.getInstance().simContacts));
    }

    /** A card whose phonebook calls its name column display_name; it takes no new entries. */
    public static class DisplayNameCard extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns this single row whatever the URI, projection or selection, with
            // display_name where a name column would be.
            MatrixCursor card = new MatrixCursor(new String[] {"display_name", "number", "_id"});
            card.addRow(new Object[] {"Dee", "444", 1});
            return card;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert returns null and delete and update return 0, so writes to this card have no
            // effect.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
