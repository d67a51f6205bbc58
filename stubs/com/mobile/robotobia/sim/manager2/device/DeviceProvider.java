// A stand-in for the phone's own content providers (the SIM card's phonebook and message store,
// the contacts provider and the SMS store) for tests; not a rebuild of them. It keeps a few
// tables in an in-memory SQLite database and serves only the URIs the app uses.
// Register once for all authorities: Robolectric.setupContentProvider(DeviceProvider.class,
// "icc;sms;com.android.contacts;contacts").
package com.mobile.robotobia.sim.manager2.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import java.util.Arrays;
import java.util.Objects;

public class DeviceProvider extends ContentProvider {
    public static final String SIM_ACCOUNT_TYPE = "vnd.sec.contact.sim";
    public static final String PHONE_ACCOUNT_TYPE = "vnd.sec.contact.phone";
    public static final int MAX_ADN_NAME_LENGTH = 14;
    public static final int MAX_ADN_NUMBER_LENGTH = 20;
    public static final int MAX_ADN_ENTRIES = 250;
    private static final String NAME_TYPE = "vnd.android.cursor.item/name";
    private static final String PHONE_TYPE = "vnd.android.cursor.item/phone_v2";
    private static final String[] ADN_COLUMNS = {"name", "number", "_id"};
    private static final String[] SMS_COLUMNS = {"address", "body", "date", "status", "read", "seen"};
    private static final String[] ICC_COLUMNS = {"address", "body", "date", "status", "index_on_icc"};
    private static final String[] DATA_COLUMNS = {"raw_contact_id", "mimetype", "data1", "data2", "data3"};

