// Stand-in for the app's account settings: the signed-in user's id is a setting in mainconfig.
package org.telegram.messenger;

import android.content.Context;

public class UserConfig {
    public static int selectedAccount = 0;
    private static final UserConfig instance = new UserConfig();

    public static UserConfig getInstance(int account) {
        // One instance for every account, unlike the app.
        return instance;
    }

    public long getClientUserId() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getLong("client_user_id", 1);
    }
}
