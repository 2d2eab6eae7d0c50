// Stand-in for the app's theme: a small fixed palette, and plain shapes for its drawables.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.telegram.ui.Components.px1;

import java.util.HashMap;

public class k7_2 {
    /** A message bubble; o() gives its shadow drawables. */
    public static class BubbleDrawable extends ColorDrawable {
        public BubbleDrawable(int color) {
            super(color);
        }

        public Drawable[] o() {
            return new Drawable[]{new ColorDrawable(0x33000000)};
        }
    }

    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put("actionBarDefault", 0xff527da3);
        colors.put("actionBarActionModeDefault", 0xffffffff);
        colors.put("actionBarActionModeDefaultIcon", 0xff676a6f);
        colors.put("chat_wallpaper", 0xffdbe4ea);
        colors.put("chat_serviceBackground", 0x66556677);
        colors.put("chat_serviceText", 0xffffffff);
        colors.put("chat_topPanelTitle", 0xff3a8ccf);
        colors.put("chat_topPanelMessage", 0xff999999);
        colors.put("chat_replyPanelLine", 0xffe8e8e8);
        colors.put("chat_replyPanelClose", 0xff8e959b);
        colors.put("chat_replyPanelName", 0xff3a8ccf);
        colors.put("chats_name", 0xff222222);
        colors.put("chat_secretChatStatusText", 0xff3a8ccf);
        colors.put("chat_selectedBackground", 0x280a90f0);
        colors.put("chat_inBubble", 0xffffffff);
        colors.put("chat_messageTextIn", 0xff000000);
    }

    /**
     * Every one of these stays null in this stub, because J0 does nothing. The app's theme fills
     * its chat drawables when it creates its chat resources.
     */
    public static Drawable Q2, S2, U2, W2, a3, b3, c3, d3, e3, f3, h3, i3, j3, k3, l3, m3, o3, p3, q3, r3, s3, t3, u3, v3, w3, x3, y3, z3, A3, B3, C3, D3, E3, F3, G3, H3, I3, J3, K3, L3, T3, V3, W3, X3, Y3, b4, c4, d4, o4, p4, q4;
    public static BubbleDrawable P2 = new BubbleDrawable(0xffffffff);
    public static BubbleDrawable T2 = new BubbleDrawable(0xffffffff);
    public static BubbleDrawable R2 = new BubbleDrawable(0xffffffff);
    public static BubbleDrawable V2 = new BubbleDrawable(0xffffffff);
    public static Drawable[] s0 = new Drawable[2];
    public static Drawable[] g4 = new Drawable[2];
    public static Drawable[] h4 = new Drawable[2];
    public static Drawable[] i4 = new Drawable[2];
    public static Drawable[] j4 = new Drawable[2];
    public static Drawable[] u4 = new Drawable[2];
    public static Drawable[] v4 = new Drawable[2];
    /**
     * These paints keep their defaults here, with no colour or text size set. The app's theme sets
     * up its chat paints together with its chat resources.
     */
    public static Paint c2 = new Paint();
    public static Paint O1 = new Paint();
    public static Paint r2 = new Paint();
    public static Paint s2 = new Paint();
    public static Paint H1 = new Paint();
    public static Paint y2 = new Paint();
    public static Paint I1 = new Paint();
    public static Paint K1 = new Paint();

    /** The colour of a theme key; black for keys this palette lacks. */
    public static int E1(String key) {
        Integer color = colors.get(key);
        return color != null ? color : Color.BLACK;
    }

    /** Makes the chat resources; the plain ones here need nothing. */
    public static void J0(Context context, boolean fontsOnly) {
    }

    /** The rounded service background behind a label. */
    public static Drawable k1(int radius, View view, px1 container) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(E1("chat_serviceBackground"));
        background.setCornerRadius(radius);
        return background;
    }

    /** The chat wallpaper. */
    public static Drawable B1() {
        return new ColorDrawable(E1("chat_wallpaper"));
    }

    /** Whether the wallpaper moves with the device. */
    public static boolean Q2() {
        return false;
    }
}
