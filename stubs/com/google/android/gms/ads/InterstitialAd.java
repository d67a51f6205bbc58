// Stand-in for the ad SDK's full-screen ad, which is not rebuilt here: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
