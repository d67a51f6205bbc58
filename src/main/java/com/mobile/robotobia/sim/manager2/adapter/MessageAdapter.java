/*
 * Turns a list of SmsMessage into rows of message_row. A row is inflated only when the list has
 * none to reuse, and its five views are kept in a MessageViewHolder set as the row's tag. Each
 * later getView fetches the holder and fills the same views from the message at that position.
 */
package com.mobile.robotobia.sim.manager2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobile.robotobia.sim.manager2.R;
import com.mobile.robotobia.sim.manager2.model.SmsMessage;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * A row per message: the contact's name, the number, the text, the date and a check box showing
 * whether it is selected. The row keeps its MessageViewHolder as its tag.
 */
public class MessageAdapter extends ArrayAdapter<SmsMessage> {

    /**
     * The check box is public, so code outside the package can reach it through a row's tag; the
     * four text views are package-private.
     */
    public static class MessageViewHolder {
        TextView name, number, body, date;
        public CheckBox checkBox;
    }

    public MessageAdapter(Context context, List<SmsMessage> messages) {
        super(context, R.layout.message_row, messages);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A null row means the list has no recycled row for this position, so the views are looked
        // up once here rather than on every bind.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.message_row, parent, false);
            MessageViewHolder holder = new MessageViewHolder();
            holder.name = (TextView) row.findViewById(R.id.name);
            holder.number = (TextView) row.findViewById(R.id.details);
            holder.body = (TextView) row.findViewById(R.id.body);
            holder.date = (TextView) row.findViewById(R.id.date);
            holder.checkBox = (CheckBox) row.findViewById(R.id.selectedCheckBox);
            row.setTag(holder);
        }
        MessageViewHolder holder = (MessageViewHolder) row.getTag();
        SmsMessage message = getItem(position);
        holder.name.setText(message.getContactName());
        holder.number.setText(message.getSmsAddress());
        holder.body.setText(message.getBody());
        // getDate must hold epoch milliseconds as a decimal string, because Long.parseLong throws
        // NumberFormatException on anything else, null included. For example "0" shows the epoch
        // in the default locale's date-time format.
        holder.date.setText(DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(message.getDate()))));
        // Set on every bind, unchecked included, so a reused row never keeps the previous
        // message's check mark.
        holder.checkBox.setChecked(message.selected);
        return row;
    }
}
