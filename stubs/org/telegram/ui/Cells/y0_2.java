// Stand-in for the app's service cell: the day header, its text on a rounded label.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.k7_2;

public class y0_2 extends TextView {
    private MessageObject messageObject;
    private final ImageReceiver photoImage = new ImageReceiver();

    public y0_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(k7_2.E1("chat_serviceText"));
        setTextSize(14);
        setPadding(0, AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6));
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public ImageReceiver getPhotoImage() {
        return photoImage;
    }

    public void setMessageObject(MessageObject message) {
        messageObject = message;
        setText(message.messageText);
        setBackground(k7_2.k1(AndroidUtilities.dp(12), this, null));
    }
}
