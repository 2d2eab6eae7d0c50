// Stand-in for the app's log.
package org.telegram.messenger;

import android.util.Log;

public class FileLog {
    public static void e(String tag, Throwable e) {
        Log.e(tag, "", e);
    }
}
