// Stand-in for the app's promo settings (ad services are not rebuilt): switches in mainconfig,
// on by default, and the ad unit's name.
package gb;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

public class y_2 {
    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    /** Whether the screen loads a promo. */
    public static boolean u() {
        return prefs().getBoolean("promo_load", true);
    }

    /** Whether closing the screen shows the loaded promo. */
    public static boolean t() {
        return prefs().getBoolean("promo_on_close", true);
    }

    /** The promo's ad unit. */
    public static String z() {
        return prefs().getString("promo_unit", "download-manager-close");
    }
}
