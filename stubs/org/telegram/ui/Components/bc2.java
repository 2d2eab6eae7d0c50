// Stand-in for the app's mention span; its URL is the user id.
package org.telegram.ui.Components;

import android.text.style.URLSpan;
import android.view.View;

import org.telegram.ui.Cells.s2_2;

public class bc2 extends URLSpan {
    public bc2(String userId) {
        super(userId);
    }

    @Override
    public void onClick(View widget) {
        s2_2.didPressSpan(widget, this, false);
    }
}
