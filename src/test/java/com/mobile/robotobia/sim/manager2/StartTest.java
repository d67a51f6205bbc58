/*
 * Robolectric tests of app start through Host.launch. The first launch must end on the home screen
 * with the SIM address set, the store's SIM list empty and the intro flag cleared. A second splash
 * screen, started while the service lives, must make the service open SIMAppIntro again.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mobile.robotobia.sim.manager2.activities.SimSplashScreen;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherLoadsTheContactsAndLeadsThroughTheIntroToTheHomeScreen() {
        MainActivity home = Host.launch();
        assertTrue(Device.show(home).contains(home.getString(R.string.app_activity_sim_messages_name)));
        assertFalse(SimSplashScreen.STARTFLAG);
        assertEquals("content://icc/adn", ContactService.ADN_CONTACT_URI.toString());
        assertTrue(ContactStore.getInstance().simContacts.isEmpty());
        // Nothing more is started after the home screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSecondLaunchWhileTheServiceLivesOpensTheIntroAgain() {
        Host.launch();
        Robolectric.buildActivity(SimSplashScreen.class).setup();
        // Runs the service's start command with the intent the second splash started, as start id
        // 2.
        Host.service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertEquals(SIMAppIntro.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
    }
}
