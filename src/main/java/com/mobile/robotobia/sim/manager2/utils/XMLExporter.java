/*
 * Writes a list of SMS messages as XML to sim_messages.xml at the root of external storage. The
 * file holds a messages root with one message element per item, each containing name, number, date
 * and body. The constructor opens a buffered stream once and hands it to the inner Exporter, which
 * writes raw tag strings. exportMessages sets the call order (root start, then for each message
 * its start, fields and end, then root end) and closes the stream afterward.
 */
package com.mobile.robotobia.sim.manager2.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.mobile.robotobia.sim.manager2.model.SmsMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class XMLExporter {

    /**
     * This one name serves both the external-storage file and the private file opened by
     * Exporter's no-argument constructor.
     */
    private final static String EXPORT_SIMSMS_FILE_NAME = "sim_messages.xml";

    private Context context;
    private Exporter exporter;

    class Importer {

    }

    public XMLExporter(Context context) throws FileNotFoundException {
        this.context = context;

        // createNewFile only creates an empty file when none exists, and its failure is merely
        // logged. Opening the FileOutputStream below creates or truncates the file anyway.
        File myFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + EXPORT_SIMSMS_FILE_NAME);
        try {
            myFile.createNewFile();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            // Opening truncates any earlier export. A failure is rethrown, so no exporter without
            // a stream is built.
            fOut = new FileOutputStream(myFile);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // Buffering gathers the many small tag writes into fewer file writes; closing it through
        // Exporter.close flushes them.
        BufferedOutputStream bos = new BufferedOutputStream(fOut);

        exporter = new Exporter(bos);
    }

    /**
     * Output has no whitespace or XML declaration. One message gives
     * <messages><message><name>…</name><number>…</number><date>…</date><body>…</body></message></messages>,
     * and an empty list gives <messages></messages>.
     */
    public void exportMessages(List<SmsMessage> messages) throws IOException {
        try {
            exporter.startRoot();
            for (SmsMessage currentMessage : messages) {
                exporter.startMessage();
                writeMessage(currentMessage);
                exporter.endMessage();
            }
            exporter.endRoot();
        }
        finally {
            // Runs even when a write throws, so bytes buffered so far are flushed and the file
            // handle is released.
            exporter.close();
        }

    }

    /**
     * Writes the four child elements in fixed order. The caller must write startMessage before and
     * endMessage after, as exportMessages does.
     */
    public void writeMessage(SmsMessage message) throws IOException {

        try {
            exporter.addName(message.getContactName());
            exporter.addNumber(message.getSmsAddress());
            exporter.addDate(message.getDate());
            exporter.addBody(message.getBody());
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Wraps the output stream and emits fixed tag strings. It checks no nesting, so a well-formed
     * result depends on the caller's order of calls.
     */
    private class Exporter {

        private BufferedOutputStream _bos;

        private static final String NAME = "name";
        private static final String NUMBER = "number";
        private static final String DATE = "date";
        private static final String BODY = "body";
        private static final String MESSAGE = "message";
        private static final String ROOT = "messages";
        private static final String STARTING_NAME = "<" + NAME + ">";
        private static final String ENDING_NAME = "</" + NAME + ">";
        private static final String STARTING_NUMBER = "<" + NUMBER + ">";
        private static final String ENDING_NUMBER = "</" + NUMBER + ">";
        private static final String STARTING_DATE = "<" + DATE + ">";
        private static final String ENDING_DATE = "</" + DATE + ">";
        private static final String STARTING_BODY = "<" + BODY + ">";
        private static final String ENDING_BODY = "</" + BODY + ">";
        private static final String STARTING_MESSAGE = "<" + MESSAGE + ">";
        private static final String ENDING_MESSAGE = "</" + MESSAGE + ">";
        private static final String STARTING_ROOT = "<" + ROOT + ">";
        private static final String ENDING_ROOT = "</" + ROOT + ">";

        /**
         * Writes to the app's private file of the same name. The XMLExporter constructor uses the
         * stream-taking constructor instead.
         */
        public Exporter() throws FileNotFoundException {

            this(new BufferedOutputStream(context.openFileOutput(EXPORT_SIMSMS_FILE_NAME, Context.MODE_WORLD_READABLE)));
        }

        public Exporter(BufferedOutputStream bos) {

            this._bos = bos;
        }

        /**
         * The null check lets close run on an Exporter built with a null stream.
         */
        public void close() throws IOException {

            if (_bos != null) {
                _bos.close();
            }
        }

        public void startRoot() throws IOException {

            // getBytes encodes with the platform default charset, as every write here does.
            _bos.write(STARTING_ROOT.getBytes());
        }

        public void endRoot() throws IOException {

            _bos.write(ENDING_ROOT.getBytes());
        }

        public void startMessage() throws IOException {

            _bos.write(STARTING_MESSAGE.getBytes());
        }

        public void endMessage() throws IOException {

            _bos.write(ENDING_MESSAGE.getBytes());
        }

        public void addName(String name) throws IOException {

            // String.valueOf turns a null name into the text "null". htmlEncode then escapes <, >,
            // & and quotes, so the name's characters stay inside the element text.
            String nameRow = STARTING_NAME + TextUtils.htmlEncode(String.valueOf(name)) + ENDING_NAME;
            _bos.write(nameRow.getBytes());
        }

        public void addNumber(String number) throws IOException {

            // Unlike name and body, the number is concatenated as given; a null becomes the text
            // "null".
            String numberRow = STARTING_NUMBER + number + ENDING_NUMBER;
            _bos.write(numberRow.getBytes());
        }

        public void addDate(String date) throws IOException {

            String dateRow = STARTING_DATE + date + ENDING_DATE;
            _bos.write(dateRow.getBytes());
        }

        public void addBody(String body) throws IOException {

            // Body gets the same null handling and escaping as addName.
            String bodyRow = STARTING_BODY + TextUtils.htmlEncode(String.valueOf(body)) + ENDING_BODY;
            _bos.write(bodyRow.getBytes());
        }
    }
}
