// Stand-in for the app's message wrapper: its type, text, spans and flags computed from the
// message it wraps.
package org.telegram.messenger;

import android.text.SpannableString;
import android.text.Spanned;

import org.telegram.tgnet.Peer;
import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.c4_2;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.e3_2;
import org.telegram.tgnet.i1_2;
import org.telegram.tgnet.oc_2;
import org.telegram.tgnet.s2_2;
import org.telegram.tgnet.u0_2;
import org.telegram.tgnet.u50;
import org.telegram.ui.Components.bc2;
import org.telegram.ui.Components.xb2;
import org.telegram.ui.Components.yb2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Wraps a message and derives at construction its type code, a year_month_day key from its unix
 * seconds (month zero-based), its text or caption with entity spans and its photo thumbs; flags
 * and attributes are read live from the message.
 */
public class MessageObject {
    public c3_2 messageOwner;
    public MessageObject replyMessageObject;
    public int type, contentType;
    public CharSequence caption, messageText;
    public String dateKey;
    public oc_2 currentEvent;
    public ArrayList<c4_2> photoThumbs = new ArrayList<>();
    public float audioProgress, forceSeekTo = -1;
    public boolean scheduled, attachPathExists, mediaExists;

    /**
     * The users, chats, generateLayout and checkMediaExists arguments are ignored here, while the
     * app's constructor uses them for names, layouts and media-existence flags.
     */
    public MessageObject(int accountNum, c3_2 message, HashMap<Long, d31> users, HashMap<Long, u0_2> chats, boolean generateLayout, boolean checkMediaExists) {
        messageOwner = message;
        type = computeType();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(message.d * 1000L);
        dateKey = day.get(Calendar.YEAR) + "_" + day.get(Calendar.MONTH) + "_" + day.get(Calendar.DAY_OF_MONTH);
        generateGameMessageText(null);
        generateThumbs(false);
    }

    public MessageObject(int accountNum, c3_2 message, boolean generateLayout, boolean checkMediaExists) {
        this(accountNum, message, null, null, generateLayout, checkMediaExists);
    }

    private int computeType() {
        if (isMediaEmpty()) return 0;
        if (messageOwner.i.photo != null) return 1;
        i1_2 doc = getDocument();
        if (doc == null) return 12;
        if (isVoice()) return 2;
        if (isSticker()) return 13;
        if (isRoundVideo()) return 5;
        if (isVideo()) return 3;
        if (isMusic()) return 14;
        if (isNewGifDocument(doc)) return 8;
        return 9;
    }

    /** The text with its entities as spans: code, a mention by user id, or a link. */
    private CharSequence buildText(String text) {
        if (text == null) return "";
        SpannableString s = new SpannableString(text);
        for (e3_2 entity : messageOwner.entities) {
            int start = Math.max(0, entity.offset), end = Math.min(text.length(), entity.offset + entity.length);
            if (start >= end) continue;
            String part = text.substring(start, end);
            Object span = entity.type == e3_2.CODE ? new xb2(part) : entity.type == e3_2.MENTION_NAME ? new bc2(entity.url) : new yb2(entity.url != null ? entity.url : part);
            s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * The game argument is ignored here; no game text is built.
     */
    public void generateGameMessageText(Object game) {
        boolean hasText = messageOwner.f != null && !messageOwner.f.isEmpty();
        if (isMediaEmpty()) {
            messageText = buildText(messageOwner.f);
            caption = null;
        } else {
            caption = hasText ? buildText(messageOwner.f) : null;
            messageText = type == 12 ? messageOwner.i.phone_number : caption != null ? caption : "";
        }
    }

    public void generateThumbs(boolean update) {
        photoThumbs = new ArrayList<>();
        if (messageOwner.i == null) return;
        if (messageOwner.i.photo != null) photoThumbs.addAll(messageOwner.i.photo.g);
        if (messageOwner.i.webpage != null && messageOwner.i.webpage.j != null) photoThumbs.addAll(messageOwner.i.webpage.j.g);
    }

    public int getId() {
        return messageOwner.a;
    }

    public long getDialogId() {
        return messageOwner.dialogId;
    }

    public long getFromChatId() {
        return messageOwner.fromId;
    }

    /**
     * Only two fixed heights here, unlike the app's version, which measures by type and text.
     */
    public int getApproximateHeight() {
        return AndroidUtilities.dp(type == 0 ? 48 : 72);
    }

    public int getDuration() {
        i1_2 doc = getDocument();
        return doc != null ? doc.duration : 0;
    }

    public i1_2 getDocument() {
        return messageOwner.i != null ? messageOwner.i.document : null;
    }

    public String getFileName() {
        if (getDocument() != null) return FileLoader.getAttachFileName(getDocument());
        c4_2 size = FileLoader.getClosestPhotoSizeWithSize(photoThumbs, AndroidUtilities.getPhotoSize());
        return size != null ? FileLoader.getAttachFileName(size) : "";
    }

    public s2_2 getInputStickerSet() {
        return isSticker() ? getDocument().stickerset : null;
    }

    private boolean has(int attribute) {
        return getDocument() != null && getDocument().has(attribute);
    }

    private boolean flag(int f) {
        return (messageOwner.flags & f) != 0;
    }

    public boolean isUnread() {
        return flag(c3_2.FLAG_UNREAD);
    }

    public void setIsRead() {
        messageOwner.flags &= ~c3_2.FLAG_UNREAD;
    }

    public boolean isOut() {
        return flag(c3_2.FLAG_OUT);
    }

    public boolean isSending() {
        return flag(c3_2.FLAG_SENDING);
    }

    public boolean isSendError() {
        return flag(c3_2.FLAG_SEND_ERROR);
    }

    public boolean isSecretMedia() {
        return flag(c3_2.FLAG_SECRET);
    }

    public boolean isMediaEmpty() {
        return messageOwner.i == null || messageOwner.i instanceof u50;
    }

    public boolean isYouTubeVideo() {
        return messageOwner.i instanceof u50 && messageOwner.i.webpage != null && messageOwner.i.webpage.g != null && "youtube".equalsIgnoreCase(messageOwner.i.webpage.h);
    }

    public boolean isVoice() {
        return has(i1_2.ATTR_VOICE);
    }

    public boolean isMusic() {
        return has(i1_2.ATTR_AUDIO) && !has(i1_2.ATTR_VOICE);
    }

    public boolean isVideo() {
        return has(i1_2.ATTR_VIDEO) && !has(i1_2.ATTR_ROUND) && !has(i1_2.ATTR_ANIMATED);
    }

    public boolean isRoundVideo() {
        return has(i1_2.ATTR_ROUND);
    }

    public boolean isSticker() {
        return has(i1_2.ATTR_STICKER);
    }

    public boolean isMask() {
        return has(i1_2.ATTR_MASK);
    }

    public static long getPeerId(Peer peer) {
        return peer.user_id != 0 ? peer.user_id : -peer.chat_id;
    }

    public static boolean isNewGifDocument(i1_2 document) {
        return document != null && "video/mp4".equals(document.mime_type) && document.has(i1_2.ATTR_ANIMATED);
    }
}
