// Stand-in for the app's native byte buffer: a little-endian buffer over java.nio.
package org.telegram.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class NativeByteBuffer {
    public ByteBuffer buffer;

    public NativeByteBuffer(int size) {
        this(new byte[size]);
    }

    public NativeByteBuffer(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void writeInt32(int x) {
        grow(4);
        buffer.putInt(x);
    }

    public void writeInt64(long x) {
        grow(8);
        buffer.putLong(x);
    }

    /** A string is its byte length (-1 for null) and its UTF-8 bytes. */
    public void writeString(String s) {
        // An int32 length without padding, unlike the app's buffer, which uses the protocol's
        // short length and four-byte padding.
        if (s == null) {
            writeInt32(-1);
            return;
        }
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt32(b.length);
        grow(b.length);
        buffer.put(b);
    }

    public int readInt32(boolean exception) {
        // The exception flag is unused; too few bytes throw BufferUnderflowException either way.
        return buffer.getInt();
    }

    public long readInt64(boolean exception) {
        return buffer.getLong();
    }

    public String readString(boolean exception) {
        int len = readInt32(exception);
        if (len < 0) return null;
        byte[] b = new byte[len];
        buffer.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }

    public void reuse() {
        buffer.clear();
    }

    private void grow(int n) {
        if (buffer.remaining() >= n) return;
        ByteBuffer bigger = ByteBuffer.allocate((buffer.capacity() + n) * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        bigger.put(buffer);
        buffer = bigger;
    }
}
