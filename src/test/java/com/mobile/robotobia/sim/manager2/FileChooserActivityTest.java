/*
 * Creates a folder SIMManager holding messages.backup, plus a file a.txt, in Robolectric's
 * external storage, then opens FileChooserActivity and works it by clicking rows. It checks the
 * title, the row order and the size text, goes down into the folder, back up, down again, and
 * picks the file, then checks the result code and path.
 */
package com.mobile.robotobia.sim.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.velbevel.android.simplefilechooser.ui.FileChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileChooserActivityTest {

    /**
     * performItemClick with a null view and the position as id reaches onListItemClick with that
     * position.
     */
    private static void click(FileChooserActivity chooser, int position) {
        ListView list = chooser.getListView();
        list.performItemClick(null, position, position);
    }


    @Test
    public void goesDownIntoAFolderAndBackUpAndReturnsTheChosenFile() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage, "SIMManager");
        folder.mkdirs();
        File backup = new File(folder, "messages.backup");
        backup.createNewFile();
        new File(storage, "a.txt").createNewFile();

        FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        assertEquals("Current folder: " + storage.getPath(), chooser.getTitle().toString());
        String shown = Device.show(chooser);
        // ".." comes first, then the folder, then the file, because folders are listed before
        // files and the parent row sits at the top.
        assertTrue(shown, shown.indexOf("..") < shown.indexOf("SIMManager") && shown.indexOf("SIMManager") < shown.indexOf("a.txt"));
        // Both created files are empty, so a size line reads 0 bytes.
        assertTrue(shown, shown.contains("File size: 0 bytes"));

        // At storage level row 0 is ".." and row 1 is SIMManager. Inside the folder row 0 is ".."
        // again and row 1 is messages.backup.
        click(chooser, 1);
        assertEquals("Current folder: " + folder.getPath(), chooser.getTitle().toString());
        click(chooser, 0);
        assertEquals("Current folder: " + storage.getPath(), chooser.getTitle().toString());
        click(chooser, 1);
        // The second click at row 1 is made inside SIMManager, so it picks messages.backup and
        // ends the activity.
        click(chooser, 1);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(backup.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("FILE_SELECTED"));
    }
}
