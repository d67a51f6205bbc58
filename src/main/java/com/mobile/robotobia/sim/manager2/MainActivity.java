/*
 * Runs the home screen: three buttons open the phone contacts, SIM contacts and SIM messages
 * screens, and each navigation or menu choice is logged as a Firebase Analytics event. Ads are
 * shown or hidden according to the boolean preference com.mobileart.sim.manager.ENABLE_MOBILE_ADS,
 * which counts as true when absent. onCreate reads that flag once to set up Appodeal ads or hide
 * the ad views, then registers a listener so later preference changes run updateAdState. The
 * options menu hands its remove-ads item to updateAdState, and a RESULT_OK return from the
 * purchase screen (request code 1010) runs updateAdState again.
 */
package com.mobile.robotobia.sim.manager2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.robotobia.sim.manager2.billing.PurchaseActivity;

public class MainActivity extends BaseActivity implements
        View.OnClickListener {
    private AdView adView;
    private CardView cardView;
    private InterstitialAd interstitialAd;
    private FirebaseAnalytics analytics;
    private SharedPreferences prefs;
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly; this
     * strong reference keeps it alive with the activity, and the same instance must be passed to
     * unregister in onDestroy.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Fires for a change to any key, not only the ads flag; updateAdState rereads the flag
            // itself, so unrelated keys just repeat the current state.
            updateAdState();
        }
    };

    AdListener adListener = new AdListener() {
        public final void onAdLoaded() {
            super.onAdLoaded();
            Log.d("MainActivity", "mInterstitial loaded ");
        }
    };
    /**
     * Static, so one count is shared by every instance of this activity and outlives a recreated
     * activity in the same process.
     */
    public static int clickCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_screen);
        setTitle(getString(R.string.appName));
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.open_phone_activity_button).setOnClickListener(this);
        findViewById(R.id.open_sim_activity_button).setOnClickListener(this);
        findViewById(R.id.open_sim_message_button).setOnClickListener(this);
        styleTextView(this, (TextView) findViewById(R.id.phone_activity_name));
        styleTextView(this, (TextView) findViewById(R.id.phone_activity_description));
        styleTextView(this, (TextView) findViewById(R.id.sim_activity_name));
        styleTextView(this, (TextView) findViewById(R.id.sim_activity_description));
        styleTextView(this, (TextView) findViewById(R.id.sim_messages_name));
        styleTextView(this, (TextView) findViewById(R.id.sim_message_description));
        org.codechimp.apprater.AppRater.a(this);
        adView = (AdView)findViewById(R.id.adView);
        cardView = (CardView) findViewById(R.id.card_view_04);
        //If user enabled ads
        if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.config_admob_interstitial_id));
            Appodeal.setAutoCacheNativeIcons(true);
            Appodeal.cache(this, 512);
            Appodeal.initialize(this, getString(R.string.appodeal_app_id), 647);
            Appodeal.setBannerViewId(R.id.appodealBannerView);
            adView.setVisibility(View.GONE);
            Appodeal.show(this, 8);
        } else {
            adView.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            Appodeal.hide(this, 8);
        }

        // Registered after the initial ad setup, so only changes made from here on reach
        // updateAdState through the listener.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);

    }

    @Override
    public void onClick(View view) {
        // Show an interstitial on every third click
        if ((clickCount % 3) == 0) {
            if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
                Log.i("MainActivity", "Showing an Interstitial via Appodeal.");
                Appodeal.show(this, 3);
            }
        }
        clickCount++;
        Log.i("MainActivity", "Count : " + clickCount);
        Intent intent;

        switch (view.getId()) {
            default:
                break;
            case R.id.open_phone_activity_button:
                // getIntent() returns this activity's own launch intent. Retargeting its class
                // forwards whatever extras it carried to the next screen, and each branch changes
                // that same object.
                intent = getIntent();
                intent.setClass(this, PhoneContactsActivity.class);
                logMenuEvent("PhoneContactsActivity");
                startActivity(intent);
                break;
            case R.id.open_sim_activity_button:
                intent = getIntent();
                intent.setClass(this, SimContactsActivity.class);
                logMenuEvent("SimContactsActivity");
                startActivity(intent);
                break;
            case R.id.open_sim_message_button:
                intent = getIntent();
                intent.setClass(this, SimMessagesActivity.class);
                logMenuEvent("SimMessagesActivity");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            // The Appodeal banner is shown again each time the activity returns to the foreground,
            // but only while the flag is on.
            Appodeal.onResume(this, 4);
            Appodeal.show(this, 8);
        }
    }

    @Override
    public void onPause() {
        if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            // The AdMob view is paused before super.onPause, and only when the flag is on.
            if (adView != null) adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            if (adView != null) adView.destroy();
        }
        // Pairs with the registration in onCreate and must receive the same listener instance.
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        // Stored so updateAdState has an item to toggle. Until the menu is built the field is
        // null, and updateAdState leaves the menu and ad views alone.
        removeAdsItem = menu.findItem(R.id.item_remove_ads);
        updateAdState();

        return super.onCreateOptionsMenu(menu);
    }

    private MenuItem removeAdsItem;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        switch (item.getItemId()) {
            default:
                break;
            case R.id.item_remove_ads:
                this.removeAdsItem = item;
                logMenuEvent("menu_remove_ads");
                intent = new Intent(this, PurchaseActivity.class);
                // onActivityResult matches 1010 to recognise the result from the purchase screen.
                startActivityForResult(intent, 1010);
                break;
            case R.id.item_rate_now:
                logMenuEvent("menu_rate_my_application");
                org.codechimp.apprater.AppRater.b(this);
                break;
            case R.id.menu_item_share:
                logMenuEvent("menu_share_my_application");
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_share_msg));
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.menu_item_support:
                String supportEmailAddress = "support@mail.example";
                logMenuEvent("menu_request_support");
                Log.i("Send email", "");
                String[] TO = {supportEmailAddress};
                String[] CC = {""};
                // The body has a placeholder for the user's message followed by the device's
                // board, brand, model, product and OS release and SDK fields.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(android.content.Intent.EXTRA_CC, CC);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SIM Manager Support Request");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "<<< Your message goes here >>> \n\n" +
                        "Build.BOARD: "+Build.BOARD + "\n" +
                        "Build.BOOTLOADER: "+Build.BOOTLOADER + "\n" +
                        "Build.BRAND: "+Build.BRAND + "\n" +
                        "Build.DEVICE: "+Build.DEVICE + "\n" +
                        "Build.HOST: "+Build.HOST + "\n" +
                        "Build.MANUFACTURER: "+Build.MANUFACTURER + "\n" +
                        "Build.MODEL: "+Build.MODEL + "\n" +
                        "Build.PRODUCT: "+Build.PRODUCT + "\n" +
                        "Build.VERSION.RELEASE: "+Build.VERSION.RELEASE + "\n" +
                        "Build.VERSION.SDK_INT: "+Build.VERSION.SDK_INT + "\n" +
                        "Build.VERSION.CODENAME: "+Build.VERSION.CODENAME + "\n");
                // An ActivityNotFoundException from starting the chooser is caught and reported
                // with a short toast instead of ending the activity.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, getString(R.string.error_no_email_client), Toast.LENGTH_SHORT).show();
                }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback for when a purchase is finished. Update the UI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the purchase request with RESULT_OK is handled. Cancellations and other request
        // codes leave the ad state as it was.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                data.getBooleanExtra("com.robotobia.ios7wallpapers.IS_PREMIUM", true);
                // Reload the preferences to pick up the new ad state.
                prefs = PreferenceManager.getDefaultSharedPreferences(this);
                updateAdState();
            }
        }
    }

    /**
     * Reads the flag each time it runs. When the flag is on, the remove-ads item is made visible.
     * When it is off, the item is hidden and the AdMob view, the card and Appodeal ads are hidden
     * too. Both branches act only once removeAdsItem is set, so a call made before the menu is
     * created changes nothing. invalidateOptionsMenu asks the framework to redraw the menu with
     * the new visibility.
     */
    public final void updateAdState() {
        if (prefs.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            if (removeAdsItem != null) {
                removeAdsItem.setVisible(true);
                this.invalidateOptionsMenu();
            }
        } else {
            if (removeAdsItem != null) {
                removeAdsItem.setVisible(false);
                this.invalidateOptionsMenu();
                adView.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                Appodeal.hide(this, 4);
            }
        }
    }

    /**
     * One string serves as both the Firebase event name and the value of its event_name parameter.
     * With "PhoneContactsActivity", the logged event and its parameter both carry that text.
     */
    private void logMenuEvent(String menuItem) {
        Bundle params = new Bundle();
        // Custom parameter, so the data can be visualized in the firebase console.
        params.putString("event_name", menuItem);
        //Log the event.
        analytics.logEvent(menuItem, params);
    }
}
