package com.mobile.robotobia.sim.manager2.model;

import java.util.List;

/**
 * The contacts shared by the service and the screens: the phone's, the SIM card's, the SIM
 * screen's list and the contacts copied from it.
 */
public class ContactStore {

    private static ContactStore instance;

    public List<Contact> phoneContacts;
    public List<Contact> simContacts;
    public List<Contact> contacts;
    public List<Contact> allContacts;

    public static synchronized ContactStore getInstance() {
        if (instance == null) {
            instance = new ContactStore();
        }
        return instance;
    }

    public static synchronized void save(ContactStore store) {
        instance = store;
    }
}
