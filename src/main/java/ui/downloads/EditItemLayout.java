/*
 * An empty FrameLayout. The activity argument is unused, and the layout adds no children or
 * behaviour.
 */
package ui.downloads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The action mode's edit item, which holds the edit and start labels.
 */
class EditItemLayout extends FrameLayout {
    EditItemLayout(DownloadManagerActivity activity, Context context) {
        super(context);
    }
}
