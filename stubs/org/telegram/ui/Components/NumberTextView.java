// Stand-in for the app's animated number: a plain text view.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

public class NumberTextView extends TextView {
    public NumberTextView(Context context) {
        super(context);
    }

    public void d(int number, boolean animated) {
        // The animated flag is ignored and the number is set at once. The app's view animates the
        // digits that change.
        setText(String.valueOf(number));
    }
}
