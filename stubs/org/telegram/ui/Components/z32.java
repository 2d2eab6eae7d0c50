// Stand-in for the app's sticker-set sheet: a plain dialog titled with the set's name.
package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.tgnet.s2_2;
import org.telegram.ui.ActionBar.l3_2;

public class z32 extends Dialog {
    public final s2_2 stickerSet;

    public z32(Activity activity, l3_2 parent, s2_2 set, Object files, Object delegate) {
        super(activity);
        stickerSet = set;
        setTitle(set.c != null ? set.c : String.valueOf(set.a));
    }
}
