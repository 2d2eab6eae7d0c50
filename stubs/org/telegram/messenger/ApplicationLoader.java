// Stand-in for the app's Application class: it keeps the application context.
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }

    public static String getApplicationId() {
        return applicationContext.getPackageName();
    }
}
