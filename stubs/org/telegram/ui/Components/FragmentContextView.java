// Stand-in for the app's playing-media bar; nothing plays here, so it stays hidden.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.l3_2;

public class FragmentContextView extends FrameLayout {
    public FragmentContextView(Context context, l3_2 parent, boolean isLocation) {
        super(context);
        setVisibility(GONE);
    }
}
