/*
 * Calls the screen's updateCellsLayout on every scroll callback, however small. dx and dy are
 * ignored, so horizontal moves trigger it too.
 */
package ui.downloads;

import org.telegram.ui.Components.xj1;

/**
 * Tells the cells which part of them shows whenever the list scrolls.
 */
class MessagesScrollListener extends xj1.OnScrollListener {
    private final DownloadManagerActivity activity;

    MessagesScrollListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(xj1 list, int dx, int dy) {
        activity.updateCellsLayout();
    }
}
