/*
 * An xj1 built from the context alone; the activity argument is not stored.
 */
package ui.downloads;

import android.content.Context;

import org.telegram.ui.Components.xj1;

/**
 * The list of queue entries.
 */
class MessagesListView extends xj1 {
    MessagesListView(DownloadManagerActivity activity, Context context) {
        super(context);
    }
}
