/*
 * Covers the overflow menu's delete and settings items and how back leaves the screen with and
 * without a promo. setUp writes a.pdf to disk and queues it with b.pdf, which stays off disk, so
 * the delete items can be told apart. The downloader switch and the promo settings live in the
 * mainconfig preferences, which tests change before launch. menu clicks the first child of s.C()
 * and then picks the labelled item from the dialog that opens.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.c3_2;

import java.nio.file.Files;
import java.util.Arrays;

/** The overflow menu, the back arrow and back through the promo. */
public class OverflowMenuTest extends ScreenTestBase {
    private static final int DATE = 1765800000;
    /**
     * Both dates fall within DATE's day, so a single header covers the two entries.
     */
    private final c3_2 onDisk = document(1, DATE + 20, "a.pdf", "application/pdf", 0);
    private final c3_2 notOnDisk = document(2, DATE + 10, "b.pdf", "application/pdf", 0);
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
        // Only onDisk gets bytes at its FileLoader path; notOnDisk is queued with no file.
        Files.write(FileLoader.getInstance(0).getPathToMessage(onDisk).toPath(), "A".getBytes());
        queue(onDisk, notOnDisk);
    }

    private static void menu(DownloadManagerActivity screen, String item) {
        screen.s.C().getChildAt(0).performClick();
        choose(item);
    }

    /** Whether the window is kept out of screenshots. */
    private boolean secure() {
        // controller is set by launch, so this is only called after launch().
        return (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void deleteDownloadedKeepsWhatIsNotOnDisk() {
        DownloadManagerActivity screen = launch();
        menu(screen, "Delete downloaded");
        // Only b.pdf and its header remain: a.pdf, having a file, left the queue.
        assertEquals(Arrays.asList("b.pdf", LocaleController.formatDateChat(DATE)), rows(screen));
    }

    @Test
    public void deleteAllEmptiesTheQueue() {
        DownloadManagerActivity screen = launch();
        menu(screen, "Delete all");
        assertEquals(0, rows(screen).size());
        // With no rows left the empty notice shows again.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void settingsFlipsTheDownloader() {
        DownloadManagerActivity screen = launch();
        menu(screen, "Settings");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In a fresh app the dialog offers to start, since download_running is not set yet.
        assertEquals("Start downloader", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the preference write and the bottom bar's update finish before the checks.
        settle();
        // The new state is recorded in mainconfig, and the bottom bar now offers the opposite
        // action.
        assertTrue(prefs.getBoolean("download_running", false));
        assertEquals("Stop downloader", texts(bottomBar(screen)));
    }

    @Test
    public void backShowsTheLoadedPromoThenCloses() {
        DownloadManagerActivity screen = launch();
        // The y_2 stub leaves promo loading on by default, so launch loads one.
        assertNotNull(screen.promo);
        controller.get().onBackPressed();
        // The first back does not finish; the activity closes only after the promo is shown, which
        // settle lets run.
        assertFalse(controller.get().isFinishing());
        settle();
        assertTrue(screen.promo.shown);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backArrowWithoutPromoClosesAtOnce() {
        // Setting promo_unit before launch leaves the screen with no promo, as the next line
        // checks.
        prefs.edit().putString("promo_unit", "").commit();
        DownloadManagerActivity screen = launch();
        assertNull(screen.promo);
        assertTrue(secure());
        // The first child of s is clicked as the back arrow; with no promo, closing needs no
        // settle.
        screen.s.getChildAt(0).performClick();
        assertTrue(controller.get().isFinishing());
        // FLAG_SECURE is set while the screen is open and cleared once it closes.
        assertFalse(secure());
    }
}
