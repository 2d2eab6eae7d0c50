// Stand-in for the app's action bar: back button, title, menu, and the action mode that covers
// them while entries are selected.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ActionBar extends FrameLayout {
    public static class ActionBarMenuOnItemClick {
        /** -1 is the back button; other ids are those of menu and action mode items. */
        public void onItemClick(int id) {
        }
    }

    private final ImageView backButton;
    private final TextView titleView;
    private final ActionBarMenu menu;
    private b0_2 actionMode;
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(k7_2.E1("actionBarDefault"));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setOnClickListener(v -> onItemClick(-1));
        addView(backButton, new LayoutParams(AndroidUtilities.dp(54), -1, Gravity.LEFT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(-2, -1, Gravity.LEFT);
        lp.leftMargin = AndroidUtilities.dp(64);
        addView(titleView, lp);
        menu = new ActionBarMenu(context, this);
        addView(menu, new LayoutParams(-2, -1, Gravity.RIGHT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 56dp, unlike the app's bar, which varies with tablet, orientation
        // and the status bar.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56), MeasureSpec.EXACTLY));
    }

    void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) actionBarMenuOnItemClick.onItemClick(id);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Empty here; the app's bar keeps this flag.
     */
    public void setAddToContainer(boolean value) {
    }

    public void setBackButtonDrawable(g3_2 drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenu C() {
        return menu;
    }

    /** The action mode, made on first use and hidden until showActionMode. */
    public b0_2 y() {
        if (actionMode == null) {
            actionMode = new b0_2(getContext(), this);
            actionMode.setVisibility(GONE);
            addView(actionMode, new LayoutParams(-1, -1));
        }
        return actionMode;
    }

    public void showActionMode() {
        y().setVisibility(VISIBLE);
    }

    /** Whether the action mode is shown. */
    public boolean H() {
        return actionMode != null && actionMode.getVisibility() == VISIBLE;
    }

    /** Hides the action mode. */
    public void G() {
        if (actionMode != null) actionMode.setVisibility(GONE);
    }
}