    private static final int ADN = 1, SMS = 2, SMS_ICC = 3, SMS_ICC_INDEX = 4, SMS_INBOX = 5,
            SMS_OUTBOX = 6, CONTACTS = 7, CONTACT_LOOKUP = 8, PHONES = 9, PHONE_LOOKUP = 10,
            RAW_CONTACTS = 11, RAW_CONTACT_ID = 12, RAW_ADN = 13, DATA = 14, PEOPLE = 15,
            PEOPLE_PHONES = 16;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI("icc", "adn", ADN);
        MATCHER.addURI("sms", null, SMS);
        MATCHER.addURI("sms", "icc", SMS_ICC);
        MATCHER.addURI("sms", "icc/#", SMS_ICC_INDEX);
        MATCHER.addURI("sms", "inbox", SMS_INBOX);
        MATCHER.addURI("sms", "outbox", SMS_OUTBOX);
        MATCHER.addURI("com.android.contacts", "contacts", CONTACTS);
        MATCHER.addURI("com.android.contacts", "contacts/lookup/*", CONTACT_LOOKUP);
        MATCHER.addURI("com.android.contacts", "contacts/lookup/*/#", CONTACT_LOOKUP);
        MATCHER.addURI("com.android.contacts", "data/phones", PHONES);
        MATCHER.addURI("com.android.contacts", "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI("com.android.contacts", "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI("com.android.contacts", "raw_contacts/adn", RAW_ADN);
        MATCHER.addURI("com.android.contacts", "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI("com.android.contacts", "data", DATA);
        MATCHER.addURI("contacts", "people", PEOPLE);
        MATCHER.addURI("contacts", "people/#/phones", PEOPLE_PHONES);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so all rows last only as long as this provider
        // object, whereas the platform providers keep their data on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " account_type TEXT, account_name TEXT, display_name TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2, data3)");
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT,"
                        + " body TEXT, date INTEGER, type INTEGER, status INTEGER DEFAULT -1,"
                        + " read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE icc_sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT,"
                        + " body TEXT, date INTEGER, status INTEGER DEFAULT -1, index_on_icc INTEGER)");
                db.execSQL("CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS contact_id,"
                        + " d.raw_contact_id AS raw_contact_id, d.mimetype AS mimetype, d.data1 AS data1,"
                        + " d.data2 AS data2, d.data3 AS data3, r.display_name AS display_name,"
                        + " COALESCE(r.account_type, '" + PHONE_ACCOUNT_TYPE + "') AS account_type,"
                        + " r.account_name AS account_name FROM data d JOIN raw_contacts r"
                        + " ON r._id = d.raw_contact_id WHERE d.mimetype = '" + PHONE_TYPE + "'");
                db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, r.display_name AS display_name,"
                        + " EXISTS (SELECT 1 FROM phones p WHERE p.contact_id = r._id) AS has_phone_number,"
                        + " CAST(r._id AS TEXT) AS lookup,"
                        + " COALESCE(r.account_type, '" + PHONE_ACCOUNT_TYPE + "') AS account_type"
                        + " FROM raw_contacts r");
                db.execSQL("CREATE VIEW adn AS SELECT r.display_name AS name, (SELECT p.data1 FROM phones p"
                        + " WHERE p.contact_id = r._id ORDER BY p._id LIMIT 1) AS number, r._id AS _id,"
                        + " r.display_name AS tag FROM raw_contacts r"
                        + " WHERE r.account_type = '" + SIM_ACCOUNT_TYPE + "'");
                db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name,"
                        + " data1 AS number, data2 AS type FROM phones");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table;
        switch (MATCHER.match(uri)) {
            case ADN:
                table = "adn";
                if (projection == null) projection = ADN_COLUMNS;
                sortOrder = "_id"; // the SIM's provider ignores the caller's sort order
                break;
            case SMS: table = "sms"; break;
            case SMS_ICC: table = "icc_sms"; break;
            case CONTACTS: table = "contacts"; break;
            case PHONES: table = "phones"; break;
            case PHONE_LOOKUP:
                table = "phone_lookup";
                // Only the exact same number string matches here, whereas the platform's phone
                // lookup compares numbers loosely, so a number stored with other formatting is not
                // found.
                selection = "number = ?";
                selectionArgs = new String[] {uri.getLastPathSegment()};
                break;
            default: return null;
        }
        Cursor c = helper.getReadableDatabase().query(table.equals("phone_lookup"), table, projection,
                selection, selectionArgs, null, null, sortOrder, null);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int code = MATCHER.match(uri);
        Uri result;
        switch (code) {
            case ADN:
            case RAW_ADN:
                result = insertSimEntry(values,
                        code == ADN ? uri : Uri.parse("content://com.android.contacts/raw_contacts"));
                break;
            case SMS_ICC: {
                ContentValues v = only(values, ICC_COLUMNS);
                if (v.get("index_on_icc") == null) {
                    v.put("index_on_icc", DatabaseUtils.longForQuery(db,
                            "SELECT COALESCE(MAX(index_on_icc), 0) + 1 FROM icc_sms", null));
                }
                db.insert("icc_sms", null, v);
                result = Uri.withAppendedPath(uri, v.getAsString("index_on_icc"));
                break;
            }
            case SMS_INBOX:
            case SMS_OUTBOX: {
                ContentValues v = only(values, SMS_COLUMNS);
                v.put("type", code == SMS_INBOX ? 1 : 2);
                result = ContentUris.withAppendedId(Uri.parse("content://sms"), db.insert("sms", null, v));
                break;
            }
            case RAW_CONTACTS:
                result = ContentUris.withAppendedId(uri,
                        db.insert("raw_contacts", null, only(values, "account_type", "account_name")));
                break;
            case DATA: {
                ContentValues v = only(values, DATA_COLUMNS);
                if (NAME_TYPE.equals(v.getAsString("mimetype"))) {
                    ContentValues name = new ContentValues();
                    name.put("display_name", v.getAsString("data1"));
                    db.update("raw_contacts", name, "_id = ?", new String[] {v.getAsString("raw_contact_id")});
                }
                result = ContentUris.withAppendedId(uri, db.insert("data", null, v));
                break;
            }
            case PEOPLE: {
                ContentValues v = new ContentValues();
                v.put("display_name", values.getAsString("name"));
                result = ContentUris.withAppendedId(uri, db.insert("raw_contacts", null, v));
                break;
            }
            case PEOPLE_PHONES:
                result = ContentUris.withAppendedId(uri, addPhone(db, Long.parseLong(uri.getPathSegments().get(1)),
                        values.getAsString("number"), values.getAsInteger("type")));
                break;
            default:
                return null;
        }
        if (result != null) getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        switch (MATCHER.match(uri)) {
            case ADN: count = deleteContacts(db, "adn", selection, selectionArgs); break;
            case CONTACT_LOOKUP:
                count = deleteContacts(db, "contacts", "lookup = ?", new String[] {uri.getPathSegments().get(2)});
                break;
            case RAW_CONTACT_ID:
                count = deleteContacts(db, "raw_contacts", "_id = ?", new String[] {uri.getLastPathSegment()});
                break;
            case SMS_ICC_INDEX:
                count = db.delete("icc_sms", "index_on_icc = ?", new String[] {uri.getLastPathSegment()});
                break;
            default: return 0;
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * No URI is updated here and the count is always 0, unlike the platform's contacts and SMS
     * providers, which update the matched rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

    /**
     * Every URI has a null type here, while the platform's contacts provider returns MIME types
     * such as vnd.android.cursor.dir/contact.
     */
    @Override
    public String getType(Uri uri) { return null; }

    /** Puts a name and number on the SIM card; null when it does not fit or the card is full. */
    private Uri insertSimEntry(ContentValues values, Uri base) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String name = Objects.toString(values.getAsString("tag"), "");
        String number = Objects.toString(values.getAsString("number"), "");
        // The name, number and capacity limits are fixed here; on a device they depend on the SIM
        // card.
        if (name.length() > MAX_ADN_NAME_LENGTH || number.length() > MAX_ADN_NUMBER_LENGTH
                || DatabaseUtils.queryNumEntries(db, "adn") >= MAX_ADN_ENTRIES) {
            return null;
        }
        ContentValues v = new ContentValues();
        v.put("account_type", SIM_ACCOUNT_TYPE);
        v.put("account_name", "SIM");
        v.put("display_name", name);
        long id = db.insert("raw_contacts", null, v);
        if (!number.isEmpty()) addPhone(db, id, number, 2);
        return ContentUris.withAppendedId(base, id);
    }

    private static long addPhone(SQLiteDatabase db, long rawContactId, String number, Integer type) {
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", rawContactId);
        v.put("mimetype", PHONE_TYPE);
        v.put("data1", number);
        v.put("data2", type);
        return db.insert("data", null, v);
    }

    /** Deletes the contacts (and their data) that the selection picks out of the given table or view. */
    private static int deleteContacts(SQLiteDatabase db, String table, String selection, String[] args) {
        int count = 0;
        try (Cursor c = db.query(table, new String[] {"_id"}, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                String[] id = {c.getString(0)};
                db.delete("data", "raw_contact_id = ?", id);
                // Rows are removed at once here, while the platform's contacts provider, for a
                // caller that is not a sync adapter, only marks raw contacts as deleted.
                count += db.delete("raw_contacts", "_id = ?", id);
            }
        }
        return count;
    }

    /** A copy of the values holding only the given columns. */
    private static ContentValues only(ContentValues values, String... columns) {
        ContentValues v = new ContentValues(values);
        for (String key : values.keySet()) if (!Arrays.asList(columns).contains(key)) v.remove(key);
        return v;
    }
}
