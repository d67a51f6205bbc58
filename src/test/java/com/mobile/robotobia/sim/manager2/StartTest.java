package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobile.robotobia.sim.manager2.activities.SimSplashScreen;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherLoadsTheContactsAndLeadsThroughTheIntroToTheHomeScreen() {
        MainActivity home = Host.launch();
        assertTrue(Device.show(home).contains(home.getString(R.string.app_activity_sim_messages_name)));
        assertFalse(SimSplashScreen.STARTFLAG);
        assertEquals("content://icc/adn", ContactService.ADN_CONTACT_URI.toString());
        assertTrue(ContactStore.getInstance().simContacts.isEmpty());
    }
}
