// Stand-in for the app's image view.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

public class ed_2 extends ImageView {
    public ed_2(Context context) {
        super(context);
    }
}
