// Stand-in for the app's attach sheet; this screen never opens one.
package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

public class ChatAttachAlert extends Dialog {
    public ChatAttachAlert(Context context) {
        super(context);
    }

    /** Dismisses it for good. */
    public void x4() {
        dismiss();
    }

    /** The host paused. */
    public void z4() {
    }
}
