/*
 * Stores search-history strings in a local SQLite table and reads them back. Every public method
 * reaches the database through the one private helper, which creates the records table on first
 * use. queryData returns matches newest first by the autoincrement id, and hasData checks for an
 * exact match. insertData never skips duplicates, so a caller that wants unique entries must check
 * hasData before inserting.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 搜索历史记录数据库操作
 */
public class DbDao {

    /**
     * Table name shared by the queries here and by the create statement in the helper.
     */
    private static final String TABLE = "records";

    private final RecordSQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    /**
     * 模糊查询，空字符串查询全部，最新的在前
     */
    public List<String> queryData(String filter) {
        List<String> data = new ArrayList<>();
        // The filter is wrapped in % wildcards and bound as an argument. An empty filter becomes
        // %% and matches every row. Ordering by id desc puts the latest insert first.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select name from " + TABLE + " where name like ? order by id desc",
                new String[]{"%" + filter + "%"});
        while (cursor.moveToNext()) {
            data.add(cursor.getString(0));
        }
        cursor.close();
        return data;
    }

    public boolean hasData(String text) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id from " + TABLE + " where name = ?", new String[]{text});
        // True when at least one row has exactly this name. Several duplicates still give a single
        // true.
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void insertData(String text) {
        ContentValues values = new ContentValues();
        values.put("name", text);
        // Only name is set. The id comes from autoincrement, so each later insert sorts ahead of
        // older ones in queryData.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(String text) {
        // Removes every row whose name equals text, so all duplicates go at once.
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{text});
    }

    public void deleteData() {
        // A null where clause deletes all rows of the table.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

        RecordSQLiteOpenHelper(Context context) {
            // Database file name and schema version 1. onUpgrade is called only when this number
            // is raised above the stored one.
            super(context, "search_record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + "(id integer primary key autoincrement, name varchar(200))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
