// Stand-in for the shrunk support-library activity (android.support.v7.app.c) that some screens
// extend: a plain framework activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
