package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;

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
        resolver = Phonebook.reset();
        Phonebook.person(resolver, "Bob", "222");
        Phonebook.person(resolver, "Ann", "111");
        Phonebook.sim(resolver, "Zed", "333");
        Phonebook.sim(resolver, "Al", "111");
    }

    @After
    public void tearDown() {
        Phonebook.reset();
    }

    private ContactService load() {
        ContactService service = Robolectric.buildService(ContactService.class).create().get();
        Device.waitUntil(() -> ContactService.ICC_SMS_URI != null);
        return service;
    }

    @Test
    public void loadDetectsTheUrisStoresBothListsSortedProbesTheCardAndReloadsOnItsBroadcast() {
        ContactService service = load();
        assertEquals("content://icc/adn", ContactService.ADN_CONTACT_URI.toString());
        assertEquals("content://sms/icc", ContactService.ICC_SMS_URI.toString());
        assertEquals("[Ann 111, Bob 222]", Phonebook.names(ContactStore.getInstance().phoneContacts));
        assertEquals("[Al 111, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
        SharedPreferences prefs = service.getSharedPreferences("Sim_Manager_Pref", 0);
        assertEquals(14, prefs.getInt("max_name", 0));
        assertEquals(20, prefs.getInt("max_number", 0));
        assertEquals("[Al 111, Zed 333]", Phonebook.sim(resolver));

        Phonebook.sim(resolver, "Bea", "222");
        service.sendBroadcast(new Intent("com.mobileart.sim.manager.ACTION_CHANGED"));
        Device.waitUntil(() -> ContactStore.getInstance().simContacts.size() == 3);
        assertEquals("[Al 111, Bea 222, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
    }

    @Test
    public void inModeOneTheCardIsReadAndProbedThroughContactsAndThePhoneScreenCopiesByBatch() {
        ContactService.PHONE_MODEL = "GT-I9020";
        load();
        assertEquals("[Al 111, Zed 333]", Phonebook.names(ContactStore.getInstance().simContacts));
        assertEquals(14, ContactService.maxName);
        assertEquals(20, ContactService.maxNumber);

        PhoneContactsActivity screen = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        Phonebook.tap(Phonebook.list(screen, 2), 0);
        shadowOf(screen).clickMenuItem(R.id.menu_copy_to_phone);
        Phonebook.toast("1 " + screen.getString(R.string.message_contact_copied));
        assertEquals("[Al 111, Ann 111, Zed 333]", Phonebook.sim(resolver));
    }
}
