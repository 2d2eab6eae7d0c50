// Stand-in for the app's action bar menu: a row of item buttons.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public class ActionBarMenu extends LinearLayout {
    private final ActionBar actionBar;

    ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        this.actionBar = actionBar;
    }

    /** Adds an item with the id and icon. */
    public h1_2 c(int id, int icon) {
        h1_2 item = new h1_2(getContext(), actionBar, id);
        item.setImageResource(icon);
        addView(item, new LayoutParams(AndroidUtilities.dp(48), -1));
        return item;
    }
}
