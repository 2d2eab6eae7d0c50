/*
 * A tap first shows the action mode if s.H() is false, then onSelectMessage flips the entry. If
 * both selection sides are then empty, s.G() is called.
 */
package ui.downloads;

import android.view.View;

import org.telegram.ui.Components.xj1;

/**
 * A tap selects or unselects the entry, showing the action mode while anything is selected.
 */
class MessageClickListener implements xj1.d_2 {
    private final DownloadManagerActivity activity;

    MessageClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int position) {
        if (!activity.s.H()) activity.s.showActionMode();
        activity.onSelectMessage(view);
        // Both maps are checked because selected entries are split between the screen's dialog and
        // the others.
        if (activity.selectedMessages[0].isEmpty() && activity.selectedMessages[1].isEmpty()) activity.s.G();
    }
}
