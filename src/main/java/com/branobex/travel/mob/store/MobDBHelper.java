/*
 * Open helper for the app's internal database pdl.db at version 2, whose single table holds
 * candidate address rows: domain, address, check parameter, an integer nice value and a bound
 * host. A first open runs the table DDL in onCreate, while onUpgrade only logs and changes no
 * schema. Readable access always throws, and close logs a warning before closing.
 */
package com.branobex.travel.mob.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.branobex.travel.mob.MLog;

/**
 * <li>功能描述 : 应用内部数据库的SQLiteOpenHelper</li><p>
 *
 **/
public class MobDBHelper extends SQLiteOpenHelper {

    public final static String TAG = MobDBHelper.class.getSimpleName();

    public static final String DB_NAME = "pdl.db";

    /**
     * 数据库版本一定要递增，每增加一个数据库相关的修改，就改变版本号，并且实现onUpgrade方法
     */
    public static final int DB_VERSION = 2;

    public MobDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 新创建数据库
        MLog.d(false, TAG, "oncreate db: " + DB_NAME);
        db.execSQL(CREATE_ADDRESS_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 依次升级数据库
        switch (oldVersion) {
            // Cases are meant to fall through so that each later upgrade step runs in turn; from
            // version 1 nothing but the log runs today.
            case 1:
                // When no newer version is requested, break skips the log line.
                if (newVersion <= 1) {
                    break;
                }
                // 升级到2 在此处执行操作
            default:
                MLog.d(false, TAG, "onUpgrade oldVersion=" + oldVersion + ", newVersion="+newVersion);
        }
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
    }

    @Override
    public synchronized void close() {
        MLog.d(false, TAG, "！！！！！！你确信要怎么做吗？由于使用了单例的设计，数据连接在Application的onTerminate方法会执行关闭。");
        try {
            // Exceptions from closing are printed and swallowed, so this close never throws to its
            // caller.
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 候选地址信息表
     */
    private static final String CREATE_ADDRESS_INFO_TABLE = "CREATE TABLE " + TCandidateAddressInfo.TABLE_NAME +" ("
            + TCandidateAddressInfo._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TCandidateAddressInfo.DOMAIN + " TEXT, "
            + TCandidateAddressInfo.ADDRESS + " TEXT, "
            + TCandidateAddressInfo.CHECK_PARAM + " TEXT, "
            + TCandidateAddressInfo.NICE + " INTEGER, "
            + TCandidateAddressInfo.BIND_HOST + " TEXT)";

    /**
     * Column names for the candidate address table; _ID comes from BaseColumns and is the
     * autoincrement primary key in the DDL above.
     */
    public static class TCandidateAddressInfo implements BaseColumns {
        public static final String TABLE_NAME = "c_a_info";

        public static final String DOMAIN = "dm";
        public static final String ADDRESS = "a";
        public static final String CHECK_PARAM = "cp";
        public static final String NICE = "nice";
        public static final String BIND_HOST = "bh";
    }
}
