// Stand-in for a linear layout manager of the app's list view: orientation, reverse layout and
// scrolling to a row.
package androidx.recyclerview.widget;

import android.content.Context;

import org.telegram.ui.Components.xj1;

public class w1_2 {
    public xj1 list;
    public int orientation = 1;
    public boolean reverseLayout;
    public int pendingPosition = -1, pendingOffset;

    public w1_2(Context context) {
    }

    /** Orientation: 0 horizontal, 1 vertical. */
    public void O2(int orientation) {
        this.orientation = orientation;
    }

    /** Reverse layout: row 0 at the bottom. */
    public void R2(boolean reverse) {
        reverseLayout = reverse;
    }

    /** Scrolls so that the row stands offset pixels from the start edge. */
    public void J2(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (list != null) list.requestLayout();
    }

    /** The last row that shows. */
    public int f2() {
        return list != null ? list.findLastVisibleItemPosition() : -1;
    }
}
