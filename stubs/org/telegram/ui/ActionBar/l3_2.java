// Stand-in for the app's fragment base class: the screen's action bar s, its view q, the layout r
// that hosts it, its class guid w, and the account services it reaches.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;

import java.util.ArrayList;

public abstract class l3_2 {
    private static int lastClassGuid;
    public ActionBar s;
    public View q;
    public ActionBarLayout r;
    public int w = ++lastClassGuid;
    public boolean y;
    protected int currentAccount = UserConfig.selectedAccount;
    public Dialog visibleDialog;

    public abstract View L0(Context context);

    public boolean U1() {
        return true;
    }

    public void V1() {
    }

    public void X1() {
    }

    public void b2() {
    }

    public void f2(boolean isOpen, boolean backward) {
    }

    public void d2(boolean isOpen, boolean backward) {
    }

    /** Back pressed: true lets the host close the fragment. */
    public boolean N1() {
        return true;
    }

    public void a2(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void M1(int requestCode, int resultCode, Intent data) {
    }

    public void t2(Bundle args) {
    }

    public ArrayList u1() {
        return new ArrayList<>();
    }

    public boolean L1() {
        return false;
    }

    /** Whether a dialog is dismissed when the fragment pauses. */
    public boolean N0(Dialog dialog) {
        return true;
    }

    public Activity p1() {
        return r != null ? r.activity : null;
    }

    public Dialog N2(Dialog dialog) {
        // A dialog already held in visibleDialog is not dismissed first, and the field still holds
        // the dialog after it closes. The app's fragment dismisses the earlier dialog and clears
        // the field when a dialog is dismissed.
        if (dialog == null || p1() == null) return null;
        dialog.show();
        visibleDialog = dialog;
        return dialog;
    }

    public boolean i2(l3_2 fragment) {
        return r != null && r.presentFragment(fragment);
    }

    public void P0() {
        if (r != null) r.closeFragment(this);
    }

    public NotificationCenter m1() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public MessagesController j1() {
        return MessagesController.getInstance(currentAccount);
    }

    public MediaDataController i1() {
        return MediaDataController.getInstance(currentAccount);
    }

    public FileLoader b1() {
        return FileLoader.getInstance(currentAccount);
    }

    public MediaController h1() {
        return MediaController.getInstance();
    }

    public UserConfig x1() {
        return UserConfig.getInstance(currentAccount);
    }

    public NotificationsController n1() {
        return NotificationsController.getInstance(currentAccount);
    }

    public ConnectionsManager V0() {
        return ConnectionsManager.getInstance(currentAccount);
    }
}
