/*
 * Test helpers that drive the program inside Robolectric. register installs DeviceProvider for the
 * icc, sms and contacts authorities and returns the application's resolver. waitUntil pumps the
 * main looper and polls a condition for up to ten seconds, and nextStartedActivity uses it to wait
 * for the next started activity. insert builds ContentValues from alternating keys and values,
 * while show and viewWithText read the views of an activity's window.
 */
package com.mobile.robotobia.sim.manager2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.robotobia.sim.manager2.device.DeviceProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start: the device stand-in, the main looper and what the
 * program shows.
 */
public class Device {

    public static ContentResolver register() {
        // The semicolons list several authorities, so one provider class answers all four.
        Robolectric.setupContentProvider(DeviceProvider.class, "icc;sms;com.android.contacts;contacts");
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task queued on the main looper each pass, so results that background work
            // posts back are delivered before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Tested after the condition, so a condition that becomes true just at the deadline
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the program starts. */
    public static Intent nextStartedActivity() {
        // A one-element array lets the lambda keep the intent it took off the queue while testing
        // it; a plain local could not be assigned inside the lambda.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Uri insert(ContentResolver resolver, String uri, String... keysAndValues) {
        ContentValues values = new ContentValues();
        // Pairs are read two at a time, for example ("name", "Ann", "number", "111"). An odd count
        // throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return resolver.insert(Uri.parse(uri), values);
    }

    /** The screen's title and every text shown on it, one a line. */
    public static String show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The shown view whose text is the given one. */
    public static View viewWithText(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text that contains the given one, ignoring case, and the first
        // match is returned. No match throws IndexOutOfBoundsException.
        return found.get(0);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so each line of the output is one non-empty text, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
