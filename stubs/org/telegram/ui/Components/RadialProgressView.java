// Stand-in for the app's spinner: a plain ring.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class RadialProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = AndroidUtilities.dp(40);

    public RadialProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtilities.dp(3));
    }

    public void setSize(int value) {
        size = value;
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a fixed full ring each frame, unlike Telegram's RadialProgressView, which draws a
        // spinning arc.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - paint.getStrokeWidth(), paint);
    }
}
