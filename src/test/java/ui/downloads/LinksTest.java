/*
 * Robolectric tests, with native graphics so text layout gives real positions, of links inside one
 * entry's text. open queues an entry showing TEXT with six entities, each placed by indexOf on its
 * word. It then launches the screen and resets the dialog record, so later checks see only dialogs
 * the tap opens. A link is reached either by calling its ClickableSpan directly, which skips touch
 * handling, or by dispatching raw touch events at the word, which goes through the text view's own
 * handling.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.e3_2;
import org.telegram.tgnet.i1_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.ProfileActivity;

import java.time.Duration;

/** Links inside an entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest extends ScreenTestBase {
    /**
     * Each linked word appears once, since offsets come from indexOf's first match.
     */
    private static final String TEXT = "code @Ann #tag visa none site";

    private static void entity(c3_2 m, int type, String part, String url) {
        e3_2 e = new e3_2();
        e.type = type;
        // For example, "code" starts at 0, "@Ann" at 5 and "#tag" at 10.
        e.offset = TEXT.indexOf(part);
        e.length = part.length();
        e.url = url;
        m.entities.add(e);
    }

    /** Entry 1, showing TEXT. */
    private static c3_2 textEntry() {
        c3_2 m = new c3_2();
        m.a = 1;
        m.d = 1765800000;
        m.f = TEXT;
        return m;
    }

    private DownloadManagerActivity open() {
        user(42);
        c3_2 m = textEntry();
        entity(m, e3_2.CODE, "code", null);
        // The url "42" matches the user created just before.
        entity(m, e3_2.MENTION_NAME, "@Ann", "42");
        entity(m, e3_2.LINK, "#tag", null);
        entity(m, e3_2.LINK, "visa", "card:4000123412341234");
        entity(m, e3_2.LINK, "none", "card:9999123412341234");
        entity(m, e3_2.LINK, "site", "https://example.org/a");
        queue(m);
        DownloadManagerActivity screen = launch();
        // Cleared after launch, so getLatestDialog reflects only dialogs the test's taps open.
        ShadowDialog.reset();
        return screen;
    }

    private static TextView text(DownloadManagerActivity screen) {
        return ((s2_2) cellOf(screen, 1)).textView;
    }

    /** A tap on the link, as the text's link handling makes it. */
    private static void tap(DownloadManagerActivity screen, String part) {
        TextView view = text(screen);
        // Takes the spans at the word's start offset and calls the first one directly.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(TEXT.indexOf(part), TEXT.indexOf(part), ClickableSpan.class);
        spans[0].onClick(view);
    }

    @Test
    public void codeIsCopied() {
        DownloadManagerActivity screen = open();
        tap(screen, "code");
        assertEquals("code", clipboard());
        assertEquals(58, screen.getUndoView().currentAction);
    }

    @Test
    public void aMentionOpensTheProfile() {
        DownloadManagerActivity screen = open();
        tap(screen, "@Ann");
        ProfileActivity profile = (ProfileActivity) controller.get().layout.getLastFragment();
        assertEquals(42, profile.arguments.getLong("user_id"));
    }

    @Test
    public void aKnownCardListsItsBanks() {
        DownloadManagerActivity screen = open();
        tap(screen, "visa");
        // The card lookup finishes asynchronously, so the test waits for its dialog before reading
        // the items.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("[Example Bank, Card help, Copy card number]", dialogItems().toString());
        // Choosing the bank item must start an ACTION_VIEW intent carrying the bank's address.
        choose("Example Bank");
        Intent view = shadowOf(screen.p1()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://bank.example.com/card", view.getDataString());
    }

    @Test
    public void anUnknownCardOnlyClosesTheProgress() {
        DownloadManagerActivity screen = open();
        tap(screen, "none");
        // After the wait and one more second of looper time, no dialog is recorded since the reset
        // in open.
        await(() -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A touch on the link, where the text shows it. */
    private static void touch(TextView view, String part, int action) {
        // Adding 1 aims at the word's second character, so the touch lands inside the word rather
        // than on the boundary with the space before it; for "code" the offset is 1.
        int offset = TEXT.indexOf(part) + 1;
        float x = view.getLayout().getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        // One pixel below the first line's top, so the word must sit on the text's first line.
        float y = view.getLayout().getLineTop(0) + view.getTotalPaddingTop() + 1;
        // Down time and event time are both now, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void aLinkTapSelectsNothingAndALongPressFiresNoTap() {
        DownloadManagerActivity screen = open();
        TextView view = text(screen);
        touch(view, "code", MotionEvent.ACTION_DOWN);
        touch(view, "code", MotionEvent.ACTION_UP);
        // A quick down and up on "code" copies it without starting selection mode.
        settle();
        assertEquals("code", clipboard());
        assertFalse(screen.s.H());
        touch(view, "@Ann", MotionEvent.ACTION_DOWN);
        // One second between down and up on "@Ann" makes the press long; the check is the stack
        // size afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(view, "@Ann", MotionEvent.ACTION_UP);
        settle();
        assertEquals(2, controller.get().layout.getFragmentStack().size());
    }

    @Test
    public void aLinkLongPressOffersOpenAndCopy() {
        DownloadManagerActivity screen = open();
        TextView view = text(screen);
        touch(view, "#tag", MotionEvent.ACTION_DOWN);
        // A long press on "#tag" offers Open and Copy, and Copy puts the word on the clipboard.
        view.performLongClick();
        assertEquals("[Open, Copy]", dialogItems().toString());
        choose("Copy");
        assertEquals("#tag", clipboard());
        assertEquals(57, screen.getUndoView().currentAction);
        // Open on "site" starts an ACTION_VIEW intent with that entity's url.
        touch(view, "site", MotionEvent.ACTION_DOWN);
        view.performLongClick();
        choose("Open");
        Intent open = shadowOf(screen.p1()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/a", open.getDataString());
    }

    @Test
    public void anAudioTimeOfAReplyOutsideTheListPlaysTheReply() {
        c3_2 song = document(7, 1765700000, "song.mp3", "audio/mpeg", i1_2.ATTR_AUDIO);
        song.i.document.duration = 120;
        // Entry 7 is put into MessagesController but not queued, so the replied-to message is
        // outside the list.
        MessagesController.getInstance(0).putMessage(song);
        c3_2 m = textEntry();
        m.replyToId = 7;
        // The "code" word carries the link "audio?30"; tapping it must play the reply, not the
        // entry itself.
        entity(m, e3_2.LINK, "code", "audio?30");
        queue(m);
        DownloadManagerActivity screen = launch();
        tap(screen, "code");
        assertTrue(MediaController.getInstance().isPlayingMessage(((s2_2) cellOf(screen, 1)).getMessageObject().replyMessageObject));
    }
}
