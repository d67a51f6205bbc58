/*
 * Checks the home screen. The cards open their three screens, and interstitial requests are
 * counted from MainActivity's log while ads are on. The ad card is hidden when ads are off. The
 * remove-ads purchase is run through PurchaseActivity both refused and completed, and the menu
 * items for rating, sharing and support are checked. setUp zeroes the static click counter and
 * registers the Device provider; tearDown clears the static billing flag so a purchase does not
 * carry into the next test.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.InAppBilling;
import com.mobile.robotobia.sim.manager2.billing.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same preference key PurchaseActivity sets to false after a purchase.
     */
    private static final String ADS = "com.mobileart.sim.manager.ENABLE_MOBILE_ADS";

    @Before
    public void setUp() {
        // clickCount is static and outlives a single activity, so it is zeroed before each test to
        // start the interstitial count fresh.
        MainActivity.clickCount = 0;
        Device.register();
    }

    @After
    public void tearDown() {
        InAppBilling.setPurchasedForTest(false);
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Counts log entries under the tag MainActivity that begin with "Showing an Interstitial".
     */
    private static long interstitials() {
        return ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(log -> log.msg.startsWith("Showing an Interstitial")).count();
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity home = home();
        home.findViewById(R.id.open_phone_activity_button).performClick();
        assertEquals(PhoneContactsActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.open_sim_activity_button).performClick();
        assertEquals(SimContactsActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.open_sim_message_button).performClick();
        assertEquals(SimMessagesActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyThirdClickAsksForAnInterstitialWhileAdsAreOn() {
        MainActivity home = home();
        for (int i = 0; i < 4; i++) {
            home.findViewById(R.id.open_sim_activity_button).performClick();
        }
        assertEquals(2, interstitials());
        // The ads key was never written in this test, and the ad card stays visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view_04).getVisibility());
    }

    @Test
    public void adsOffHidesTheAdCardAndAsksForNoInterstitial() {
        // Written before home() so MainActivity reads ads as off while it sets up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(ADS, false).commit();
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.card_view_04).getVisibility());
        home.findViewById(R.id.open_sim_activity_button).performClick();
        assertEquals(0, interstitials());
    }

    /** Remove ads: opens the purchase screen for request 1010 and hands its result back. */
    private Activity buyRemoveAds(MainActivity home) {
        // The menu item starts PurchaseActivity for a result. Building it with that intent runs
        // onCreate, which finishes at once, and receiveResult then hands its code and data to the
        // home screen as the system would.
        shadowOf(home).clickMenuItem(R.id.item_remove_ads);
        Intent purchase = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        assertTrue(screen.isFinishing());
        shadowOf(home).receiveResult(purchase, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void aRefusedPurchaseLeavesAdsOn() {
        MainActivity home = home();
        Activity screen = buyRemoveAds(home);
        // The billing flag is unset here, so purchase fails, giving RESULT_CANCELED and the
        // purchase_not_completed toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(home.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        // Read with a default of true, so an unwritten key counts as ads on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(ADS, true));
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.item_remove_ads).isVisible());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view_04).getVisibility());
    }

    @Test
    public void aPurchaseTurnsAdsOffAndHidesTheItemAndTheCard() {
        // Set before home() is built so the purchase started from its menu succeeds.
        InAppBilling.setPurchasedForTest(true);
        MainActivity home = home();
        Activity screen = buyRemoveAds(home);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // PurchaseActivity wrote false under this key before finishing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(ADS, true));
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.item_remove_ads).isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.card_view_04).getVisibility());
    }

    @Test
    public void rateNowOpensTheStorePage() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.item_rate_now);
        Intent intent = Device.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link carries the app's package as its id.
        assertEquals("market://details?id=com.mobile.robotobia.sim.manager2", intent.getDataString());
    }

    @Test
    public void shareSendsTheShareMessage() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_item_share);
        Intent intent = Device.nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(home.getString(R.string.message_share_msg), intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void supportOpensAMailChooserOrSaysThereIsNoMailApp() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_item_support);
        Intent chooser = Device.nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());

        // With checkActivities on, starting an activity that nothing resolves throws, so the
        // second click finds no mail app and the screen shows error_no_email_client instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.menu_item_support);
        assertEquals(home.getString(R.string.error_no_email_client), ShadowToast.getTextOfLatestToast());
    }
}
