// Stand-in for the app's UI helpers.
package org.telegram.messenger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers for density pixels, cached asset typefaces, soft-input modes, main-thread posting,
 * duration text and the clipboard; dp rounds up, so dp(1) at density 1.5 gives 2, and 0 maps
 * straight to 0.
 */
public class AndroidUtilities {
    public static int statusBarHeight = 0;
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static int dp(float value) {
        if (value == 0) return 0;
        float density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(density * value);
    }

    public static synchronized Typeface getTypeface(String assetPath) {
        Typeface t = typefaces.get(assetPath);
        if (t == null) {
            try {
                t = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
            } catch (Exception e) {
                FileLog.e("tmessages", e);
                return Typeface.DEFAULT_BOLD;
            }
            typefaces.put(assetPath, t);
        }
        return t;
    }

    public static void requestAdjustResize(Activity activity, int classGuid) {
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void removeAdjustResize(Activity activity, int classGuid) {
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void setAdjustResizeToNothing(Activity activity, int classGuid) {
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public static void unlockOrientation(Activity activity) {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Fixed false here, unlike the app's version, which decides from the device's screen.
     */
    public static boolean isTablet() {
        return false;
    }

    public static boolean isSmallTablet() {
        return false;
    }

    public static int getPhotoSize() {
        return 1280;
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        uiHandler.postDelayed(runnable, delay);
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(int duration, boolean isLong) {
        int h = duration / 3600, m = duration / 60 % 60, s = duration % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    public static void addToClipboard(CharSequence str) {
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("label", str));
    }
}
