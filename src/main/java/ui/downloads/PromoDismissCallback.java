/*
 * Both callbacks call the screen's P0, so a dismissed promo and a failed show lead to the same
 * step. The error text is dropped.
 */
package ui.downloads;

import t4.c_2;

/**
 * Closes the screen once the promo shown on leaving is dismissed, or could not be shown.
 */
class PromoDismissCallback extends c_2 {
    private final DownloadManagerActivity activity;

    PromoDismissCallback(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.P0();
    }

    @Override
    public void b(String error) {
        activity.P0();
    }
}
