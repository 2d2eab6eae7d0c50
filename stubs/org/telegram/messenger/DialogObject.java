// Stand-in: chats have negative dialog ids.
package org.telegram.messenger;

public class DialogObject {
    public static boolean isChatDialog(long dialogId) {
        return dialogId < 0;
    }
}
