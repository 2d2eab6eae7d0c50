/*
 * Passes a long press to showMessageMenu and returns its result as whether the press was consumed;
 * the position is ignored.
 */
package ui.downloads;

import android.view.View;

import org.telegram.ui.Components.xj1;

/**
 * A long-press opens the entry's menu.
 */
class MessageLongClickListener implements xj1.f_2 {
    private final DownloadManagerActivity activity;

    MessageLongClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(View view, int position) {
        return activity.showMessageMenu(view);
    }
}
