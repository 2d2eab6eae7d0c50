// Stand-in for the app's image holder: it only knows where the image stands in its cell.
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class ImageReceiver {
    public final Rect bounds = new Rect();
    public Bitmap bitmap;

    public static class BitmapHolder {
        public Bitmap bitmap;

        public BitmapHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public boolean isInsideImage(float x, float y) {
        return bounds.contains((int) x, (int) y);
    }

    public BitmapHolder getBitmapSafe() {
        return bitmap == null ? null : new BitmapHolder(bitmap);
    }

    public int[] getRoundRadius() {
        return new int[4];
    }
}
