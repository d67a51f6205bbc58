/*
 * Robolectric tests that drive PhoneContactsActivity over the fake providers that Phonebook and
 * Device set up. Each test first clears the static state the screen shares with ContactService and
 * ContactStore. It then points the SIM address at the fake card table and puts one entry, "Sim
 * 999", on it. Next it adds phone contacts, opens the screen, waits for its rows, clicks menu
 * items, and checks the toast and the card's rows. Contacts must be added before open, since the
 * screen loads them as it starts.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.widget.ListView;

import com.mobile.robotobia.sim.manager2.model.Contact;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneContactsActivityTest {

    private ContentResolver resolver;
    /**
     * Kept so a test can pause and resume the same screen.
     */
    private ActivityController<PhoneContactsActivity> controller;
    private PhoneContactsActivity screen;

    @Before
    public void setUp() {
        resolver = Phonebook.reset();
        // Set after reset, which clears it to null.
        ContactService.ADN_CONTACT_URI = Phonebook.ADN;
        // Every expected card listing therefore includes this entry.
        Phonebook.sim(resolver, "Sim", "999");
    }

    @After
    public void tearDown() {
        // Clears the statics again so values a test set, such as maxNumber, do not reach later
        // tests.
        Phonebook.reset();
    }

    /**
     * Blocks until the list shows exactly the given number of rows and is visible.
     */
    private ListView open(int rows) {
        controller = Robolectric.buildActivity(PhoneContactsActivity.class).setup();
        screen = controller.get();
        return Phonebook.list(screen, rows);
    }

    private void menu(int item) {
        shadowOf(screen).clickMenuItem(item);
    }

    @Test
    public void listsThePhonesContactsATapChecksARowRefreshAndTheScrollLetterAfterAPause() {
        // Bob is added first, yet the list shows Ann first, because rows are sorted by name;
        // position 1 is therefore Bob.
        Phonebook.person(resolver, "Bob", "222");
        Phonebook.person(resolver, "Ann", "111");
        ListView list = open(2);
        assertEquals("[Ann 111, Bob 222]", Phonebook.names(list));
        assertTrue(Phonebook.tap(list, 1));

        Phonebook.person(resolver, "Cid", "333");
        menu(R.id.menu_refresh);
        list = Phonebook.list(screen, 3);
        assertEquals("[Ann 111, Bob 222, Cid 333]", Phonebook.names(list));

        // The overlay is checked after a pause and resume, where it must still show A, the initial
        // of Ann in the first row.
        controller.pause().resume();
        assertEquals("A", Phonebook.scrollLetter(screen, list));
    }

    @Test
    public void copiesTheCheckedContactThenAllToTheSim() {
        Phonebook.person(resolver, "Bob", "222");
        Phonebook.person(resolver, "Ann", "111");
        // An empty list stands for a loaded card with room; without a list, the copy is refused,
        // as the last test shows.
        ContactStore.getInstance().simContacts = new ArrayList<Contact>();
        Phonebook.tap(open(2), 1);
        menu(R.id.menu_copy_to_phone);
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        // Only the checked Bob is added beside the preset entry.
        assertEquals("[Bob 222, Sim 999]", Phonebook.sim(resolver));

        menu(R.id.menu_export_phone_contact_to_sim);
        Phonebook.toast("2 " + screen.getString(R.string.message_contact_copied));
        // Export takes every contact, so Bob, already copied, lands a second time and the toast
        // counts 2.
        assertEquals("[Ann 111, Bob 222, Bob 222, Sim 999]", Phonebook.sim(resolver));
    }

    @Test
    public void anExportCopiesANamelessContactAndReportsAFailureThatASuccessFollows() {
        // Raised so the 25-digit number is not cut; storing it then fails, and Ann never reaches
        // the card.
        ContactService.maxNumber = 30;
        Phonebook.person(resolver, null, "444");
        Phonebook.person(resolver, "Ann", "1234567890123456789012345");
        Phonebook.person(resolver, "Bob", "222");
        ContactStore.getInstance().simContacts = new ArrayList<Contact>();
        open(3);
        menu(R.id.menu_export_phone_contact_to_sim);
        Phonebook.toast(screen.getString(R.string.error_sim_contact_not_stored));
        // The nameless contact is stored with an empty name, hence the leading space; the toast
        // waited for is the failure message, although Bob is stored too.
        assertEquals("[ 444, Bob 222, Sim 999]", Phonebook.sim(resolver));
    }

    @Test
    public void numbersRepeatedInARowAreListedOnceWhereOnlySpacesAndDashesDiffer() {
        // Six numbers give four rows. "555-123" is dropped because it differs from the number
        // before it only by a dash in place of a space. The later "555123" stays because "777"
        // stands between them.
        Phonebook.person(resolver, "Ann", "555 123", "555-123", "+1 555 123", "777", "555123");
        assertEquals("[Ann 555 123, Ann +1 555 123, Ann 777, Ann 555123]", Phonebook.names(open(4)));
        assertTrue(Contact.isSameNumber("+1 (555) 123", "+1555-123"));
        assertFalse(Contact.isSameNumber("555123", "555124"));
        // A leading plus counts, so these differ.
        assertFalse(Contact.isSameNumber("+1555123", "1555123"));
        assertTrue(Contact.isSameNumber(null, null));
        assertFalse(Contact.isSameNumber("555123", null));
    }

    @Test
    public void copiesAreCutToTheLimitsTheServiceProbedOnTheCard() {
        // A 20-character name and a 24-digit number, both longer than the 10 and 15 that reset
        // sets.
        Phonebook.person(resolver, "Bartholomew Longname", "123456789012345678901234");
        Robolectric.buildService(ContactService.class).create();
        // reset clears this URI, so its return marks the end of the service's probe of the card.
        Device.waitUntil(() -> ContactService.ICC_SMS_URI != null);
        open(1);
        menu(R.id.menu_export_phone_contact_to_sim);
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        // Cut to 14 characters and 20 digits, the probed limits rather than reset's defaults.
        assertEquals("[Bartholomew Lo 12345678901234567890, Sim 999]", Phonebook.sim(resolver));
    }

    @Test
    public void refusesWhileTheSimListIsNotLoadedOrFullAndWhenNothingIsChecked() {
        Phonebook.person(resolver, "Ann", "111");
        open(1);
        // With no SIM list in the store, both copy and export refuse.
        refuses(R.string.error_some_sim_contact);
        // 250 entries count as a full card.
        List<Contact> sim = new ArrayList<Contact>(Collections.nCopies(250, new Contact("S", "1", "1")));
        ContactStore.getInstance().simContacts = sim;
        refuses(R.string.error_sim_contact_not_stored);
        // The store holds this same list, so removing one leaves 249 and room; with no row
        // checked, the copy then asks for a selection.
        sim.remove(0);
        menu(R.id.menu_copy_to_phone);
        assertEquals(screen.getString(R.string.ask_select_contact_first), ShadowToast.getTextOfLatestToast());
        assertEquals("[Sim 999]", Phonebook.sim(resolver));
    }

    /** Copy and export both refuse with the toast. */
    private void refuses(int toast) {
        for (int item : new int[] {R.id.menu_copy_to_phone, R.id.menu_export_phone_contact_to_sim}) {
            // Cleared before each click so the check reads this item's toast, not the one left by
            // the previous item.
            ShadowToast.reset();
            menu(item);
            assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        }
    }
}
