// Stand-in for the app store's billing service, which is not rebuilt here: every purchase is
// answered as not paid. Only a test's own call to setPurchasedForTest changes that.
package com.android.vending.billing;

import android.app.Activity;

public class InAppBilling {

    private static boolean purchased = false;

    public static boolean purchase(Activity activity, String productId) {
        return purchased;
    }

    public static void setPurchasedForTest(boolean paid) {
        purchased = paid;
    }
}
