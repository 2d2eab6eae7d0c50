// Stand-in for the app's action mode bar: a row of buttons that report their ids.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class b0_2 extends LinearLayout {
    b0_2(Context context, ActionBar actionBar) {
        super(context);
        this.actionBar = actionBar;
        setBackgroundColor(k7_2.E1("actionBarActionModeDefault"));
    }

    private final ActionBar actionBar;

    /** Adds a button with the id, icon and width in pixels. */
    public FrameLayout d(int id, int icon, int width) {
        FrameLayout button = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setImageResource(icon);
        image.setScaleType(ImageView.ScaleType.CENTER);
        button.addView(image, new FrameLayout.LayoutParams(-1, -1));
        button.setTag(id);
        button.setOnClickListener(v -> actionBar.onItemClick(id));
        addView(button, new LayoutParams(width, -1));
        return button;
    }

    /** The button of the id. */
    public FrameLayout q(int id) {
        return findViewWithTag(id);
    }
}
