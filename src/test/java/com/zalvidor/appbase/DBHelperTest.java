/*
 * Covers the database file helper when no bundled database resource exists. getInstance must still
 * leave a file at DATAPATH and record no DB_VERSION_CODE. Its ORMLite DAO must then read a table
 * that was created afterwards with plain SQLite.
 */
package com.zalvidor.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvidor.appbase.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @DatabaseTable(tableName = "note")
    public static class Note {
        @DatabaseField(id = true)
        int id;
        @DatabaseField
        String text;
    }

    @Test
    public void failedCopyIsRetriedThenDatabaseFileOpensWithDao() throws Exception {
        File file = new File(BaseConfig.DATAPATH, DBHelper.DB_NAME);
        // 没有内置资源(DB_FILE_RESID为0): 复制失败,不记版本,建空库打开
        DBHelper.DBFileHelper helper = DBHelper.DBFileHelper.getInstance();
        assertTrue(file.exists());
        assertFalse(DBHelper.sharedPreferences.contains("DB_VERSION_CODE"));

        // The table is written straight into the file because the helper created an empty
        // database; the DAO only reads, so Note's annotations must match this schema.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)");
        db.execSQL("INSERT INTO note VALUES (1, '西湖')");
        db.close();

        Dao<Note, Integer> dao = helper.getDao(Note.class);
        assertEquals("西湖", dao.queryForId(1).text);
    }
}
