/*
 * InboxWriter and OutboxWriter each choose the system SMS box URI and pass the rest to the private
 * write. That method puts address, body and date into ContentValues and inserts them, returning
 * whatever URI the provider gives back for the new row.
 */
package com.mobile.robotobia.sim.manager2.util.sms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Store one message in the phone's own SMS store, in the inbox or the outbox.
 */
public class SmsWriters {

    private static Uri write(ContentResolver resolver, Uri box, String address, String body, Long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        // date is a boxed Long, so a null date is stored as a null value rather than failing.
        values.put("date", date);
        return resolver.insert(box, values);
    }

    public static class InboxWriter {
        public static Uri write(ContentResolver resolver, String contactName, String address, String body, Long date) {
            // The box URI is parsed on every call; the inbox and outbox writers differ only in
            // this string.
            return SmsWriters.write(resolver, Uri.parse("content://sms/inbox"), address, body, date);
        }
    }

    public static class OutboxWriter {
        public static Uri write(ContentResolver resolver, String contactName, String address, String body, Long date) {
            return SmsWriters.write(resolver, Uri.parse("content://sms/outbox"), address, body, date);
        }
    }
}
