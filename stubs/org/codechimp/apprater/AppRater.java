// Small replacement for the shrunk rating helper: a(Context) counts launches and, after a few,
// offers to rate the app; b(Context) opens this app's page in the store.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT) {
            final Context c = context;
            new AlertDialog.Builder(context).setMessage("Enjoying the app? Please rate it.")
                    .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            b(c);
                        }
                    })
                    .setNegativeButton("Later", null).show();
        }
    }

    public static void b(Context context) {
        context.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).apply();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
