// Stand-in for a file provider's Uri maker (the library's class comes as an AAR, which Maven puts on no
// class path): content://<authority>/<the file's path>.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // No root check here, unlike androidx, which maps configured paths and throws outside
        // them.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
