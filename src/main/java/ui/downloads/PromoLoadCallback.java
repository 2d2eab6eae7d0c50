/*
 * Stores each loaded a_2 in the screen's promo field, replacing any earlier one. Only the success
 * callback is overridden.
 */
package ui.downloads;

import t4.a_2;
import t4.b_2;

/**
 * Keeps the loaded promo for closeWithPromo; a failed load leaves none.
 */
class PromoLoadCallback extends b_2 {
    private final DownloadManagerActivity activity;

    PromoLoadCallback(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        activity.promo = ad;
    }
}
