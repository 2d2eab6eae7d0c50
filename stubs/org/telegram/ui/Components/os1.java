// Stand-in for the app's share sheet: a plain dialog that holds the messages to forward.
package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.messenger.MessageObject;

import java.util.ArrayList;

public class os1 extends Dialog {
    public final ArrayList<MessageObject> messages;

    public os1(Activity activity, ArrayList<MessageObject> messages, String shareText, boolean channel, String copyLink, boolean fullScreen) {
        super(activity);
        this.messages = messages;
        setTitle(String.valueOf(messages == null ? 0 : messages.size()));
    }
}
