// Stand-in for the app's media data: installed sticker sets, drafts and reply lookups, in memory.
package org.telegram.messenger;

import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.e3_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Sticker sets match by boxed id or by name in one set, drafts map a dialog id to its text, and
 * reply lookups search the list first, then MessagesController's held messages.
 */
public class MediaDataController {
    private static MediaDataController instance;
    private final Object context = ApplicationLoader.applicationContext;
    public final HashSet<Object> installedStickerSets = new HashSet<>();
    public final HashMap<Long, CharSequence> drafts = new HashMap<>();

    /** One account: the instance lives as long as the application context. */
    public static synchronized MediaDataController getInstance(int account) {
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new MediaDataController();
        }
        return instance;
    }

    public boolean isStickerPackInstalled(long id) {
        return installedStickerSets.contains(id);
    }

    public boolean isStickerPackInstalled(String name) {
        return installedStickerSets.contains(name);
    }

    /**
     * Always empty here, whereas the app's version parses entities out of the text.
     */
    public ArrayList<e3_2> getEntities(CharSequence[] message, boolean allowStrike) {
        return new ArrayList<>();
    }

    /**
     * The thread, entities, reply and webpage arguments are ignored here; only the text is kept.
     */
    public void saveDraft(long dialogId, int threadId, CharSequence message, ArrayList<e3_2> entities, Object replyToMessage, boolean noWebpage) {
        if (message == null || message.length() == 0) {
            drafts.remove(dialogId);
        } else {
            drafts.put(dialogId, message);
        }
    }

    /**
     * Fixed null here, unlike the app, which returns the last query.
     */
    public String getLastSearchQuery() {
        return null;
    }

    /** Fills each message's replyMessageObject from the list and the messages held for the dialog. */
    public void loadReplyMessagesForMessages(ArrayList<MessageObject> messages, long dialogId, boolean scheduled, int threadId, Runnable callback) {
        boolean found = false;
        ArrayList<c3_2> held = MessagesController.getInstance(UserConfig.selectedAccount).dialogMessages.get(dialogId);
        for (MessageObject message : messages) {
            int replyId = message.messageOwner.replyToId;
            if (replyId == 0 || message.replyMessageObject != null) continue;
            for (MessageObject other : messages) {
                if (other.getId() == replyId) message.replyMessageObject = other;
            }
            if (message.replyMessageObject == null && held != null) {
                for (c3_2 owner : held) {
                    if (owner.a == replyId) message.replyMessageObject = new MessageObject(UserConfig.selectedAccount, owner, false, false);
                }
            }
            found |= message.replyMessageObject != null;
        }
        if (found) {
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.replyMessagesDidLoad, dialogId));
        }
        if (callback != null) callback.run();
    }
}
