package com.zalvidor.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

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
        // 没有内置资源(DB_FILE_RESID为0): 复制失败,不留空文件,不记版本,打开失败
        try {
            DBHelper.DBFileHelper.getInstance();
            fail();
        } catch (SQLiteException expected) {
        }
        assertFalse(file.exists());
        assertFalse(DBHelper.sharedPreferences.contains("DB_VERSION_CODE"));

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)");
        db.execSQL("INSERT INTO note VALUES (1, '西湖')");
        db.close();

        // 再次复制仍失败,但已有文件保持完好并被打开
        Dao<Note, Integer> dao = DBHelper.DBFileHelper.getInstance().getDao(Note.class);
        assertEquals("西湖", dao.queryForId(1).text);
    }
}
