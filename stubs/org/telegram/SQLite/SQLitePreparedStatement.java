// Stand-in for the app's prepared statement: stepThis runs it once.
package org.telegram.SQLite;

public class SQLitePreparedStatement {
    private final android.database.sqlite.SQLiteDatabase db;
    private final String sql;

    SQLitePreparedStatement(android.database.sqlite.SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public SQLitePreparedStatement stepThis() {
        db.execSQL(sql);
        return this;
    }

    public void dispose() {
    }
}
