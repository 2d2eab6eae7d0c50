/*
 * Queues entries of several kinds, launches the screen, long-presses one cell and checks the list
 * dialog that opens and what each chosen item does: copies into public folders, a share chooser,
 * the clipboard, a language string, a sticker-set dialog and a contact. Files a menu acts on are
 * written with onDisk at the path FileLoader gives for the entry, before queue and launch.
 * ShadowDialog is reset before each long-press, so getLatestDialog and dialogItems read only the
 * menu that press opened, or find none.
 */
package ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.h3_2;
import org.telegram.tgnet.i1_2;
import org.telegram.tgnet.s2_2;
import org.telegram.ui.Components.z32;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The long-press menu of each kind of entry and its actions. */
public class MessageMenuTest extends ScreenTestBase {
    private static final int DATE = 1765800000;

    /**
     * Writes the content at the path FileLoader reports for the entry and returns the same entry,
     * so it can wrap document(...) inline; the save tests later read these bytes back from the
     * target folder.
     */
    private static c3_2 onDisk(c3_2 m, String content) throws Exception {
        Files.write(FileLoader.getInstance(0).getPathToMessage(m).toPath(), content.getBytes());
        return m;
    }

    /** Queues the entries and long-presses the first. */
    private DownloadManagerActivity longPress(c3_2... m) {
        queue(m);
        DownloadManagerActivity screen = launch();
        // Reset after launch, so getLatestDialog can only return the dialog the long-press opens,
        // or null when the press opens none.
        ShadowDialog.reset();
        // Only m[0] is pressed; the other entries are queued so the same screen lists them, and
        // tests press them later with cellOf.
        cellOf(screen, m[0].a).performLongClick();
        return screen;
    }

