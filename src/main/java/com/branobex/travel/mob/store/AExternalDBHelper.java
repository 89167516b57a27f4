/*
 * SQLiteOpenHelper base for a database at an explicit file path, opened through an
 * ExternalDBContext that wraps the given context and with no cursor factory; subclasses still
 * implement onCreate and onUpgrade.
 */
package com.branobex.travel.mob.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <li>功能描述 : 帮助获取外部SQLiteOpenHelper</li><p>
 *
 **/
public abstract class AExternalDBHelper extends SQLiteOpenHelper {

    public final static String TAG = AExternalDBHelper.class.getSimpleName();

    /**
     * 帮助获取外部SQLiteOpenHelper
     */
    public
    AExternalDBHelper(Context context, String dbFilePath, int dbVersion) {
        super(new ExternalDBContext(context), dbFilePath, null, dbVersion);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Any call throws; callers must use getWritableDatabase().
        throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
    }

}
