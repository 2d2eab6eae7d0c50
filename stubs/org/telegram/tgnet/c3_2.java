/*
 * Stand-in: a message, and the deserializer of its stored form.
 *
 * Stored layout (little endian; a string is an int32 byte length, -1 for null, then UTF-8):
 *   int32 CONSTRUCTOR
 *   int32 a (id), int32 d (date), int32 flags, int64 fromId, int64 dialogId, int32 replyToId,
 *   int32 r (views), string f (text)
 *   int32 entity count, then per entity: int32 type, int32 offset, int32 length, string url
 *   int32 media kind: 0 none, 1 document, 2 photo, 3 web page, 4 contact; then
 *     document: int64 id, string mime_type, string file_name, int64 size, int32 duration,
 *               int32 attributes, int64 sticker set id, string sticker set short name
 *     photo:    int32 size count, then per size: int64 volume, int32 local id, int32 w, int32 h
 *     web page: string c, g, h, k; int32 m, n; int32 1 + document or 0; int32 1 + photo or 0
 *     contact:  int64 user_id, string phone_number
 */
package org.telegram.tgnet;

import java.util.ArrayList;

public class c3_2 extends d0_2 {
    public static final int CONSTRUCTOR = 0x0c3d0001;
    public static final int FLAG_OUT = 1, FLAG_UNREAD = 2, FLAG_SENDING = 4, FLAG_SEND_ERROR = 8, FLAG_SECRET = 16;

    public int a, R, d, r, T;
    public String f, N;
    public h3_2 i;
    public MessageFwdHeader B;
    public d0_2 e;
    public int flags, replyToId;
    public long fromId, dialogId;
    public ArrayList<e3_2> entities = new ArrayList<>();

    public static c3_2 a(NativeByteBuffer data, int constructor, boolean exception) {
        if (constructor != CONSTRUCTOR) {
            if (exception) throw new RuntimeException("can't parse magic " + Integer.toHexString(constructor));
            return null;
        }
        c3_2 m = new c3_2();
        m.a = data.readInt32(exception);
        m.d = data.readInt32(exception);
        m.flags = data.readInt32(exception);
        m.fromId = data.readInt64(exception);
        m.dialogId = data.readInt64(exception);
        m.replyToId = data.readInt32(exception);
        m.r = data.readInt32(exception);
        m.f = data.readString(exception);
        for (int n = data.readInt32(exception); n > 0; n--) {
            e3_2 entity = new e3_2();
            entity.type = data.readInt32(exception);
            entity.offset = data.readInt32(exception);
            entity.length = data.readInt32(exception);
            entity.url = data.readString(exception);
            m.entities.add(entity);
        }
        int kind = data.readInt32(exception);
        if (kind == 1) {
            m.i = new h3_2();
            m.i.document = readDocument(data);
        } else if (kind == 2) {
            m.i = new j50();
            m.i.photo = readPhoto(data);
        } else if (kind == 3) {
            n31 page = new n31();
            page.c = data.readString(false);
            page.g = data.readString(false);
            page.h = data.readString(false);
            page.k = data.readString(false);
            page.m = data.readInt32(false);
            page.n = data.readInt32(false);
            page.q = data.readInt32(false) == 1 ? readDocument(data) : null;
            page.j = data.readInt32(false) == 1 ? readPhoto(data) : null;
            m.i = new u50();
            m.i.webpage = page;
        } else if (kind == 4) {
            m.i = new h3_2();
            m.i.user_id = data.readInt64(false);
            m.i.phone_number = data.readString(false);
        }
        return m;
    }

    private static i1_2 readDocument(NativeByteBuffer data) {
        i1_2 doc = new i1_2();
        doc.id = data.readInt64(false);
        doc.mime_type = data.readString(false);
        doc.file_name = data.readString(false);
        doc.size = data.readInt64(false);
        doc.duration = data.readInt32(false);
        doc.attributes = data.readInt32(false);
        long setId = data.readInt64(false);
        String setName = data.readString(false);
        if (doc.has(i1_2.ATTR_STICKER)) {
            // A set with no id is named by its short name.
            doc.stickerset = setId == 0 && setName != null ? new cz() : new s2_2();
            doc.stickerset.a = setId;
            doc.stickerset.c = setName;
        }
        return doc;
    }

    private static Photo readPhoto(NativeByteBuffer data) {
        Photo photo = new Photo();
        for (int n = data.readInt32(false); n > 0; n--) {
            c4_2 size = new c4_2();
            size.b.b = data.readInt64(false);
            size.b.c = data.readInt32(false);
            size.w = data.readInt32(false);
            size.h = data.readInt32(false);
            photo.g.add(size);
        }
        return photo;
    }

    /**
     * R, T, N, B and e are not written, so a copy read back by a() has them at 0 or null, unlike
     * the app's message class, which stores its whole state.
     */
    public void serializeToStream(NativeByteBuffer out) {
        out.writeInt32(CONSTRUCTOR);
        out.writeInt32(a);
        out.writeInt32(d);
        out.writeInt32(flags);
        out.writeInt64(fromId);
        out.writeInt64(dialogId);
        out.writeInt32(replyToId);
        out.writeInt32(r);
        out.writeString(f);
        out.writeInt32(entities.size());
        for (e3_2 entity : entities) {
            out.writeInt32(entity.type);
            out.writeInt32(entity.offset);
            out.writeInt32(entity.length);
            out.writeString(entity.url);
        }
        if (i == null) {
            out.writeInt32(0);
        } else if (i.webpage != null) {
            out.writeInt32(3);
            n31 page = i.webpage;
            out.writeString(page.c);
            out.writeString(page.g);
            out.writeString(page.h);
            out.writeString(page.k);
            out.writeInt32(page.m);
            out.writeInt32(page.n);
            out.writeInt32(page.q != null ? 1 : 0);
            if (page.q != null) writeDocument(out, page.q);
            out.writeInt32(page.j != null ? 1 : 0);
            if (page.j != null) writePhoto(out, page.j);
        } else if (i.document != null) {
            out.writeInt32(1);
            writeDocument(out, i.document);
        } else if (i.photo != null) {
            out.writeInt32(2);
            writePhoto(out, i.photo);
        } else {
            out.writeInt32(4);
            out.writeInt64(i.user_id);
            out.writeString(i.phone_number);
        }
    }

    private static void writeDocument(NativeByteBuffer out, i1_2 doc) {
        out.writeInt64(doc.id);
        out.writeString(doc.mime_type);
        out.writeString(doc.file_name);
        out.writeInt64(doc.size);
        out.writeInt32(doc.duration);
        out.writeInt32(doc.attributes);
        out.writeInt64(doc.stickerset != null ? doc.stickerset.a : 0);
        out.writeString(doc.stickerset != null ? doc.stickerset.c : null);
    }

    private static void writePhoto(NativeByteBuffer out, Photo photo) {
        out.writeInt32(photo.g.size());
        for (c4_2 size : photo.g) {
            out.writeInt64(size.b.b);
            out.writeInt32(size.b.c);
            out.writeInt32(size.w);
            out.writeInt32(size.h);
        }
    }
}
