/*
 * Lets the user browse the file system from external storage and pick a file. fill lists one
 * folder as Option rows: folders first, then files, each group sorted by name ignoring case, with
 * a ".." row on top when a parent exists. A click on a directory row, the parent row included,
 * calls fill again. A click on a file returns RESULT_OK with its absolute path in FILE_SELECTED
 * and finishes. OptionAdapter draws each Option as its name with its icon on the left and its
 * details below.
 */
package com.velbevel.android.simplefilechooser.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevel.android.simplefilechooser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick a file, starting at external storage: folders open, the parent row goes up,
 * and a file ends the activity with its path as the extra FILE_SELECTED.
 */
public class FileChooserActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fill(Environment.getExternalStorageDirectory());
    }

    private void fill(File dir) {
        // The title shows the folder being listed, formatted through the currentDir string.
        setTitle(getString(R.string.currentDir, dir.getPath()));
        List<Option> folders = new ArrayList<Option>();
        List<Option> files = new ArrayList<Option>();
        // listFiles returns null when dir cannot be listed, and the list then holds only the
        // parent row.
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    // Folders get empty details and the folder icon; files get their size in bytes
                    // formatted through fileSize.
                    folders.add(new Option(entry.getName(), "", entry.getAbsolutePath(), R.drawable.folder));
                } else {
                    files.add(new Option(entry.getName(), getString(R.string.fileSize, entry.length()),
                            entry.getAbsolutePath(), iconFor(entry.getName())));
                }
            }
        }
        Collections.sort(folders);
        Collections.sort(files);
        // Sorting the two groups separately before joining them keeps every folder above every
        // file. For example folders "b" and "A" with file "a.txt" give A, b, a.txt.
        folders.addAll(files);
        if (dir.getParent() != null) {
            // Inserted at index 0 after sorting so ".." always comes first; the root has a null
            // parent and gets no such row.
            folders.add(0, new Option("..", "", dir.getParent(), R.drawable.back));
        }
        setListAdapter(new OptionAdapter(this, folders));
    }

    /** The drawable named by the file's extension where R names one, else the blank one. */
    private static int iconFor(String fileName) {
        // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name, so "README"
        // looks up "readme". "photo.JPG" looks up "jpg".
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        try {
            // Reflection reads the static int of an R.drawable field with that name. Any failure,
            // such as a missing field, falls back to _blank.
            return R.drawable.class.getField(extension).getInt(null);
        } catch (Exception e) {
            return R.drawable._blank;
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Option option = (Option) getListAdapter().getItem(position);
        // Checked against the file system at click time, so the ".." row opens the parent like any
        // folder.
        if (new File(option.path).isDirectory()) {
            fill(new File(option.path));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("FILE_SELECTED", option.path));
            finish();
        }
    }

    static class Option implements Comparable<Option> {
        final String name, details, path;
        final int icon;

        Option(String name, String details, String path, int icon) {
            this.name = name;
            this.details = details;
            this.path = path;
            this.icon = icon;
        }

        /**
         * Case is ignored, so "apple" sorts before "Banana".
         */
        public int compareTo(Option other) {
            return name.compareToIgnoreCase(other.name);
        }
    }

    static class OptionAdapter extends ArrayAdapter<Option> {
        OptionAdapter(Context context, List<Option> options) {
            super(context, R.layout.file_row, options);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.file_row, parent, false);
            }
            Option option = getItem(position);
            TextView name = (TextView) row.findViewById(R.id.name);
            name.setText(option.name);
            // Only the left drawable is set; 0 leaves the other three sides empty.
            name.setCompoundDrawablesWithIntrinsicBounds(option.icon, 0, 0, 0);
            ((TextView) row.findViewById(R.id.details)).setText(option.details);
            return row;
        }
    }
}
