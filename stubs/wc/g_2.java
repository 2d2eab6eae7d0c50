// Stand-in for the app's link opener: the URL goes to an ACTION_VIEW intent.
package wc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class g_2 {
    public static void A(Activity activity, String url, boolean allowCustom, boolean tryTelegraph) {
        if (activity != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