    /**
     * Grants the permission on the Robolectric application so save actions write at once; the
     * permission test leaves this out to see the request instead.
     */
    private static void grantWrite() {
        shadowOf((Application) ApplicationLoader.applicationContext).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachKindOfEntryGetsItsMenu() throws Exception {
        // id++ gives each case a distinct id, so cellOf finds the cell of that case and no other.
        int id = 1;
        // Each row pairs an entry with the items it expects; the flags and mime type choose the
        // menu, e.g. the same video/mp4 gives Save to gallery and Share file with ATTR_VIDEO but
        // Save to GIFs, Save to downloads and Share file with ATTR_ANIMATED. The pdf is never
        // written to disk and expects no dialog.
        Object[][] cases = {
                {onDisk(document(id++, DATE, "v.mp4", "video/mp4", i1_2.ATTR_VIDEO), "v"), Arrays.asList("Save to gallery", "Share file")},
                {onDisk(document(id++, DATE, "g.mp4", "video/mp4", i1_2.ATTR_ANIMATED), "g"), Arrays.asList("Save to GIFs", "Save to downloads", "Share file")},
                {onDisk(document(id++, DATE, "p.png", "image/png", 0), "p"), Arrays.asList("Save to gallery", "Save to downloads", "Share file")},
                {onDisk(document(id++, DATE, "l.xml", "text/xml", 0), "x"), Arrays.asList("Apply localization file", "Save to downloads", "Share file")},
                {document(id++, DATE, "missing.pdf", "application/pdf", 0), Collections.emptyList()},
        };
        // All cases are queued before a single launch, so every long-press runs against the same
        // list.
        for (Object[] c : cases) queue((c3_2) c[0]);
        DownloadManagerActivity screen = launch();
        for (Object[] c : cases) {
            ShadowDialog.reset();
            cellOf(screen, ((c3_2) c[0]).a).performLongClick();
            // After the reset, a press that opened no dialog leaves getLatestDialog null, which is
            // compared as an empty list.
            assertEquals(c[1], ShadowDialog.getLatestDialog() == null ? Collections.emptyList() : dialogItems());
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        c3_2 m = new c3_2();
        m.a = 1;
        m.d = DATE;
        // Copy must put exactly the string set in f on the clipboard, unchanged.
        m.f = "hello";
        longPress(m);
        choose("Copy");
        assertEquals("hello", clipboard());
    }

    @Test
    public void saveToMusicAndToGalleryCopyIntoTheFolderOfTheirKind() throws Exception {
        // Without this the save asks for permission and writes nothing, as the next test shows.
        grantWrite();
        c3_2 photo = photo(2, DATE);
        // The mp3 is pressed first; the photo, id 2, is queued with it and pressed later on the
        // same screen.
        DownloadManagerActivity screen = longPress(onDisk(document(1, DATE, "song.mp3", "audio/mpeg", i1_2.ATTR_AUDIO), "tune"), onDisk(photo, "pixels"));
        assertEquals(Arrays.asList("Save to music", "Share file"), dialogItems());
        choose("Save to music");
        // The copy keeps the document's file name inside the music folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3");
        assertEquals("tune", new String(Files.readAllBytes(saved.toPath())));
        cellOf(screen, 2).performLongClick();
        // A photo entry offers only Save to gallery, with no Share file.
        assertEquals(Arrays.asList("Save to gallery"), dialogItems());
        choose("Save to gallery");
        // photo() sets no file name, so the copy is looked up under the name of the path
        // FileLoader gives for the photo.
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FileLoader.getInstance(0).getPathToMessage(photo).getName());
        assertEquals("pixels", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void withoutWritePermissionSavingAsksForItAndSavesNothing() throws Exception {
        DownloadManagerActivity screen = longPress(onDisk(document(1, DATE, "doc.pdf", "application/pdf", 0), "d"));
        choose("Save to downloads");
        // The request is read from the shadow of what p1 returns; the storage permission must be
        // the first one requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen.p1()).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "doc.pdf").exists());
    }

    @Test
    public void shareStartsAChooserWithTheFile() throws Exception {
        c3_2 m = onDisk(document(1, DATE, "doc.pdf", "application/pdf", 0), "d");
        DownloadManagerActivity screen = longPress(m);
        choose("Share file");
        // The started activity is a chooser; the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(screen.p1()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream Uri's path equals the file's absolute path because the FileProvider stub puts
        // that path into the Uri unchanged.
        assertEquals(FileLoader.getInstance(0).getPathToMessage(m).getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void applyMakesTheLanguageFileWin() throws Exception {
        // The file holds one Android string resource; after Apply, LocaleController must return
        // its value for that key instead of the built-in one.
        longPress(onDisk(document(1, DATE, "l.xml", "text/xml", 0), "<resources><string name=\"AddToMasks\">Zu Masken</string></resources>"));
        choose("Apply localization file");
        assertEquals("Zu Masken", LocaleController.getString("AddToMasks", R.string.AddToMasks));
    }

    @Test
    public void aStickerOfANewSetOffersItsSet() throws Exception {
        c3_2 m = onDisk(document(1, DATE, "s.webp", "image/webp", i1_2.ATTR_STICKER), "s");
        // The set is attached before queuing, so it is stored with the entry; its a of 77 is what
        // the dialog must carry.
        m.i.document.stickerset = new s2_2();
        m.i.document.stickerset.a = 77;
        longPress(m);
        choose("Add to stickers");
        assertEquals(77, ((z32) ShadowDialog.getLatestDialog()).stickerSet.a);
    }

    @Test
    public void aContactCanBeAddedCopiedAndCalled() {
        // Registers user 42 before launch; Add contact must later put this same object into
        // contactsDict.
        d31 user = user(42);
        c3_2 m = new c3_2();
        m.a = 1;
        m.d = DATE;
        m.i = new h3_2();
        m.i.user_id = 42;
        m.i.phone_number = "+15550100";
        DownloadManagerActivity screen = longPress(m);
        assertEquals(Arrays.asList("Add contact", "Copy", "Call"), dialogItems());
        // Key 42 is absent before Add contact, so the check after it shows the action added it.
        assertNull(ContactsController.getInstance(0).contactsDict.get(42L));
        choose("Add contact");
        assertEquals(user, ContactsController.getInstance(0).contactsDict.get(42L));
        cellOf(screen, 1).performLongClick();
        choose("Call");
        // Call starts an activity whose data is a tel: Uri of the phone number as stored.
        assertEquals("tel:+15550100", shadowOf(screen.p1()).getNextStartedActivity().getDataString());
        cellOf(screen, 1).performLongClick();
        // Once the user is a contact, a new long-press drops Add contact but still offers Copy.
        assertTrue(dialogItems().contains("Copy") && !dialogItems().contains("Add contact"));
    }
}
