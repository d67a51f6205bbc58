package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mobile.robotobia.sim.manager2.services.ContactService;
import com.velbevel.android.simplefilechooser.ui.FileChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SimMessagesActivityTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Only the device is registered here; tearDown resets the statics that setUp changes.
        resolver = Device.register();
        // Set directly, skipping ContactService's probe of the card.
        ContactService.ICC_SMS_URI = Uri.parse("content://sms/icc");
        Phonebook.person(resolver, "Alice", "555");
        // Read on the card; when copied, it becomes type 1, the inbox, as the copy test expects.
        Device.insert(resolver, "content://sms/icc", "address", "555", "body", "Hi", "date", "1000",
                "status", "" + SmsManager.STATUS_ON_ICC_READ);
        // Sent from the card; when copied, it becomes type 2, the sent box.
        Device.insert(resolver, "content://sms/icc", "address", "777", "body", "Yo", "date", "2000",
                "status", "" + SmsManager.STATUS_ON_ICC_SENT);
        // Storage is mounted so backups can be written unless a test changes it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        ContactService.ICC_SMS_URI = null;
        MainActivity.clickCount = 0;
    }

    private SimMessagesActivity open() {
        SimMessagesActivity screen = Robolectric.buildActivity(SimMessagesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Waits until every row has a child view, since taps go through getChildAt.
        Device.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return screen;
    }

    private static void tap(SimMessagesActivity screen, int position) {
        ListView list = screen.findViewById(R.id.listView);
        // The row must be shown and laid out before it can be clicked.
        Device.waitUntil(() -> list.isShown() && list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The phone's messages as "type:address:body", in order of arrival. */
    private String phoneMessages() {
        StringBuilder out = new StringBuilder();
        // Sorted by _id, so messages come in order of insertion; the result is empty when the
        // phone holds none.
        try (Cursor c = resolver.query(Uri.parse("content://sms"), null, null, null, "_id")) {
            while (c.moveToNext()) {
                out.append(c.getInt(c.getColumnIndex("type"))).append(':').append(c.getString(c.getColumnIndex("address")))
                        .append(':').append(c.getString(c.getColumnIndex("body"))).append(' ');
            }
        }
        return out.toString().trim();
    }

    private int messagesOnCard() {
        try (Cursor c = resolver.query(Uri.parse("content://sms/icc"), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void listsTheCardsMessagesWithTheSendersNameOrElseTheNumber() {
        SimMessagesActivity screen = open();
        // Each row shows name, number and body; 777 has no contact, so its number stands in place
        // of the name.
        String shown = Device.show(screen);
        assertTrue(shown, shown.contains("Alice\n555\nHi\n"));
        assertTrue(shown, shown.contains("777\n777\nYo\n"));
        tap(screen, 1);
        ListView list = screen.findViewById(R.id.listView);
        // Row 1's check box shows the tap.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.selectedCheckBox)).isChecked());
    }

    @Test
    public void refreshShowsWhatTheCardHoldsNow() {
        SimMessagesActivity screen = open();
        // Added after opening, so only a refresh can show it.
        Device.insert(resolver, "content://sms/icc", "address", "888", "body", "New", "date", "3000", "status", "3");
        shadowOf(screen).clickMenuItem(R.id.menu_refresh);
        ListView list = screen.findViewById(R.id.listView);
        // The wait itself is the check: three rows once the new message is read.
        Device.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @Test
    public void copiesTheSelectedMessagesToThePhoneInboxOrOutboxByStatus() {
        SimMessagesActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.menu_copy_to_phone);
        // Without a selection, nothing is copied and the screen asks for one.
        assertEquals(screen.getString(R.string.ask_select_message_first), ShadowToast.getTextOfLatestToast());
        tap(screen, 0);
        tap(screen, 1);
        shadowOf(screen).clickMenuItem(R.id.menu_copy_to_phone);
        // With both rows tapped, the toast counts 2.
        Device.waitUntil(() -> ("2 " + screen.getString(R.string.message_message_copied)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1:555:Hi 2:777:Yo", phoneMessages());
    }

    @Test
    public void exportsAllMessagesToThePhone() {
        SimMessagesActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.menu_export_all_to_phone);
        // Waits for two phone messages and a toast, since the export finishes later.
        Device.waitUntil(() -> phoneMessages().split(" ").length == 2 && ShadowToast.getTextOfLatestToast() != null);
        // Export copies rather than moves, so the card still holds both.
        assertEquals(2, messagesOnCard());
    }

    @Test
    public void deletesTheSelectedMessagesAfterBothDialogs() {
        SimMessagesActivity screen = open();
        tap(screen, 1);
        shadowOf(screen).clickMenuItem(R.id.menu_delete);
        // Two confirmations are needed before anything is deleted.
        Phonebook.confirm();
        Phonebook.confirm();
        // Row 1, the 777 message, goes, and one remains.
        Device.waitUntil(() -> messagesOnCard() == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1 " + screen.getString(R.string.message_message_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAllMessagesAfterBothDialogs() {
        SimMessagesActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.menu_delete_all);
        Phonebook.confirm();
        Phonebook.confirm();
        // Both confirmations clear the card.
        Device.waitUntil(() -> messagesOnCard() == 0);
    }

    private Intent chooseFile(SimMessagesActivity screen, String path) {
        shadowOf(screen).clickMenuItem(R.id.menu_import_all_from_file);
        // The import menu starts the file chooser for a result, and the chosen path comes back in
        // FILE_SELECTED.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FileChooserActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("FILE_SELECTED", path));
        return request;
    }

    @Test
    public void backsUpAllMessagesToAFileAndRestoresThemToThePhone() throws IOException {
        SimMessagesActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.menu_export_all_to_file);
        // The backup's fixed place under external storage, which the toast names.
        File backup = new File(Environment.getExternalStorageDirectory(), "SIMManager/messages.backup");
        assertEquals("Saved in " + backup.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The file holds each message body in a "body" field.
        assertTrue(new String(Files.readAllBytes(backup.toPath())).contains("\"body\": \"Yo\""));

        chooseFile(screen, backup.getPath());
        // Restoring puts both messages on the phone with the same types that a copy gives.
        Device.waitUntil(() -> phoneMessages().equals("1:555:Hi 2:777:Yo"));
    }

    @Test
    public void backupNeedsWritableStorageAndSaysWhenTheFileCannotBeWritten() throws IOException {
        SimMessagesActivity screen = open();
        // Removed storage, and then read-only storage, each give their own toast and no backup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(screen).clickMenuItem(R.id.menu_export_all_to_file);
        assertEquals(screen.getString(R.string.message_no_sdcard_available), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        shadowOf(screen).clickMenuItem(R.id.menu_export_all_to_file);
        assertEquals(screen.getString(R.string.message_no_sdcard_writable), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file stands where the backup's folder goes.
        File folder = new File(Environment.getExternalStorageDirectory(), "SIMManager");
        // A plain file at the folder's path keeps the folder from being made, so saving fails.
        assertTrue(folder.createNewFile());
        shadowOf(screen).clickMenuItem(R.id.menu_export_all_to_file);
        assertEquals(screen.getString(R.string.error_backup_not_saved), ShadowToast.getTextOfLatestToast());
        // Removed so that later tests find the path free.
        assertTrue(folder.delete());
    }

    @Test
    public void aFileThatIsNotABackupIsRefused() throws IOException {
        SimMessagesActivity screen = open();
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileWriter writer = new FileWriter(notes)) {
            writer.write("shopping: milk, eggs");
        }
        // Text that is not a backup is refused with a parse error, and nothing reaches the phone.
        chooseFile(screen, notes.getPath());
        assertEquals(screen.getString(R.string.error_cannot_parse_messages_backup_file), ShadowToast.getTextOfLatestToast());
        assertEquals("", phoneMessages());
    }
}
