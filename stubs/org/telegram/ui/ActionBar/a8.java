// Stand-in for the app's theme description: which views, cells and parts take a theme key.
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a8 {
    public static final int q = 1, F = 2, w = 4, y = 8, V = 16, U = 32, t = 64, s = 128, r = 256, v = 512, H = 1024, T = 2048, B = 4096;

    public final View view;
    public final int flags;
    public final Class[] classes;
    public final String[] fieldNames;
    public final Paint[] paints;
    public final Drawable[] drawables;
    public final String key;

    public a8(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables, Runnable delegate, String key) {
        // The delegate is dropped, and no colour is ever applied from the key. The app's theme
        // description sets the key's colour on the views, paints and drawables it lists, then runs
        // its delegate.
        this(view, flags, classes, null, paint == null ? null : new Paint[]{paint}, drawables, delegate, key);
    }

    public a8(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables, Runnable delegate, String key, Object unused) {
        this(view, flags, classes, paint, drawables, delegate, key);
    }

    public a8(View view, int flags, Class[] classes, String[] fieldNames, Paint[] paints, Drawable[] drawables, Runnable delegate, String key) {
        this.view = view;
        this.flags = flags;
        this.classes = classes;
        this.fieldNames = fieldNames;
        this.paints = paints;
        this.drawables = drawables;
        this.key = key;
    }
}
