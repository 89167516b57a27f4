/*
 * Base for database wrappers whose file lives in a directory and under a name that a subclass
 * supplies. The constructor creates the directory if needed, asks the subclass for an open helper
 * built on the full file path, and opens one writable connection kept in mDB. Subclasses implement
 * the three abstract hooks; close releases the helper and drops mDB.
 */
package com.branobex.travel.mob.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.ActionException;

import java.io.File;

/**
 * 数据库的包装类，统一管理数据库的操作
 */
public abstract class AExternalDAO {

    public static final String TAG = AExternalDAO.class.getSimpleName();

    protected AMApplication imContext;
    protected SQLiteOpenHelper mSQLiteOpenHelper;
    protected SQLiteDatabase mDB;

    /**
     * 初始化数据库包装类
     */
    public AExternalDAO(AMApplication context) throws ActionException {
        imContext = context;
        // The abstract hooks run inside this superclass constructor, so subclass field
        // initializers have not yet run when they are called.
        String dbDir = getDatabaseDir(context);
        File dbDirFile = new File(dbDir);
        if(!dbDirFile.exists()) {
            dbDirFile.mkdirs();
            // mkdirs can fail without throwing, so existence is checked again; ActionException
            // code 2 is thrown if the directory is still missing.
            if(!dbDirFile.exists()) {
                throw new ActionException(2, "db dir not exist: " + dbDirFile);
            }
        }

        String dbName = getDatabaseName();
        File dbFile = new File(dbDir + File.separator + dbName);
        SQLiteOpenHelper sqLiteOpenHelper = initSQLiteOpenHelper(context, dbFile.getAbsolutePath());
        mSQLiteOpenHelper = sqLiteOpenHelper;
        mDB = sqLiteOpenHelper.getWritableDatabase();
    }

    protected abstract String getDatabaseDir(AMApplication context);

    protected abstract SQLiteOpenHelper initSQLiteOpenHelper(AMApplication context, String dbFilePath);

    protected abstract String getDatabaseName();

    /**
     * 关闭数据库连接。
     */
    public void close() {
        // Exceptions from closing are printed, not thrown; mDB is cleared only when the helper
        // closes without error.
        try {
            mSQLiteOpenHelper.close();
            mDB = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
