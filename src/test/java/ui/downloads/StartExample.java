/*
 * Runs the app once for display, with no assertions: with -Dexample.folder set it points
 * download_source_dir at the folder and queues one document entry per file, then launches, prints
 * the title, overflow items, bottom bar, empty notice and rows, and draws the decor view into a
 * PNG. Without the property the queue stays empty and the screen shows its empty notice.
 */
package ui.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.c3_2;
import org.telegram.ui.ActionBar.h1_2;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * The start: mvn -q test -Dtest=StartExample [-Dexample.folder=DIR]. The files of DIR are queued
 * as document entries dated by the files' times and loaded from DIR; then the app starts, and
 * what the screen shows is printed and saved to target/start-example.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends ScreenTestBase {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("example.folder", "");
        if (!folder.isEmpty()) {
            // Stored in mainconfig before launch so the screen loads the queued files from that
            // folder.
            ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit().putString("download_source_dir", new File(folder).getAbsolutePath()).commit();
            File[] files = new File(folder).listFiles(File::isFile);
            // listFiles gives no set order, so sorting by path gives stable ids 1, 2, ... in name
            // order.
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                // The date is the last-modified time cut from milliseconds to seconds, e.g.
                // 1765800000123 becomes 1765800000; the mime type is guessed from the name and is
                // null for an extension it does not know.
                c3_2 m = document(i + 1, (int) (files[i].lastModified() / 1000), files[i].getName(), URLConnection.guessContentTypeFromName(files[i].getName()), 0);
                // The size is set afterwards because document() takes no size.
                m.i.document.size = files[i].length();
                queue(m);
            }
        }
        DownloadManagerActivity screen = launch();
        System.out.println("Title: " + screen.s.getTitle());
        // The same first child of s.C() that OverflowMenuTest clicks to open the overflow menu.
        h1_2 menu = (h1_2) screen.s.C().getChildAt(0);
        menu.performClick();
        for (String item : dialogItems()) System.out.println("Menu: " + item);
        ShadowDialog.getLatestDialog().dismiss();
        System.out.println("Bottom bar: " + texts(bottomBar(screen)));
        if (screen.emptyView.getVisibility() == View.VISIBLE) System.out.println("Notice: " + texts(screen.emptyView));
        for (String row : rows(screen)) System.out.println("Row: " + row);

        View window = controller.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start-example.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
