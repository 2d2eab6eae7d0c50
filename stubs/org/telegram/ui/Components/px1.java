// Stand-in for the app's size-notifying frame layout with a chat background.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class px1 extends FrameLayout {
    public px1(Context context) {
        super(context);
    }

    /** Sets the background, and whether it moves with the device (it never does here). */
    public void O(Drawable background, boolean motion) {
        setBackground(background);
    }

    public int getHeightWithKeyboard() {
        return getMeasuredHeight();
    }

    public float getBackgroundTranslationY() {
        return 0;
    }

    public int getBackgroundSizeY() {
        return getMeasuredHeight();
    }
}
