/*
 * Logs an exception with its stack trace under the tag ErrorLogger, and deletes at a URI with no
 * selection, returning the provider's count.
 */
package com.mobile.robotobia.sim.manager2.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }

    public static int delete(ContentResolver resolver, Uri uri) {
        return resolver.delete(uri, null, null);
    }
}
