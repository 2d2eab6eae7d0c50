// Stand-in for the app's contacts: the account's contacts, in memory.
package org.telegram.messenger;

import org.telegram.tgnet.d31;

import java.util.concurrent.ConcurrentHashMap;

public class ContactsController {
    private static ContactsController instance;
    private final Object context = ApplicationLoader.applicationContext;
    public final ConcurrentHashMap<Long, d31> contactsDict = new ConcurrentHashMap<>();

    /** One account: the instance lives as long as the application context. */
    public static synchronized ContactsController getInstance(int account) {
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new ContactsController();
        }
        return instance;
    }

    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        return first.isEmpty() ? last : last.isEmpty() ? first : first + " " + last;
    }
}
