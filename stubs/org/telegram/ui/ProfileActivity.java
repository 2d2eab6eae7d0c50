// Stand-in for the app's profile screen: a plain page with the user's name.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.ContactsController;
import org.telegram.tgnet.d31;
import org.telegram.ui.ActionBar.l3_2;

public class ProfileActivity extends l3_2 {
    public final Bundle arguments;
    public int playProfileAnimation;

    public ProfileActivity(Bundle args) {
        arguments = args;
    }

    public void oc(int type) {
        playProfileAnimation = type;
    }

    @Override
    public View L0(Context context) {
        // Shows only the name or id as text, unlike Telegram's ProfileActivity, which builds a
        // full profile screen.
        TextView view = new TextView(context);
        d31 user = j1().getUser(arguments.getLong("user_id"));
        view.setText(user != null ? ContactsController.formatName(user.b, user.c) : String.valueOf(arguments.getLong("user_id")));
        return view;
    }
}
