/*
 * Robolectric tests that post NotificationCenter events for account 0 to an open screen and check
 * its rows, selection, and progress and empty views. finishOpening advances the main looper by the
 * open animation's length. The second test shows that a post made before then is applied only
 * afterwards. The last test destroys the activity through the controller and checks that the
 * screen's notification ids have no observers left.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;

import androidx.collection.LongSparseArray;

import org.junit.Test;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.a8;
import org.telegram.ui.Cells.s2_2;

import java.time.Duration;

/** App events while the screen is open, lifecycle and theme descriptions. */
public class AppEventsTest extends ScreenTestBase {
    /**
     * A fixed timestamp, so entry order never depends on the clock.
     */
    private static final int DATE = 1765800000;

    private static void post(int id, Object... args) {
        NotificationCenter.getInstance(0).postNotificationName(id, args);
    }

    private static void finishOpening() {
        // Runs the delayed work queued on the main looper during the open animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActionBarLayout.OPEN_DURATION));
    }

    /**
     * Builds the didUpdateMessagesViews argument, mapping dialog 0 to message id to view count;
     * views(1, 10) gives entry 1 ten views.
     */
    private static LongSparseArray<SparseIntArray> views(int mid, int count) {
        SparseIntArray counts = new SparseIntArray();
        counts.put(mid, count);
        LongSparseArray<SparseIntArray> byDialog = new LongSparseArray<>();
        byDialog.put(0, counts);
        return byDialog;
    }

    @Test
    public void removeAllReadiesAReloadOrShowsTheNotice() {
        queue(document(1, DATE, "a.pdf", "application/pdf", 0));
        DownloadManagerActivity screen = launch();
        finishOpening();
        // Selects the entry so the test can check that the removal also ends selection.
        cellOf(screen, 1).performClick();
        // With true, the rows are gone, the action mode is hidden, selection is empty, progress is
        // visible and the empty view is not. With false, the empty view shows and progress becomes
        // INVISIBLE, not GONE.
        post(NotificationCenter.removeAllMessagesFromDialog, 0L, true);
        assertEquals(0, rows(screen).size());
        assertFalse(screen.s.H());
        assertTrue(screen.selectedMessages[0].isEmpty());
        assertEquals(View.VISIBLE, screen.progressContainer.getVisibility());
        assertTrue(screen.emptyView.getVisibility() != View.VISIBLE);
        post(NotificationCenter.removeAllMessagesFromDialog, 0L, false);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, screen.progressContainer.getVisibility());
    }

    @Test
    public void aPostDuringTheOpenArrivesAfterItAndViewsOnlyGrow() {
        queue(document(1, DATE, "a.pdf", "application/pdf", 0));
        DownloadManagerActivity screen = launch();
        MessageObject entry = ((s2_2) cellOf(screen, 1)).getMessageObject();
        post(NotificationCenter.didUpdateMessagesViews, views(1, 10));
        // Still 0 because the post is held until the open finishes.
        assertEquals(0, entry.messageOwner.r);
        finishOpening();
        assertEquals(10, entry.messageOwner.r);
        // A lower count of 8 leaves the stored 10, so view counts only grow.
        post(NotificationCenter.didUpdateMessagesViews, views(1, 8));
        assertEquals(10, entry.messageOwner.r);
    }

    @Test
    public void closingLeavesNoObserverAndThemesAreDescribed() {
        DownloadManagerActivity screen = launch();
        boolean described = false;
        // Scans u1()'s theme descriptions for one with the key chat_inBubble.
        for (Object d : screen.u1()) described |= "chat_inBubble".equals(((a8) d).key);
        assertTrue(described);
        controller.pause().stop().destroy();
        // Checks every id from messagesDidLoad through replyMessagesDidLoad, which relies on those
        // ids being a contiguous int range.
        for (int id = NotificationCenter.messagesDidLoad; id <= NotificationCenter.replyMessagesDidLoad; id++) {
            assertFalse(NotificationCenter.getInstance(0).hasObservers(id));
        }
    }
}
