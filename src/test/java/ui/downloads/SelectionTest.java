/*
 * Drives selection by tapping cells: the first tap enters the mode, later taps toggle entries, and
 * the action items named by CHAT_ACTION_MESSAGE_COPY and CHAT_ACTION_DELETE act on the selection
 * and leave the mode. The checks read selectedMessages for what is chosen and the downloader_queue
 * table to see a deletion reach storage.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.c3_2;
import org.telegram.ui.Cells.y0_2;

/** Tap entries to select them, and act on the selection. */
public class SelectionTest extends ScreenTestBase {
    private static final int DATE = 1765800000;

    /**
     * An entry with text and no document, so Copy is offered for it.
     */
    private static c3_2 text(int id, int date, String text) {
        c3_2 m = new c3_2();
        m.a = id;
        m.d = date;
        m.f = text;
        return m;
    }

    private static String counter(DownloadManagerActivity screen) {
        return texts(screen.s.y().getChildAt(0));
    }

    @Test
    public void twoSelectedEntriesAreCopiedInListOrder() {
        queue(text(1, DATE + 10, "first"), text(2, DATE + 20, "second"), text(3, DATE + 30, "third"));
        DownloadManagerActivity screen = launch();
        // The first tap enters the mode and selects entry 1; Copy shows because the entry has
        // text.
        cellOf(screen, 1).performClick();
        assertTrue(screen.s.H());
        assertEquals(View.VISIBLE, screen.s.y().q(DownloadManagerActivity.CHAT_ACTION_MESSAGE_COPY).getVisibility());
        // Taps 3, then 2 twice: the second tap on 2 unselects it, leaving 1 and 3, hence a count
        // of 2.
        cellOf(screen, 3).performClick();
        cellOf(screen, 2).performClick();
        cellOf(screen, 2).performClick();
        assertEquals("2", counter(screen));
        screen.s.y().q(DownloadManagerActivity.CHAT_ACTION_MESSAGE_COPY).performClick();
        // Copied texts follow the list, newest first, joined by a blank line: third (DATE+30)
        // before first (DATE+10), whatever the tap order.
        assertEquals("third\n\nfirst", clipboard());
        assertFalse(screen.s.H());
        assertTrue(screen.selectedMessages[0].isEmpty());
    }

    @Test
    public void deleteRemovesTheSelectionFromListAndTable() {
        queue(document(1, DATE + 10, "a.pdf", "application/pdf", 0), document(2, DATE + 20, "b.pdf", "application/pdf", 0));
        DownloadManagerActivity screen = launch();
        cellOf(screen, 2).performClick();
        // Copy is GONE once a document entry is selected.
        assertEquals(View.GONE, screen.s.y().q(DownloadManagerActivity.CHAT_ACTION_MESSAGE_COPY).getVisibility());
        screen.s.y().q(DownloadManagerActivity.CHAT_ACTION_DELETE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion confirmed by the positive button is waited for here before the rows and the
        // table are read.
        settle();
        assertEquals("a.pdf", rows(screen).get(0));
        assertFalse(screen.s.H());
        // The table itself keeps only mid 1, so deletion reached storage and not just the list.
        try (Cursor c = MessagesStorage.getInstance(0).getDatabase().db.rawQuery("SELECT mid FROM downloader_queue", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void aHeaderTapSelectsNothingAndBackLeavesTheMode() {
        queue(text(1, DATE, "only"));
        DownloadManagerActivity screen = launch();
        // Tapping each y0_2 in the list must leave the mode off and both selection sets empty.
        for (int i = 0; i < screen.listView.getChildCount(); i++) {
            if (screen.listView.getChildAt(i) instanceof y0_2) screen.listView.getChildAt(i).performClick();
        }
        assertFalse(screen.s.H());
        assertTrue(screen.selectedMessages[0].isEmpty() && screen.selectedMessages[1].isEmpty());
        cellOf(screen, 1).performClick();
        // Back while selecting only clears the selection; the activity keeps running.
        controller.get().onBackPressed();
        assertFalse(screen.s.H());
        assertTrue(screen.selectedMessages[0].isEmpty());
        assertFalse(controller.get().isFinishing());
    }
}
