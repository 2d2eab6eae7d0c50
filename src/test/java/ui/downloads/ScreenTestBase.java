/*
 * Shared Robolectric base: builders put entries and users into account 0's storage and controller,
 * launch builds LaunchActivity and returns the bottom fragment of its stack, and readers walk the
 * screen's views and the newest dialog. Tests queue entries before launch, and settle drains the
 * storage queue and main looper so results reach the views before checks. dialogItems and choose
 * both act on ShadowDialog.getLatestDialog, so the last dialog opened is the one they read.
 */
package ui.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.Photo;
import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.c4_2;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.h3_2;
import org.telegram.tgnet.i1_2;
import org.telegram.ui.Cells.s2_2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the app as a user would and reads what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Set by launch and null before it; back presses and window checks go through it.
     */
    protected ActivityController<LaunchActivity> controller;

    /** A queued document entry of dialog 0. */
    protected static c3_2 document(int id, int date, String fileName, String mime, int attributes) {
        c3_2 m = new c3_2();
        m.a = id;
        m.d = date;
        m.i = new h3_2();
        m.i.document = new i1_2();
        // The document id is derived from the entry id, e.g. entry 2 gets document 1002, so
        // distinct entries never share a document.
        m.i.document.id = 1000 + id;
        m.i.document.file_name = fileName;
        m.i.document.mime_type = mime;
        // Takes the i1_2 flag constants such as ATTR_VIDEO; 0 adds none, leaving the mime type to
        // choose the menu.
        m.i.document.attributes = attributes;
        return m;
    }

    /** A queued photo entry of dialog 0 with one size. */
    protected static c3_2 photo(int id, int date) {
        c3_2 m = new c3_2();
        m.a = id;
        m.d = date;
        m.i = new h3_2();
        m.i.photo = new Photo();
        m.i.photo.g.add(new c4_2());
        return m;
    }

    /** A user of the account, named "User<id>". */
    protected static d31 user(long id) {
        d31 user = new d31();
        user.a = id;
        user.b = "User" + id;
        // Registered with account 0's MessagesController before launch; the contact test expects
        // this same object back from contactsDict.
        MessagesController.getInstance(0).putUser(user);
        return user;
    }

    protected static void queue(c3_2... messages) {
        // Only stores the entries; tests call this before launch so the screen lists them.
        for (c3_2 m : messages) MessagesStorage.getInstance(0).putDownloadQueueMessage(m);
    }

    protected DownloadManagerActivity launch() {
        // setup runs the activity through create, start, resume and visible; settle then lets the
        // screen's first storage read and its posts finish.
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        settle();
        return screen();
    }

    protected DownloadManagerActivity screen() {
        // The screen is the bottom fragment of the layout's stack, so a fragment pushed above it
        // does not change what this returns.
        return (DownloadManagerActivity) controller.get().layout.getFragmentStack().get(0);
    }

    /** The bottom bar that starts and stops the downloader. */
    protected static View bottomBar(DownloadManagerActivity screen) {
        // Searches only direct children of contentLayout and gives null when no
        // BottomOverlayLayout is among them.
        for (int i = 0; i < screen.contentLayout.getChildCount(); i++) {
            if (screen.contentLayout.getChildAt(i) instanceof BottomOverlayLayout) return screen.contentLayout.getChildAt(i);
        }
        return null;
    }

    /** The list's cell that shows the entry. */
    protected static View cellOf(DownloadManagerActivity screen, int id) {
        // Only cells the list has as children are searched, so an entry that is not laid out gives
        // null.
        for (int i = 0; i < screen.listView.getChildCount(); i++) {
            View child = screen.listView.getChildAt(i);
            if (child instanceof s2_2 && ((s2_2) child).getMessageObject().getId() == id) return child;
        }
        return null;
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with no clip set yet, this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The items of the newest list dialog. */
    protected static ArrayList<String> dialogItems() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<String> items = new ArrayList<>();
        // Gives an empty list at once when the dialog has no list view; items become strings
        // through String.valueOf.
        for (int i = 0; dialog.getListView() != null && i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        return items;
    }

    /** Chooses an item of the newest list dialog. */
    protected static void choose(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label is turned into its position in the same dialog's list before the click.
        shadowOf(dialog).clickOnItem(dialogItems().indexOf(item));
        // Settles so whatever the item started, on the storage queue or the main looper, has
        // finished before the test checks.
        settle();
    }

    /** Lets the storage queue and the main looper finish. */
    protected static void settle() {
        // Three rounds, because storage work can post to the main looper and that can post back;
        // each round waits up to ten seconds for a marker runnable queued behind the pending
        // storage work, then idles the main looper.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            MessagesStorage.getInstance(0).getStorageQueue().postRunnable(done::countDown);
            try {
                // The wait's result is not checked; after ten seconds the round simply goes on.
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignore) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits, running the main looper, until the condition holds. */
    protected static boolean await(BooleanSupplier condition) {
        // At most 300 checks ten milliseconds apart, about three seconds, idling the main looper
        // before each sleep; the final check is returned, so false means the time ran out.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignore) {
            }
        }
        return condition.getAsBoolean();
    }

    /** The list's rows, top to bottom, each as the texts it shows. */
    protected static ArrayList<String> rows(DownloadManagerActivity screen) {
        // Idles the main looper first so pending posts reach the list before its children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < screen.listView.getChildCount(); i++) children.add(screen.listView.getChildAt(i));
        // A child's index need not match its place on screen, so children are sorted by top edge.
        children.sort((a, b) -> Integer.compare(a.getTop(), b.getTop()));
        ArrayList<String> rows = new ArrayList<>();
        for (View child : children) rows.add(texts(child));
        return rows;
    }

    /** The visible texts of a view, joined with " | ". */
    protected static String texts(View view) {
        // A hidden view yields nothing, together with all its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                // Empty texts are skipped, so a title with a hidden subtitle gives just the title,
                // and two texts give "a | b".
                if (!t.isEmpty()) out.append(out.length() > 0 ? " | " : "").append(t);
            }
        }
        return out.toString();
    }
}
