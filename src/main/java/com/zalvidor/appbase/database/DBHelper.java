/*
 * Provides an ORMLite connection source over an SQLite file kept under BaseConfig.DATAPATH and
 * named after the app. The static fields are read from BaseApplication when the class loads, so
 * the application object must already exist by then. When DBFileHelper is constructed, it makes
 * the directory and copies a raw resource over the file if the file is missing or the version
 * stored in preferences is below DB_VERSION. It then opens the file read-write and wraps it, and
 * getDao builds DAOs on that source. The outer SQLiteOpenHelper's create and upgrade callbacks do
 * nothing.
 */
package com.zalvidor.appbase.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.utils.FilesUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Evaluated once at class load; if getBaseAppContext returns null, the next line throws and
     * class initialization fails.
     */
    public static BaseApplication baseContext = BaseApplication.getBaseAppContext();
    public static SharedPreferences sharedPreferences = baseContext.getPublicPreference();

    public static final String DB_NAME = baseContext.getAppName();
    public static final String DB_FILE_NAME = (DB_NAME + ".db");
    public static final String DB_DIR = BaseConfig.DATAPATH;
    /**
     * Raising this above the value stored under DB_VERSION_CODE makes the next DBFileHelper
     * construction overwrite the file with the raw resource. For example, stored 1 and DB_VERSION
     * 2 triggers the copy, then 2 is stored so later starts skip it.
     */
    public static final int DB_VERSION = 1;
    public static final int DB_FILE_RESID =0;

    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 管理类-单例类模式
     */
    public static class DBFileHelper {

        private static DBFileHelper dbFileHelper;

        private AndroidConnectionSource connectionSource;

        public static DBFileHelper getInstance() {

            if (dbFileHelper == null) {
                dbFileHelper = new DBFileHelper();
            }

            return dbFileHelper;

        }

        public DBFileHelper() {

            File dir = new File(DB_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, DB_NAME);
            // A missing preference reads as 0, so a fresh install with DB_VERSION 1 copies. The
            // version is stored only after a successful copy, so a failed copy is tried again on
            // the next construction.
            if (!file.exists() || sharedPreferences.getInt("DB_VERSION_CODE", 0) < DB_VERSION) {
                try {
                    FilesUtils.writeFileFromRaw(file, DB_FILE_RESID);
                    sharedPreferences.edit().putInt("DB_VERSION_CODE", DB_VERSION).apply();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Creates an empty database if the file is still absent after a failed copy.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
            this.connectionSource = new AndroidConnectionSource(database);
        }

        /**
         * The DAO type D is taken from the caller's assignment target, and errors from
         * DaoManager.createDao reach the caller as SQLException.
         */
        public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
            D mDao = null;
            if (connectionSource != null) {
                mDao = DaoManager.createDao(connectionSource, clazz);
            }
            return mDao;
        }
    }

}
