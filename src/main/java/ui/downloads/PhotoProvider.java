/*
 * Implements the photo viewer's callback interface by passing every call, with its arguments
 * unchanged, to the screen's method of the same name and returning that method's result. The
 * provider holds no state besides the screen, so every answer is computed there. Adding a method
 * to the interface means adding a matching method to the screen, or this class stops compiling.
 */
package ui.downloads;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.VideoEditedInfo;
import org.telegram.tgnet.u1_2;
import org.telegram.ui.PhotoViewer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands the photo viewer's questions to the screen, which knows where its cells stand.
 */
class PhotoProvider implements PhotoViewer.m2_2 {
    /**
     * Set once at construction; every call below goes to this instance.
     */
    private final DownloadManagerActivity activity;

    PhotoProvider(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public PhotoViewer.n2_2 v(MessageObject messageObject, u1_2 fileLocation, int index, boolean needPreview) {
        // Whatever the screen returns is handed back unchanged; this class adds no checks of its
        // own.
        return activity.v(messageObject, fileLocation, index, needPreview);
    }

    @Override
    public ImageReceiver.BitmapHolder w(MessageObject messageObject, u1_2 fileLocation, int index) {
        return activity.w(messageObject, fileLocation, index);
    }

    @Override
    public void V(MessageObject messageObject, u1_2 fileLocation, int index) {
        activity.V(messageObject, fileLocation, index);
    }

    @Override
    public CharSequence U(int index) {
        return activity.U(index);
    }

    @Override
    public int m0(int index) {
        return activity.m0(index);
    }

    @Override
    public void u0(int index) {
        activity.u0(index);
    }

    @Override
    public boolean z0(int index) {
        return activity.z0(index);
    }

    @Override
    public void T(int index) {
        activity.T(index);
    }

    @Override
    public CharSequence D0(int index) {
        return activity.D0(index);
    }

    @Override
    public int C(int index, VideoEditedInfo videoEditedInfo) {
        return activity.C(index, videoEditedInfo);
    }

    /**
     * All five arguments pass through in their original order.
     */
    @Override
    public void D(int index, VideoEditedInfo videoEditedInfo, boolean notify, int scheduleDate, boolean forceDocument) {
        activity.D(index, videoEditedInfo, notify, scheduleDate, forceDocument);
    }

    @Override
    public void z(int index, VideoEditedInfo videoEditedInfo) {
        activity.z(index, videoEditedInfo);
    }

    @Override
    public MessageObject p0() {
        return activity.p0();
    }

    @Override
    public ArrayList s() {
        // The raw list comes straight from the screen; no copy is made here, and neither is one
        // made for K below.
        return activity.s();
    }

    @Override
    public HashMap K() {
        return activity.K();
    }

    @Override
    public int k0(Object object) {
        // The object argument is not inspected here.
        return activity.k0(object);
    }
}
