// Stand-in for the list's linear layout manager (the library's class comes as an AAR, which Maven
// puts on no class path): orientation, reverse layout and scrolling to a row.
package androidx.recyclerview.widget;

import android.content.Context;

import org.telegram.ui.Components.xj1;

/**
 * Extends nothing here, unlike androidx, where it is a RecyclerView.LayoutManager laying out rows
 * itself.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    public xj1 list;
    public int orientation = VERTICAL;
    public boolean reverseLayout;
    public int pendingPosition = -1, pendingOffset;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Reverse layout: row 0 at the bottom. */
    public void setReverseLayout(boolean reverse) {
        reverseLayout = reverse;
    }

    /** Scrolls so that the row stands offset pixels from the start edge. */
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (list != null) list.requestLayout();
    }

    /** The last row that shows. */
    public int findLastVisibleItemPosition() {
        return list != null ? list.findLastVisibleItemPosition() : -1;
    }
}
