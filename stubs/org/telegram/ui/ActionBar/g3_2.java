// Stand-in for the app's back-arrow drawable: a plain white triangle (a cross shape is not drawn).
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public class g3_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g3_2(boolean close) {
        // The close flag is ignored, and the arrow shown never rotates or animates.
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path arrow = new Path();
        arrow.moveTo(b.left, b.centerY());
        arrow.lineTo(b.right, b.top);
        arrow.lineTo(b.right, b.bottom);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(16);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(16);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
