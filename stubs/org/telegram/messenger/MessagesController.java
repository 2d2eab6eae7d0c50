// Stand-in for the app's messages controller: the account's users, chats, saved GIFs and the
// messages it knows of, in memory; loadMessages answers from the messages it holds.
package org.telegram.messenger;

import android.os.Bundle;

import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.i1_2;
import org.telegram.tgnet.u0_2;
import org.telegram.ui.ActionBar.l3_2;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.w30;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds users, chats and per-dialog message lists in memory, keyed by id and dialog id;
 * loadMessages, openChatOrProfileWith and checkCanOpenChat answer only from these.
 */
public class MessagesController {
    private static MessagesController instance;
    private final Object context = ApplicationLoader.applicationContext;
    private final ConcurrentHashMap<Long, d31> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, u0_2> chats = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, ArrayList<c3_2>> dialogMessages = new ConcurrentHashMap<>();
    public final ArrayList<i1_2> savedGifs = new ArrayList<>();
    public int webFileDatacenterId = 4;

    /** One account: the instance lives as long as the application context. */
    public static synchronized MessagesController getInstance(int account) {
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new MessagesController();
        }
        return instance;
    }

    public void putUser(d31 user) {
        users.put(user.a, user);
    }

    public void putChat(u0_2 chat) {
        chats.put(chat.a, chat);
    }

    public void putMessage(c3_2 message) {
        ArrayList<c3_2> list = dialogMessages.get(message.dialogId);
        if (list == null) dialogMessages.put(message.dialogId, list = new ArrayList<>());
        list.add(message);
    }

    public d31 getUser(Long id) {
        return id == null ? null : users.get(id);
    }

    public u0_2 getChat(Long id) {
        return id == null ? null : chats.get(id);
    }

    /** Opens the user's profile, or the chat. */
    public static void openChatOrProfileWith(d31 user, u0_2 chat, l3_2 fragment, int type, boolean closeLast) {
        Bundle args = new Bundle();
        if (user != null) {
            args.putLong("user_id", user.a);
            fragment.i2(new ProfileActivity(args));
        } else if (chat != null) {
            args.putLong("chat_id", chat.a);
            fragment.i2(new w30(args));
        }
    }

    public void saveGif(Object parentObject, i1_2 document) {
        if (document != null && !savedGifs.contains(document)) savedGifs.add(0, document);
    }

    /**
     * Empty here: nothing is marked read, unlike the app, which updates read state and tells the
     * server.
     */
    public void markDialogAsRead(long dialogId, int maxPositiveId, int maxNegativeId, int maxDate, boolean popup, int threadId, int countDiff, boolean readNow, int scheduledCount) {
    }

    /** A chat opens when it is known to this account. */
    public boolean checkCanOpenChat(Bundle bundle, l3_2 fragment, MessageObject originalMessage) {
        return bundle == null || !bundle.containsKey("chat_id") || getChat(bundle.getLong("chat_id")) != null;
    }

    /**
     * Empty here as well; no typing state is kept.
     */
    public void cancelTyping(int action, long dialogId, int threadMsgId) {
    }

    /**
     * Answers messagesDidLoad with at most count messages held for the dialog, those nearest
     * maxId, classGuid at index 10.
     */
    public void loadMessages(long dialogId, long mergeDialogId, boolean loadInfo, int count, int maxId, int offsetDate, boolean fromCache, int midDate, int classGuid, int loadType, int lastMessageId, int firstMessageId, int unreadCount, int lastDate, int loadIndex, boolean isTopic) {
        ArrayList<MessageObject> objects = new ArrayList<>();
        ArrayList<c3_2> held = new ArrayList<>(dialogMessages.getOrDefault(dialogId, new ArrayList<>()));
        held.sort((x, y) -> Integer.compare(Math.abs(x.a - maxId), Math.abs(y.a - maxId)));
        for (c3_2 message : held.subList(0, Math.min(count, held.size()))) {
            objects.add(new MessageObject(UserConfig.selectedAccount, message, true, true));
        }
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.messagesDidLoad, dialogId, objects.size(), objects, fromCache, 0, 0, 0, 0, 0, true, classGuid, loadIndex));
    }
}
