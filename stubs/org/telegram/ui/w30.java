// Stand-in for the app's chat screen: a plain page with the chat's title.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.telegram.tgnet.u0_2;
import org.telegram.ui.ActionBar.l3_2;

public class w30 extends l3_2 {
    public final Bundle arguments;

    public w30(Bundle args) {
        arguments = args;
    }

    @Override
    public View L0(Context context) {
        TextView view = new TextView(context);
        u0_2 chat = j1().getChat(arguments.getLong("chat_id"));
        view.setText(chat != null ? chat.b : String.valueOf(arguments.getLong("chat_id")));
        return view;
    }
}
