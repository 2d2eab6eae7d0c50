// Stand-in for an ad SDK's full-screen promo (ad services are not rebuilt): a load with an ad unit
// succeeds on the UI thread, one without fails; showing reports it shown, then dismissed.
package t4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j4.e_2;

public class a_2 {
    private static final Handler ui = new Handler(Looper.getMainLooper());
    public final String adUnit;
    private c_2 callback;
    public boolean shown;

    private a_2(String adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * The request is ignored and no ad is fetched: any non-empty ad unit loads, while a real SDK
     * load can also fail when no ad is available.
     */
    public static void b(Context context, String adUnit, e_2 request, b_2 loadCallback) {
        ui.post(() -> {
            if (adUnit == null || adUnit.isEmpty()) {
                loadCallback.b("no ad unit");
            } else {
                loadCallback.a(new a_2(adUnit));
            }
        });
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        ui.post(() -> {
            if (callback == null) return;
            if (activity == null || shown) {
                callback.b("can't show");
                return;
            }
            shown = true;
            callback.c();
            callback.a();
        });
    }
}
