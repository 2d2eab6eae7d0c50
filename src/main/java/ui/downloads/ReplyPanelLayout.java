/*
 * An empty FrameLayout with no children; the activity argument is not used.
 */
package ui.downloads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The reply panel; the screen builds it but shows none.
 */
class ReplyPanelLayout extends FrameLayout {
    ReplyPanelLayout(DownloadManagerActivity activity, Context context) {
        super(context);
    }
}
