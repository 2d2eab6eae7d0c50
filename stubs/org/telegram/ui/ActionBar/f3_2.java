// Stand-in for the app's alert dialog; progress style 3 shows a spinner.
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import ui.downloads.i6_2;

public class f3_2 extends AlertDialog {
    public f3_2(Context context, int progressStyle, i6_2 resourcesProvider) {
        super(context);
        // The resources provider is ignored. Any style but 3 adds no view, while the app's dialog
        // builds its own progress layout for each style.
        if (progressStyle == 3) {
            setView(new ProgressBar(context));
        }
    }

    public static class a_2 {
        private final f3_2 dialog;

        public a_2(Context context) {
            dialog = new f3_2(context, 0, null);
        }

        /** Message. */
        public a_2 n(String message) {
            dialog.setMessage(message);
            return this;
        }

        /** Title. */
        public a_2 x(String title) {
            dialog.setTitle(title);
            return this;
        }

        /** Positive button. */
        public a_2 v(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** Negative button. */
        public a_2 p(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public f3_2 a() {
            return dialog;
        }
    }
}
