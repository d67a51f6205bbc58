package com.mobile.robotobia.sim.manager2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mobile.robotobia.sim.manager2.activities.SimSplashScreen;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the program in its host, Robolectric, as a user starts it: the launcher, ContactService's
 * load, the intro's skip, the home screen; it prints what each screen shows.
 * Run it with: mvn -q test -Dtest=Host
 */
@RunWith(RobolectricTestRunner.class)
public class Host {

    /** The service the launcher started, living on after the start. */
    static ServiceController<ContactService> service;

    @Test
    public void start() {
        launch();
    }

    static MainActivity launch() {
        Device.register();
        Robolectric.buildActivity(SimSplashScreen.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Host.service = Robolectric.buildService(ContactService.class, service).create();
        SIMAppIntro intro = Robolectric.buildActivity(SIMAppIntro.class, Device.nextStartedActivity()).setup().get();
        System.out.print(Device.show(intro));
        Device.viewWithText(intro, "Skip").performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Device.nextStartedActivity()).setup().get();
        System.out.print(Device.show(home));
        return home;
    }
}
