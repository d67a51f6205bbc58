// Small replacement, under the shrunk name, for part of a dialog library: a plain framework
// AlertDialog with OK (calls the callback) and Cancel (just dismisses).
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class f extends AlertDialog {

    f(Context context, final b callback) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (d, w) -> {
            if (callback != null) callback.a(this);
        });
        // Any button click dismisses an AlertDialog, so Cancel needs no listener.
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                (android.content.DialogInterface.OnClickListener) null);
    }

    /** Builder. b(), c(), d() are settings whose arguments were lost: no-ops. */
    public static class a_2 {
        private final Context context;
        private b callback;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(b callback) {
            this.callback = callback;
            return this;
        }

        public a_2 b() {
            return this;
        }

        public a_2 c() {
            return this;
        }

        public a_2 d() {
            return this;
        }

        public f e() {
            f dialog = new f(context, callback);
            dialog.show();
            return dialog;
        }
    }

    /** Button callback; a(dialog) is called by the positive button. */
    public static class b {
        public void a(f dialog) {
        }
    }
}
