// Stand-in for the app's undo bar: a plain bar shown for a while; it keeps the notice's action.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.l3_2;

import ui.downloads.i6_2;

public class UndoView extends View {
    public int currentAction = -1;

    public UndoView(Context context, l3_2 parent, boolean top, i6_2 resourcesProvider) {
        super(context);
        setBackgroundColor(0xf0222222);
        setMinimumHeight(AndroidUtilities.dp(48));
        setVisibility(GONE);
    }

    public void setAdditionalTranslationY(float value) {
        setTranslationY(-value);
    }

    /** Shows the notice of the action for the dialog. */
    public void C(long dialogId, int action, Object infoObject) {
        // The dialog id and info object are ignored, and the bar shows no text or button. The
        // app's undo bar writes a message for the action and offers an undo button.
        currentAction = action;
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 5000);
    }

    private final Runnable hide = () -> setVisibility(GONE);
}
