package ui.downloads;

import android.content.Context;

import androidx.recyclerview.widget.w1_2;

/**
 * The list's layout manager.
 */
class MessagesLayoutManager extends w1_2 {
    MessagesLayoutManager(DownloadManagerActivity activity, Context context) {
        super(context);
    }
}
