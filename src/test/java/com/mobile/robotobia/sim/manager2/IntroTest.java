/*
 * Drives SIMAppIntro through the buttons it shows. One test checks that each slide's string is on
 * screen, clicking Next on every slide but the last and Done on the last. The other clicks Skip at
 * once. Both expect MainActivity to be started and the intro to be finishing.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * The order of the array is the order the slides are expected on screen.
     */
    private static final int[] SLIDES = {R.string.intro_01, R.string.intro_02, R.string.intro_03, R.string.intro_04};

    @Test
    public void showsTheSlidesInTurnAndDoneOpensTheHomeScreen() {
        SIMAppIntro intro = Robolectric.buildActivity(SIMAppIntro.class).setup().get();
        for (int i = 0; i < SLIDES.length; i++) {
            assertTrue(Device.show(intro).contains(intro.getString(SLIDES[i])));
            // With four slides, i from 0 to 2 clicks Next and i = 3 clicks Done.
            Device.viewWithText(intro, i < SLIDES.length - 1 ? "Next" : "Done").performClick();
        }
        assertEquals(MainActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipOpensTheHomeScreen() {
        SIMAppIntro intro = Robolectric.buildActivity(SIMAppIntro.class).setup().get();
        Device.viewWithText(intro, "Skip").performClick();
        assertEquals(MainActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
