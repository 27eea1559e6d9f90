// Replaces the Basic-to-Java tool's runtime class SQL (with CursorWrapper): an Android
// SQLiteDatabase opened from a file.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    /** Opens dir/file; a database this SQL had open before is closed. */
    public void Initialize(String dir, String file, boolean createIfNecessary) {
        if (IsInitialized())
            getObject().close();
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE)));
    }

    public Cursor ExecQuery(String query) {
        return getObject().rawQuery(query, null);
    }

    /** A query whose ? placeholders take the given values in order. */
    public Cursor ExecQuery2(String query, String[] args) {
        return getObject().rawQuery(query, args);
    }

    /** Runs a statement whose ? placeholders take the list's values in order. */
    public void ExecNonQuery2(String statement, List args) {
        getObject().execSQL(statement, args.getObject().toArray());
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void Close() {
            getObject().close();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        /** A NULL value (e.g. MAX over no rows) gives 0. */
        public int GetInt2(int index) {
            return getObject().getInt(index);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public byte[] GetBlob(String column) {
            return getObject().getBlob(getObject().getColumnIndexOrThrow(column));
        }
    }
}
