// Stand-in for the app's message storage: a SQLite file in the app's files folder that holds the
// download queue, and the storage queue that works on it.
package org.telegram.messenger;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.c3_2;

import java.io.File;

public class MessagesStorage {
    private static MessagesStorage instance;
    private final Context context = ApplicationLoader.applicationContext;
    private final DispatchQueue storageQueue = new DispatchQueue("storageQueue");
    private final SQLiteDatabase database;

    private MessagesStorage() {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), "messages.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS downloader_queue(mid INTEGER PRIMARY KEY, state INTEGER, date INTEGER, data BLOB)");
        database = new SQLiteDatabase(db);
    }

    /** One account: the instance lives as long as the application context. */
    public static synchronized MessagesStorage getInstance(int account) {
        // The account argument is ignored: one instance serves every account, unlike the app,
        // which keeps one per account.
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            if (instance != null) instance.database.db.close();
            instance = new MessagesStorage();
        }
        return instance;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Queues a message for the downloader, as the rest of the app does when a file is queued. */
    public void putDownloadQueueMessage(c3_2 message) {
        NativeByteBuffer data = new NativeByteBuffer(256);
        message.serializeToStream(data);
        SQLiteStatement state = database.db.compileStatement("REPLACE INTO downloader_queue VALUES(?, ?, ?, ?)");
        state.bindLong(1, message.a);
        state.bindLong(2, message.R);
        state.bindLong(3, message.d);
        state.bindBlob(4, data.toByteArray());
        state.executeInsert();
        state.close();
    }
}
