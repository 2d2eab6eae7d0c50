// Stand-in for the app's simple text view.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

public class g6_2 extends TextView {
    public g6_2(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void k(String text) {
        setText(text);
    }
}
