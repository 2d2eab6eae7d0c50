/*
 * Routes the action bar's item ids to the download screen. The overflow items change the storage
 * queue and then rebuild the list, and the action-mode items work on the entries the user has
 * selected. Selection is read from the screen's two selectedMessages maps, keyed by message id.
 * Side 0 holds entries of the screen's own dialogId and side 1 holds all others. Copy, quote,
 * forward and delete build their entry list from selected() before leaveSelection runs, so the
 * list is fixed before the selection is left.
 */
package ui.downloads;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.f3_2;
import org.telegram.ui.Components.os1;

import java.util.ArrayList;

/**
 * The back arrow (-1), the overflow menu (1 delete downloaded, 2 delete all, 3 settings) and the
 * action mode's buttons.
 */
class ActionBarMenuClickListener extends ActionBar.ActionBarMenuOnItemClick {
    /**
     * The screen whose fields and methods every branch reads; the listener keeps no state of its
     * own.
     */
    private final DownloadManagerActivity activity;

    ActionBarMenuClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            activity.N1();
        } else if (id == 1) {
            // Only entries for which getPathToMessage returns a path are passed on, so queued
            // entries without one stay. If none match, an empty list is still sent and the list
            // still reloads.
            ArrayList owners = new ArrayList<>();
            for (Object message : activity.messages) {
                MessageObject messageObject = (MessageObject) message;
                if (activity.b1().getPathToMessage(messageObject.messageOwner) != null) owners.add(messageObject.messageOwner);
            }
            activity.removeDownloadedAsync(owners);
            // The reload starts right after the removal is handed off, without waiting for it.
            reload();
        } else if (id == 2) {
            activity.clearQueueAsync();
            reload();
        } else if (id == 3) {
            showSettings();
        } else if (id == DownloadManagerActivity.CHAT_ACTION_MESSAGE_COPY) {
            StringBuilder text = new StringBuilder();
            for (MessageObject message : selected()) {
                // The separator goes only before the second and later entries, because text is
                // empty before the first. Two selected entries A and B give "A\n\nB", and an empty
                // selection copies an empty string.
                if (text.length() > 0) text.append("\n\n");
                text.append(activity.buildCopyText(message, 0));
            }
            AndroidUtilities.addToClipboard(text);
            leaveSelection();
        } else if (id == DownloadManagerActivity.CHAT_ACTION_QUOTE_MESSAGE || id == DownloadManagerActivity.CHAT_ACTION_MESSAGE_FORWARD) {
            SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE).edit();
            // Quote stores 0 and forward stores 1. commit writes synchronously, so the value is
            // stored before os1 is built below.
            editor.putInt("forward_type", id == DownloadManagerActivity.CHAT_ACTION_MESSAGE_FORWARD ? 1 : 0);
            editor.commit();
            ArrayList<MessageObject> messages = selected();
            leaveSelection();
            activity.N2(new os1(activity.p1(), messages, null, false, null, true));
        } else if (id == DownloadManagerActivity.CHAT_ACTION_DELETE) {
            // The lambda captures this list when the button is tapped, so OK deletes exactly these
            // entries even if the selection changes while the dialog is open.
            ArrayList<MessageObject> messages = selected();
            f3_2.a_2 builder = new f3_2.a_2(activity.p1());
            builder.n(LocaleController.getString("AreYouSureToContinue", R.string.AreYouSureToContinue));
            builder.x(LocaleController.getString("Message", R.string.Message));
            builder.v(LocaleController.getString("OK", R.string.OK), (dialog, which) -> delete(messages));
            // Cancel gets a null listener, so nothing runs besides the dialog's own handling.
            builder.p(LocaleController.getString("Cancel", R.string.Cancel), null);
            activity.N2(builder.a());
        }
    }

    /** After a change to the table, the list is read again from the storage queue. */
    private void reload() {
        // The list is emptied first and then refilled by loadQueueAsync with activity.w.
        activity.resetList();
        activity.loadQueueAsync(activity.w);
    }

    /** The one downloader setting: whether it runs. Its button flips it as the bottom bar does. */
    private void showSettings() {
        // The label is read once, when the dialog is built. The button calls
        // toggleDownloader(null) whatever the label said, so it flips the current state even if
        // that changed while the dialog was open.
        String label = activity.downloadRunning ? LocaleController.getString("StopDownloader", R.string.StopDownloader) : LocaleController.getString("StartDownloader", R.string.StartDownloader);
        f3_2.a_2 builder = new f3_2.a_2(activity.p1());
        builder.x(LocaleController.getString("DownloaderSettings", R.string.DownloaderSettings));
        builder.v(label, (dialog, which) -> activity.toggleDownloader(null));
        builder.p(LocaleController.getString("Cancel", R.string.Cancel), null);
        activity.N2(builder.a());
    }

    /** The selected entries, in list order. */
    private ArrayList<MessageObject> selected() {
        ArrayList<MessageObject> result = new ArrayList<>();
        for (Object message : activity.messages) {
            MessageObject messageObject = (MessageObject) message;
            // An entry from another dialog is looked up in the side 1 map, so the same id selected
            // on one side does not match an entry on the other.
            int side = messageObject.getDialogId() == activity.dialogId ? 0 : 1;
            if (activity.selectedMessages[side].containsKey(messageObject.getId())) result.add(messageObject);
        }
        return result;
    }

    /**
     * The in-memory list shrinks at once and the stored queue is changed asynchronously.
     * notifyDataSetChanged then rebuilds the rows from the shortened list.
     */
    private void delete(ArrayList<MessageObject> messages) {
        ArrayList owners = new ArrayList<>();
        for (MessageObject message : messages) {
            owners.add(message.messageOwner);
            // List.remove(Object) skips an entry that is no longer in the list without an error.
            activity.messages.remove(message);
        }
        activity.removeFromQueueAsync(owners);
        leaveSelection();
        activity.adapter.notifyDataSetChanged();
    }

    /** Back in selection mode clears the selection and hides the action mode. */
    private void leaveSelection() {
        // Does nothing when s.H() is false.
        if (activity.s.H()) activity.N1();
    }
}
