// Stand-in for the app's shared settings; chat blur is off.
package org.telegram.messenger;

public class SharedConfig {
    public static boolean chatBlurEnabled() {
        // Always false here; in the app this depends on settings and device.
        return false;
    }
}
