/*
 * Launches the screen over a prepared queue and checks the rows top to bottom with their day
 * headers, the empty notice and the progress view, including a queue whose table holds a row that
 * cannot be read.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesStorage;

import java.util.Arrays;

/** Open the screen. */
public class OpenScreenTest extends ScreenTestBase {
    /**
     * DAY2 is one day of seconds after DAY1, so the two dates fall under separate day headers.
     */
    private static final int DAY1 = 1765800000, DAY2 = DAY1 + 86400;

    @Test
    public void listsTheQueueNewestFirstUnderDayHeaders() {
        queue(document(1, DAY1, "a.pdf", "application/pdf", 0), document(2, DAY2, "b.pdf", "application/pdf", 0), document(3, DAY2 + 60, "c.pdf", "application/pdf", 0));
        DownloadManagerActivity screen = launch();
        // Newest first, each day's header below its entries: c (DAY2+60) before b (DAY2), then
        // DAY2's header, then a and DAY1's header.
        assertEquals(Arrays.asList("c.pdf", "b.pdf", LocaleController.formatDateChat(DAY2), "a.pdf", LocaleController.formatDateChat(DAY1)), rows(screen));
        assertEquals(View.INVISIBLE, screen.progressContainer.getVisibility());
        assertTrue(screen.emptyView.getVisibility() != View.VISIBLE);
    }

    @Test
    public void anEmptyQueueSaysSo() {
        DownloadManagerActivity screen = launch();
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals("Download queue is empty", texts(screen.emptyView));
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void aFailedReadListsTheRowsBeforeItOnce() {
        queue(document(1, DAY1, "a.pdf", "application/pdf", 0));
        // Inserts a row straight into downloader_queue that the read fails on; the entry before it
        // must still be listed, and only once.
        MessagesStorage.getInstance(0).getDatabase().db.execSQL("INSERT INTO downloader_queue VALUES(2, 0, ?, x'00000000')", new Object[]{DAY2});
        DownloadManagerActivity screen = launch();
        assertEquals(Arrays.asList("a.pdf", LocaleController.formatDateChat(DAY1)), rows(screen));
    }
}
