// Stand-in for the app's link span; its URL is the link's target.
package org.telegram.ui.Components;

import android.text.style.URLSpan;
import android.view.View;

import org.telegram.ui.Cells.s2_2;

public class yb2 extends URLSpan {
    public yb2(String url) {
        super(url);
    }

    /**
     * Taps go to didPressSpan instead of URLSpan's own handling, which opens a view intent for the
     * URL.
     */
    @Override
    public void onClick(View widget) {
        s2_2.didPressSpan(widget, this, false);
    }
}
