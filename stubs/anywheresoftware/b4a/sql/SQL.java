// Stands in for the B4A SQL library: a thin layer over android.database.sqlite.SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class SQL {
    public SQLiteDatabase db;

    public void Initialize(String dir, String file, boolean create) {
        db = SQLiteDatabase.openDatabase(File.resolve(dir, file).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
    }

    public void ExecNonQuery(String sql) { db.execSQL(sql); }
    /** Binds each list item in order; a null item binds SQL NULL. */
    public void ExecNonQuery2(String sql, List args) {
        db.execSQL(sql, args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray());
    }
    public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }
    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }
    /** The first column of the first row as a String, or null when there is no row. */
    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public String GetString(String col) { return getObject().getString(getObject().getColumnIndexOrThrow(col)); }
        public int GetInt(String col) { return getObject().getInt(getObject().getColumnIndexOrThrow(col)); }
        public void Close() { getObject().close(); }
    }
}
