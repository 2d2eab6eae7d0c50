/*
 * Feeds the list from the screen's messages in reverse order, so the last element becomes the
 * first row, and passes cell taps on to the screen's handlers. getItemCount recomputes the row
 * count on every call, so the count always follows the current messages size. Message cells come
 * from cellPool when it has any and get this adapter as their delegate; header cells get no
 * delegate.
 */
package ui.downloads;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.u0_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Cells.y0_2;
import org.telegram.ui.Components.xj1;
import org.telegram.ui.PhotoViewer;

/**
 * Shows row i as messages[size - i - 1]: a y0_2 for a day header (type 10) and an s2_2, taken
 * from cellPool first, for each entry. The cells' taps go to the screen.
 */
class DownloadsAdapter extends xj1.Adapter implements s2_2.Delegate {
    private static final int TYPE_MESSAGE = 0, TYPE_HEADER = 1;
    private final DownloadManagerActivity activity;
    private final Context context;
    /** -1: no loading row is shown. */
    int loadingRow = -1;
    /**
     * Offset of the first entry row. At 0, row i maps to messages[size - 1 - i].
     */
    int messagesStartRow = 0;
    int rowCount;

    DownloadsAdapter(DownloadManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    void updateRows() {
        rowCount = messagesStartRow + activity.messages.size();
    }

    private MessageObject getMessage(int position) {
        // Example: with 5 messages and a start row of 0, position 0 reads index 4 and position 4
        // reads index 0.
        return (MessageObject) activity.messages.get(activity.messages.size() - (position - messagesStartRow) - 1);
    }

    @Override
    public int getItemCount() {
        updateRows();
        return rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        return getMessage(position).type == 10 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new y0_2(context);
        // A pooled cell is removed from cellPool as it is taken, so the pool and the list never
        // hold the same cell.
        s2_2 cell = activity.cellPool.isEmpty() ? new s2_2(context) : (s2_2) activity.cellPool.remove(0);
        cell.delegate = this;
        return cell;
    }

    @Override
    public void onBindView(View view, int position) {
        // The view's class decides which bind runs, matching the choice made in getItemViewType.
        if (view instanceof y0_2) {
            ((y0_2) view).setMessageObject(getMessage(position));
        } else {
            ((s2_2) view).c5(getMessage(position), null, false, false);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The screen recomputes its selection state after every data change, including the delete
        // in ActionBarMenuClickListener.
        activity.refreshSelectionState();
    }

    @Override
    public void didPressUrl(s2_2 cell, CharacterStyle span, boolean longPress) {
        activity.handleTextClick(span, longPress, cell.getMessageObject(), cell);
    }

    @Override
    public void didPressSender(s2_2 cell, d31 user, u0_2 chat) {
        // A user wins when both a user and a chat are given; with neither, nothing happens.
        if (user != null) {
            activity.openUserProfile(user);
        } else if (chat != null) {
            activity.openChat(cell, chat, 0);
        }
    }

    @Override
    public void didPressReply(s2_2 cell, int replyId) {
        MessageObject message = cell.getMessageObject();
        // When the replied-to message is loaded, its dialog decides the side; otherwise the cell's
        // own dialog does. Side 0 means the screen's dialogId.
        long replyDialogId = message.replyMessageObject != null ? message.replyMessageObject.getDialogId() : message.getDialogId();
        activity.scrollToMessage(replyId, replyDialogId == activity.dialogId ? 0 : 1);
    }

    @Override
    public void didPressImage(s2_2 cell) {
        PhotoViewer.getInstance().openPhoto(cell.getMessageObject(), activity.photoViewerProvider);
    }
}
