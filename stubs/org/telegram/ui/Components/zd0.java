// Stand-in for the app's embedded video player: a plain dialog titled with the page, which keeps
// the embed address and the second to start at.
package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.l3_2;
import org.telegram.ui.PhotoViewer;

public class zd0 extends Dialog {
    public final String embedUrl;
    public final int seekTime;

    private zd0(Context context, String title, String embedUrl, int seekTime) {
        super(context);
        setTitle(title);
        this.embedUrl = embedUrl;
        this.seekTime = seekTime;
    }

    public static void H0(l3_2 fragment, MessageObject message, PhotoViewer.m2_2 photoViewerProvider, String embedUrl, String siteName, String url, String title, int width, int height, int seekTime, boolean stream) {
        if (fragment.p1() == null) return;
        fragment.N2(new zd0(fragment.p1(), title != null ? title : url, embedUrl, seekTime));
    }
}
