/*
 * A LinearLayoutManager with the default vertical, non-reversed layout; the activity argument is
 * ignored.
 */
package ui.downloads;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The list's layout manager.
 */
class MessagesLayoutManager extends LinearLayoutManager {
    MessagesLayoutManager(DownloadManagerActivity activity, Context context) {
        super(context);
    }
}
