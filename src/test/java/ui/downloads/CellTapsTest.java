/*
 * Robolectric tests that tap parts of an entry's cell (the sender name, the reply line and the
 * photo) and check where the screen sends each tap. Entries are c3_2 records queued before launch.
 * cellOf finds a cell by message id, and the fragment stack or the viewer's current place shows
 * the result.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.telegram.tgnet.c3_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

/** The sender, the reply line and the photo of an entry. */
public class CellTapsTest extends ScreenTestBase {
    private static final int DATE = 1765800000;

    /**
     * f is set to "entry <id>", the text the reply line later shows for entry 1. A replyToId of 0
     * is used for entries that reply to nothing.
     */
    private static c3_2 text(int id, int date, long fromId, int replyToId) {
        c3_2 m = new c3_2();
        m.a = id;
        m.d = date;
        m.f = "entry " + id;
        m.fromId = fromId;
        m.replyToId = replyToId;
        return m;
    }

    @Test
    public void theSenderOpensTheProfileButTheOwnUserNothing() {
        user(1);
        user(42);
        queue(text(1, DATE, 1, 0), text(2, DATE + 10, 42, 0));
        DownloadManagerActivity screen = launch();
        ((s2_2) cellOf(screen, 1)).nameView.performClick();
        assertSame(screen, controller.get().layout.getLastFragment());
        ((s2_2) cellOf(screen, 2)).nameView.performClick();
        // Sender 42 opens a ProfileActivity whose arguments carry user_id 42.
        assertEquals(42, ((ProfileActivity) controller.get().layout.getLastFragment()).arguments.getLong("user_id"));
    }

    @Test
    public void theReplyLineHighlightsTheRepliedEntry() {
        // Entry 2 replies to entry 1, both with sender 0.
        queue(text(1, DATE, 0, 0), text(2, DATE + 10, 0, 1));
        DownloadManagerActivity screen = launch();
        s2_2 reply = (s2_2) cellOf(screen, 2);
        assertEquals("entry 1", reply.replyView.getText().toString());
        reply.replyView.performClick();
        // Only the replied-to cell gets a foreground, alongside highlightId 1.
        assertEquals(1, screen.highlightId);
        assertNotNull(cellOf(screen, 1).getForeground());
        assertNull(cellOf(screen, 2).getForeground());
    }

    @Test
    public void thePhotoOpensTheViewerAtTheCell() {
        queue(photo(1, DATE));
        DownloadManagerActivity screen = launch();
        s2_2 cell = (s2_2) cellOf(screen, 1);
        cell.photoView.performClick();
        PhotoViewer.n2_2 place = PhotoViewer.getInstance().currentPlace;
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // The viewer's place holds the cell's own image, the cell's window y and the screen's list
        // view.
        assertSame(cell.getPhotoImage(), place.a);
        assertEquals(at[1], place.c);
        assertSame(screen.listView, place.d);
    }
}
