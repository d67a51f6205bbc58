// Stand-in for the ad network's SDK, which is not rebuilt here: it takes the calls the screens
// make and shows no ad.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

    public static void setAutoCacheNativeIcons(boolean autoCache) {
    }

    public static void cache(Activity activity, int adTypes) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void setBannerViewId(int viewId) {
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void hide(Activity activity, int adTypes) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }
}
