package com.mobile.robotobia.sim.manager2.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;
import com.mobile.robotobia.sim.manager2.R;

/**
 * Asks the store for the purchase that removes the ads. Once it is bought, ads are turned off and
 * the result says so.
 */
public class PurchaseActivity extends Activity {

    static final String SKU_REMOVE_ADS = "remove_ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (InAppBilling.purchase(this, SKU_REMOVE_ADS)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", false).commit();
            setResult(RESULT_OK, new Intent().putExtra("com.robotobia.ios7wallpapers.IS_PREMIUM", true));
        } else {
            Toast.makeText(this, getString(R.string.purchase_not_completed), Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
