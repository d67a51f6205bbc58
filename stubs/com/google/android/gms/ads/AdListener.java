// Stand-in for the ad SDK's listener, which is not rebuilt here.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
