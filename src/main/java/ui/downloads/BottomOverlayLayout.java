package ui.downloads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.k7_2;

/**
 * The bottom bar that holds the downloader's start/stop label, with a line along its top.
 */
class BottomOverlayLayout extends FrameLayout {
    private final Paint linePaint = new Paint();

    BottomOverlayLayout(DownloadManagerActivity activity, Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        linePaint.setColor(k7_2.E1("chat_replyPanelLine"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is in pixels, not dp, so the line gets thinner as screen density rises.
        canvas.drawRect(0, 0, getWidth(), 2, linePaint);
    }
}
