// Stand-in for a cell of the app that this screen only names in theme descriptions.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class t2_2 extends View {
    public t2_2(Context context) {
        super(context);
    }
}
