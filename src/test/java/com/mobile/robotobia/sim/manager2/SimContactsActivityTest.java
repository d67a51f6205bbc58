/*
 * Robolectric tests of SimContactsActivity, the screen that lists the card's entries, over fake
 * providers. setUp clears the shared statics, points the SIM address at the fake card table, and
 * puts Zed and then Al on it, so listings sorted by name begin with Al. Copies are checked among
 * the phone's own numbers. Deletes are checked on the card table once the confirm dialog is
 * accepted.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimContactsActivityTest {

    private ContentResolver resolver;
    private SimContactsActivity screen;

    @Before
    public void setUp() {
        resolver = Phonebook.reset();
        ContactService.ADN_CONTACT_URI = Phonebook.ADN;
        Phonebook.sim(resolver, "Zed", "333");
        // Added after Zed so the sorted order differs from the order of insertion.
        Phonebook.sim(resolver, "Al", "111");
    }

    @After
    public void tearDown() {
        Phonebook.reset();
    }

    private ListView open(int rows) {
        screen = Robolectric.buildActivity(SimContactsActivity.class).setup().get();
        return Phonebook.list(screen, rows);
    }

    private void menu(int item) {
        shadowOf(screen).clickMenuItem(item);
    }

    @Test
    public void listsTheCardsContactsSortedATapChecksARowRefreshShowsNewOnesAndTheScrollLetter() {
        ListView list = open(2);
        assertEquals("[Al 111, Zed 333]", Phonebook.names(list));
        assertEquals("A", Phonebook.scrollLetter(screen, list));
        assertTrue(Phonebook.tap(list, 1));
        // Put on the card through the contacts provider, so the screen's own observer is not told.
        Device.insert(resolver, "content://com.android.contacts/raw_contacts/adn", "tag", "Bea", "number", "222");
        // Refresh must reread the card, since no change notice reaches the screen.
        menu(R.id.menu_refresh);
        assertEquals("[Al 111, Bea 222, Zed 333]", Phonebook.names(Phonebook.list(screen, 3)));
    }

    @Test
    public void copiesTheCheckedContactThenAllWithTheOneAlreadyPresentLeftOut() {
        // Row 1 is Zed after sorting.
        Phonebook.tap(open(2), 1);
        menu(R.id.menu_copy_to_phone);
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        assertEquals("[Zed 333]", Phonebook.phone(resolver));

        menu(R.id.menu_export_all_to_phone);
        // Zed, already on the phone, is left out and reported, while Al is still added.
        Phonebook.toast(screen.getString(R.string.error_phone_contact_already_present));
        assertEquals("[Al 111, Zed 333]", Phonebook.phone(resolver));
    }

    @Test
    public void deletesTheCheckedContactThenAllAfterConfirming() {
        Phonebook.sim(resolver, "Bea", "222");
        // With Bea added, the rows are Al, Bea and Zed, so row 0 is Al.
        Phonebook.tap(open(3), 0);
        menu(R.id.menu_delete);
        Phonebook.confirm();
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_deleted));
        assertEquals("[Bea 222, Zed 333]", Phonebook.sim(resolver));

        menu(R.id.menu_delete_all);
        Phonebook.confirm();
        Phonebook.toast("2 " + screen.getString(R.string.message_contact_deleted));
        assertEquals("[]", Phonebook.sim(resolver));
    }

    @Test
    public void copyOrDeleteWithNothingCheckedAsksForASelection() {
        open(2);
        for (int item : new int[] {R.id.menu_copy_to_phone, R.id.menu_delete}) {
            menu(item);
            assertEquals(screen.getString(R.string.ask_select_contact_first), ShadowToast.getTextOfLatestToast());
        }
        // Two toasts and no dialog: neither item gets as far as the delete confirmation.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[]", Phonebook.phone(resolver));
        assertEquals("[Al 111, Zed 333]", Phonebook.sim(resolver));
    }

    @Test
    public void inModeOneTheCardIsListedCopiedAndDeletedThroughContactsContract() {
        // With this model, the list also holds Cy, who is kept only under the SIM account type in
        // the contacts provider, and does not hold Phil, a phone contact.
        ContactService.PHONE_MODEL = "GT-I9020";
        Phonebook.person(resolver, "Phil", "999");
        Phonebook.simAccount(resolver, "Cy", "444");
        ListView list = open(3);
        assertEquals("[Al 111, Cy 444, Zed 333]", Phonebook.names(list));

        Phonebook.tap(list, 0);
        ListAdapter shown = list.getAdapter();
        menu(R.id.menu_copy_to_phone);
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        // Al joins Phil among the phone's numbers.
        assertEquals("[Al 111, Phil 999]", Phonebook.phone(resolver));

        // The copy reloads the list; waiting for a new adapter keeps the next tap off the old one.
        Device.waitUntil(() -> list.getAdapter() != shown);
        // Row 2 is Zed.
        Phonebook.tap(Phonebook.list(screen, 3), 2);
        menu(R.id.menu_delete);
        Phonebook.confirm();
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_deleted));
        // Cy is not in the card table, so only Al is left there.
        assertEquals("[Al 111]", Phonebook.sim(resolver));
    }
}
