// Stand-in for the app's code span: a() copies the code.
package org.telegram.ui.Components;

import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.s2_2;

public class xb2 extends ClickableSpan {
    private final String text;

    public xb2(String text) {
        this.text = text;
    }

    public void a() {
        AndroidUtilities.addToClipboard(text);
    }

    @Override
    public void onClick(View widget) {
        s2_2.didPressSpan(widget, this, false);
    }
}
