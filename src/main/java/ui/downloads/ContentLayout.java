/*
 * Places the list view between the height of the screen's s and a 56 dp strip kept free at the
 * bottom. It lets px1 do its own measure and layout first and then overrides the list's size and
 * position.
 */
package ui.downloads;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.px1;

/**
 * The screen's root: the list sits below the action bar and above the 56 dp bottom bar.
 */
class ContentLayout extends px1 {
    private final DownloadManagerActivity activity;

    ContentLayout(DownloadManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 1920 px root with s at 168 px and 56 dp at density 3 (168 px) gives a
        // list 1584 px tall. Math.max keeps a short window from producing a negative height.
        int height = getMeasuredHeight() - activity.s.getMeasuredHeight() - AndroidUtilities.dp(56);
        activity.listView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The list is laid out after super so its bounds win. It relies on onMeasure having
        // already given the list its exact size.
        super.onLayout(changed, left, top, right, bottom);
        int listTop = activity.s.getMeasuredHeight();
        activity.listView.layout(0, listTop, activity.listView.getMeasuredWidth(), listTop + activity.listView.getMeasuredHeight());
    }
}
