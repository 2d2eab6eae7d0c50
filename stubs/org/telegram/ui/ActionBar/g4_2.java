// Stand-in for the app's bottom sheet: its builder makes a plain list dialog.
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ui.downloads.i6_2;

public class g4_2 {
    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context, boolean needFocus, i6_2 resourcesProvider) {
            // Ignores needFocus and resourcesProvider and builds a platform AlertDialog rather
            // than the app's bottom sheet.
            builder = new AlertDialog.Builder(context);
        }

        /** Title. */
        public a_2 k(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Items. */
        public a_2 h(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public AlertDialog a() {
            return builder.create();
        }
    }
}
