// Stand-in for the app's notifications: it only keeps the opened dialog.
package org.telegram.messenger;

public class NotificationsController {
    private static final NotificationsController instance = new NotificationsController();
    public long openedDialogId;

    public static NotificationsController getInstance(int account) {
        return instance;
    }

    public void setOpenedDialogId(long dialogId, int topicId) {
        // topicId is ignored, unlike the app, which keeps it.
        openedDialogId = dialogId;
    }
}
