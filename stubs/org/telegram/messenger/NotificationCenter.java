// Stand-in for the app's notification center: observers per id, posts delivered at once, except
// that while an animation token is held, posts whose id it does not allow wait until it ends.
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {
    private static int totalEvents = 1;
    public static int messagesDidLoad = totalEvents++;
    public static int closeChats = totalEvents++;
    public static int chatInfoDidLoad = totalEvents++;
    public static int dialogsNeedReload = totalEvents++;
    public static int botKeyboardDidLoad = totalEvents++;
    public static int removeAllMessagesFromDialog = totalEvents++;
    public static int fileNewChunkAvailable = totalEvents++;
    public static int didCreatedNewDeleteTask = totalEvents++;
    public static int updateMessageMedia = totalEvents++;
    public static int didUpdateMessagesViews = totalEvents++;
    public static int chatInfoCantLoad = totalEvents++;
    public static int needSetDayNightTheme = totalEvents++;
    public static int messagesDeleted = totalEvents++;
    public static int openedChatChanged = totalEvents++;
    public static int emojiLoaded = totalEvents++;
    public static int replaceMessagesObjects = totalEvents++;
    public static int replyMessagesDidLoad = totalEvents++;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static NotificationCenter instance, globalInstance;
    private final Object context = ApplicationLoader.applicationContext;
    private final int account;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final HashMap<Integer, int[]> heldTokens = new HashMap<>();
    private final ArrayList<Object[]> delayedPosts = new ArrayList<>();
    private int lastToken;

    private NotificationCenter(int account) {
        this.account = account;
    }

    /** One account: the instance lives as long as the application context. */
    public static synchronized NotificationCenter getInstance(int account) {
        // Any account gets the one cached instance, even one made for another account, unlike the
        // app, which keeps one per account; the account field stays that of the first caller.
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new NotificationCenter(account);
        }
        return instance;
    }

    public static synchronized NotificationCenter getGlobalInstance() {
        if (globalInstance == null || globalInstance.context != ApplicationLoader.applicationContext) {
            globalInstance = new NotificationCenter(-1);
        }
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) observers.put(id, list = new ArrayList<>());
        if (!list.contains(observer)) list.add(observer);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) list.remove(observer);
    }

    public boolean hasObservers(int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        return list != null && !list.isEmpty();
    }

    public void postNotificationName(int id, Object... args) {
        for (int[] allowed : heldTokens.values()) {
            boolean allow = false;
            for (int a : allowed) allow |= a == id;
            if (!allow) {
                delayedPosts.add(new Object[]{id, args});
                return;
            }
        }
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) return;
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.didReceivedNotification(id, account, args);
        }
    }

    /** Ends the animation of oldToken, starts a new one that lets only allowedIds through. */
    public int setAnimationInProgress(int oldToken, int[] allowedIds) {
        onAnimationFinish(oldToken);
        heldTokens.put(++lastToken, allowedIds == null ? new int[0] : allowedIds);
        return lastToken;
    }

    public void onAnimationFinish(int token) {
        if (heldTokens.remove(token) == null || !heldTokens.isEmpty()) return;
        ArrayList<Object[]> posts = new ArrayList<>(delayedPosts);
        delayedPosts.clear();
        for (Object[] post : posts) {
            postNotificationName((Integer) post[0], (Object[]) post[1]);
        }
    }
}
