// Stand-in for the app's photo viewer: opening asks the provider where the photo stands on screen
// and keeps that place; nothing is drawn.
package org.telegram.ui;

import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.VideoEditedInfo;
import org.telegram.tgnet.u1_2;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoViewer {
    /** The screen that shows the photo tells the viewer about it. */
    public interface m2_2 {
        n2_2 v(MessageObject messageObject, u1_2 fileLocation, int index, boolean needPreview);

        ImageReceiver.BitmapHolder w(MessageObject messageObject, u1_2 fileLocation, int index);

        void V(MessageObject messageObject, u1_2 fileLocation, int index);

        CharSequence U(int index);

        int m0(int index);

        void u0(int index);

        boolean z0(int index);

        void T(int index);

        CharSequence D0(int index);

        int C(int index, VideoEditedInfo videoEditedInfo);

        void D(int index, VideoEditedInfo videoEditedInfo, boolean notify, int scheduleDate, boolean forceDocument);

        void z(int index, VideoEditedInfo videoEditedInfo);

        MessageObject p0();

        ArrayList s();

        HashMap K();

        int k0(Object object);
    }

    /** Where a photo stands: a its image, b and c its window position, d its list, e its bitmap, h its corner radii. */
    public static class n2_2 {
        public ImageReceiver a;
        public int b, c;
        public View d;
        public ImageReceiver.BitmapHolder e;
        public int[] h;
    }

    private static final PhotoViewer instance = new PhotoViewer();
    public MessageObject currentMessage;
    public n2_2 currentPlace;

    public static PhotoViewer getInstance() {
        return instance;
    }

    /** Opens the message's photo; false when the provider does not show it. */
    public boolean openPhoto(MessageObject message, m2_2 provider) {
        n2_2 place = provider.v(message, null, 0, true);
        if (place == null) return false;
        currentMessage = message;
        currentPlace = place;
        return true;
    }
}
