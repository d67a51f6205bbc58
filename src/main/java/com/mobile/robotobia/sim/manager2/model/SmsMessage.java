/*
 * Holds one message's fields, set once by the constructor and read through getters. Only selected
 * can change afterwards.
 */
package com.mobile.robotobia.sim.manager2.model;

/**
 * A text message stored on the SIM card, with the name of the contact it was sent by or to.
 */
public class SmsMessage {

    /**
     * The one mutable field; MessageAdapter reads it to set the row's check box.
     */
    public boolean selected;
    private String contactName;
    private String smsAddress;
    private String body;
    /**
     * Kept as a string; MessageAdapter parses it as epoch milliseconds.
     */
    private String date;
    private int status;
    private String indexOnIcc;
    private String messageId;

    public SmsMessage(String contactName, String smsAddress, String body, String date, int status,
            String indexOnIcc, String messageId) {
        this.contactName = contactName;
        this.smsAddress = smsAddress;
        this.body = body;
        this.date = date;
        this.status = status;
        this.indexOnIcc = indexOnIcc;
        this.messageId = messageId;
    }

    public String getContactName() { return contactName; }

    public String getSmsAddress() { return smsAddress; }

    public String getBody() { return body; }

    public String getDate() { return date; }

    public int getStatus() { return status; }

    /**
     * The message's index on the card, kept as a string like the others.
     */
    public String getIndexOnIcc() { return indexOnIcc; }
}
