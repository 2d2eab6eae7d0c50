// Stand-in for the app's file loader, without a network: a document is "downloaded" by copying
// the file of the same name (its file_name) from a local source folder into the cache folder.
// The source folder is the setting download_source_dir in mainconfig (default: the files
// folder's "source"). Loads run one at a time on a background thread; the result goes, on the UI
// thread, to the observers that MediaController holds for the file's attach name.
package org.telegram.messenger;

import android.content.Context;

import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.c4_2;
import org.telegram.tgnet.d0_2;
import org.telegram.tgnet.h3_2;
import org.telegram.tgnet.i1_2;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FileLoader {
    private static FileLoader instance;
    private final Context context = ApplicationLoader.applicationContext;
    private final DispatchQueue loadQueue = new DispatchQueue("fileLoadQueue");
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<>());

    /** One account: the instance lives as long as the application context. */
    public static synchronized FileLoader getInstance(int account) {
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new FileLoader();
        }
        return instance;
    }

    public static String getAttachFileName(d0_2 file) {
        if (file instanceof i1_2) {
            i1_2 doc = (i1_2) file;
            String name = doc.file_name == null ? "" : doc.file_name;
            int dot = name.lastIndexOf('.');
            return doc.id + (dot >= 0 ? name.substring(dot) : "");
        } else if (file instanceof c4_2) {
            c4_2 size = (c4_2) file;
            return size.b.b + "_" + size.b.c + ".jpg";
        }
        return "";
    }

    public static String getDocumentFileName(i1_2 document) {
        return document != null ? document.file_name : null;
    }

    public static c4_2 getClosestPhotoSizeWithSize(ArrayList<c4_2> sizes, int side) {
        c4_2 closest = null;
        for (c4_2 size : sizes) {
            if (closest == null || Math.abs(Math.max(size.w, size.h) - side) < Math.abs(Math.max(closest.w, closest.h) - side)) {
                closest = size;
            }
        }
        return closest;
    }

    public File getDirectory() {
        return context.getCacheDir();
    }

    public File getSourceDirectory() {
        return new File(context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getString("download_source_dir", new File(context.getFilesDir(), "source").getPath()));
    }

    /** The cache file of the message's document or photo, or null when it has none. */
    public File getPathToMessage(c3_2 message) {
        h3_2 media = message.i;
        d0_2 file = null;
        if (media != null) {
            if (media.document != null) {
                file = media.document;
            } else if (media.webpage != null && media.webpage.q != null) {
                file = media.webpage.q;
            } else if (media.webpage != null && media.webpage.j != null) {
                file = getClosestPhotoSizeWithSize(media.webpage.j.g, AndroidUtilities.getPhotoSize());
            } else if (media.photo != null) {
                file = getClosestPhotoSizeWithSize(media.photo.g, AndroidUtilities.getPhotoSize());
            }
        }
        return file == null ? null : new File(getDirectory(), getAttachFileName(file));
    }

    public void loadFile(i1_2 document, Object parentObject, int priority, int cacheType) {
        String name = getAttachFileName(document);
        File target = new File(getDirectory(), name);
        if (target.exists()) return;
        // A new load clears the cancel mark, so a cancelled load that still runs lands.
        cancelled.remove(name);
        if (!loading.add(name)) return;
        File sourceDir = getSourceDirectory();
        File source = new File(sourceDir, String.valueOf(document.file_name));
        File part = new File(getDirectory(), name + ".temp");
        loadQueue.postRunnable(() -> {
            boolean ok = false;
            // Only a file of the source folder is copied; anything else fails as a missing file does.
            if (source.isFile() && sourceDir.equals(source.getParentFile())) {
                try {
                    Files.copy(source.toPath(), part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ok = true;
                } catch (Exception e) {
                    FileLog.e("tmessages", e);
                }
            }
            boolean copied = ok;
            // The file lands in the cache when its load completes, on the UI thread.
            AndroidUtilities.runOnUIThread(() -> {
                loading.remove(name);
                boolean wasCancelled = cancelled.remove(name);
                boolean success = copied && !wasCancelled && part.renameTo(target);
                part.delete();
                MediaController.getInstance().onFileLoaded(name, success, wasCancelled);
            });
        });
    }

    public void cancelLoadFile(i1_2 document) {
        cancel(getAttachFileName(document));
    }

    public void cancelLoadFile(c4_2 photoSize) {
        cancel(getAttachFileName(photoSize));
    }

    private void cancel(String name) {
        if (loading.contains(name)) cancelled.add(name);
    }
}
