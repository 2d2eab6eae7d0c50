// Stand-in for the app's query cursor, over android.database.Cursor.
package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

public class SQLiteCursor {
    private final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean next() {
        return cursor.moveToNext();
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    /** The blob of the column, or null when it holds none. */
    public NativeByteBuffer byteBufferValue(int column) {
        byte[] blob = cursor.isNull(column) ? null : cursor.getBlob(column);
        return blob == null ? null : new NativeByteBuffer(blob);
    }

    public void dispose() {
        cursor.close();
    }
}
