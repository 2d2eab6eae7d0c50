/*
 * Robolectric tests of the downloader, started and stopped from the bottom bar. setUp points the
 * download_source_dir preference at a fresh directory and queues three PDF entries. Entry a is
 * already cached and only c.pdf is in the source; tests add b.pdf when the walk must get past b. A
 * loaded file holds the source file's bytes at the path FileLoader gives for its entry. The
 * running flag lives in the download_running preference and is read back when the screen is
 * launched again.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.tgnet.c3_2;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Start and stop the downloader from the bottom bar. */
public class DownloaderTest extends ScreenTestBase {
    private static final int DATE = 1765800000;
    /**
     * Three entries whose date offsets fall by 10 from a to c.
     */
    private final c3_2 a = document(1, DATE + 30, "a.pdf", "application/pdf", 0);
    private final c3_2 b = document(2, DATE + 20, "b.pdf", "application/pdf", 0);
    private final c3_2 c = document(3, DATE + 10, "c.pdf", "application/pdf", 0);
    private SharedPreferences prefs;
    private File source;

    @Before
    public void setUp() throws Exception {
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
        source = new File(ApplicationLoader.applicationContext.getFilesDir(), "src");
        source.mkdirs();
        prefs.edit().putString("download_source_dir", source.getPath()).commit();
        // Caching a in advance leaves only b and c for the walk to load, which is why only those
        // two are observed.
        Files.write(cached(a).toPath(), "A".getBytes());
        Files.write(new File(source, "c.pdf").toPath(), "C".getBytes());
        queue(a, b, c);
    }

    private static File cached(c3_2 m) {
        return FileLoader.getInstance(0).getPathToMessage(m);
    }

    @Test
    public void startLoadsTheQueueInOrderAndStopCancels() throws Exception {
        Files.write(new File(source, "b.pdf").toPath(), "B".getBytes());
        DownloadManagerActivity screen = launch();
        ArrayList<String> landed = new ArrayList<>();
        for (c3_2 m : new c3_2[]{b, c}) {
            // Each proxy records the file name on onSuccessDownload. It returns 0 for int methods,
            // because returning null where a proxy method has a primitive return type throws a
            // NullPointerException.
            MediaController.getInstance().addLoadingFileObserver(FileLoader.getAttachFileName(m.i.document), (DownloadController.FileDownloadProgressListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DownloadController.FileDownloadProgressListener.class}, (proxy, method, args) -> {
                if (method.getName().equals("onSuccessDownload")) landed.add(m.i.document.file_name);
                return method.getReturnType() == int.class ? 0 : null;
            }));
        }
        bottomBar(screen).performClick();
        assertEquals("Stop downloader", texts(bottomBar(screen)));
        assertTrue(prefs.getBoolean("download_running", false));
        assertTrue(await(() -> cached(c).exists()));
        // b lands before c, so the walk follows queue order.
        assertEquals(Arrays.asList("b.pdf", "c.pdf"), landed);
        assertEquals("C", new String(Files.readAllBytes(cached(c).toPath())));
        // Once c is loaded, its menu offers Share file.
        screen.showMessageMenu(cellOf(screen, 3));
        assertTrue(dialogItems().contains("Share file"));

        // The second click stops the downloader, turning both the label and the preference back.
        bottomBar(screen).performClick();
        assertEquals("Start downloader", texts(bottomBar(screen)));
        assertFalse(prefs.getBoolean("download_running", true));
    }

    @Test
    public void stopCancelsThePendingLoad() throws Exception {
        Files.write(new File(source, "b.pdf").toPath(), "B".getBytes());
        DownloadManagerActivity screen = launch();
        // Start and an immediate stop; waiting on a condition that never holds gives any pending
        // load time to land before the checks.
        bottomBar(screen).performClick();
        bottomBar(screen).performClick();
        await(() -> false);
        assertFalse(cached(b).exists());
        assertFalse(cached(c).exists());
        controller.pause().stop().destroy();
        // Written after destroy, so the freshly launched screen must read it to label the bar Stop
        // downloader.
        prefs.edit().putBoolean("download_running", true).commit();
        assertEquals("Stop downloader", texts(bottomBar(launch())));
    }

    @Test
    public void startStopStartBeforeTheFirstLoadLandsLoadsTheFiles() throws Exception {
        Files.write(new File(source, "b.pdf").toPath(), "B".getBytes());
        DownloadManagerActivity screen = launch();
        // Start, stop, start in a row; both files still land, b with its bytes "B".
        for (int i = 0; i < 3; i++) bottomBar(screen).performClick();
        assertTrue(await(() -> cached(c).exists()));
        assertEquals("B", new String(Files.readAllBytes(cached(b).toPath())));
    }

    @Test
    public void aFileMissingFromTheSourceStopsTheWalk() {
        DownloadManagerActivity screen = launch();
        // Without b.pdf in the source, neither b nor c is cached, yet the bar still reads Stop
        // downloader, so the walk halts without turning the downloader off.
        bottomBar(screen).performClick();
        await(() -> false);
        assertFalse(cached(b).exists());
        assertFalse(cached(c).exists());
        assertEquals("Stop downloader", texts(bottomBar(screen)));
    }

    @Test
    public void aPhotoFirstInTheQueueDoesNotStopTheWalk() throws Exception {
        Files.write(new File(source, "b.pdf").toPath(), "B".getBytes());
        // A photo entry with the latest date offset joins the queue; the walk must still reach c.
        queue(photo(4, DATE + 40));
        DownloadManagerActivity screen = launch();
        bottomBar(screen).performClick();
        assertTrue(await(() -> cached(c).exists()));
    }
}
