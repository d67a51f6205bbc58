package com.mobile.robotobia.sim.manager2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobile.robotobia.sim.manager2.R;
import com.mobile.robotobia.sim.manager2.model.Contact;

import java.util.List;

/**
 * A row per contact: its name, its number and a check box showing whether it is selected. The row
 * keeps the check box as its tag under R.id.selectedCheckBox.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {

    public ContactAdapter(Context context, List<Contact> contacts) {
        super(context, R.layout.contact_row, contacts);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.contact_row, parent, false);
            row.setTag(R.id.selectedCheckBox, row.findViewById(R.id.selectedCheckBox));
        }
        Contact contact = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(contact.getName());
        ((TextView) row.findViewById(R.id.details)).setText(contact.number);
        ((CheckBox) row.getTag(R.id.selectedCheckBox)).setChecked(contact.selected);
        return row;
    }
}
