// Stand-in for the app's SQLite wrapper, over android.database.sqlite.
package org.telegram.SQLite;

/**
 * Wraps a platform database; queryFinalized binds every argument as text, and a null one as
 * "null".
 */
public class SQLiteDatabase {
    public final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public SQLitePreparedStatement executeFast(String sql) {
        return new SQLitePreparedStatement(db, sql);
    }

    public SQLiteCursor queryFinalized(String sql, Object... args) {
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) params[i] = String.valueOf(args[i]);
        return new SQLiteCursor(db.rawQuery(sql, params));
    }
}
