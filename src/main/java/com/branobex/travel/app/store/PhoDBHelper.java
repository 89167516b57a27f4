/*
 * Opens the SQLite file travel_route.db at version 1 and creates a single route table the first
 * time the file is made. Column and table names come from the nested TTRAVEL_ROUTE constants,
 * which the CREATE statement uses to build the table. Read-only access is blocked:
 * getReadableDatabase always throws, so callers must use getWritableDatabase. close prints any
 * failure instead of passing it on.
 */
package com.branobex.travel.app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * APP DB操作
 * 
 */
public class PhoDBHelper extends SQLiteOpenHelper {

	public static final String TAG = "PhoDBHelper";
	
	// 下面是该类自用的
	public static final String DB_NAME = "travel_route.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when this rises; onUpgrade does nothing, so raising it
	 * leaves the existing tables as they are.
	 */
	public static final int DB_VERSION = 1;

	public PhoDBHelper(Context context) {
		super(context, DB_NAME, null,
				DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet.
		db.execSQL(CREATE_TRAVEL_ROUTE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		// Every getReadableDatabase call ends here with an UnsupportedOperationException, so all
		// reads must use getWritableDatabase.
		throw new UnsupportedOperationException(
				"！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
	}
	
	@Override
	public synchronized void close() {
		try {
			// Exceptions from closing are printed and not rethrown, so close never fails for the
			// caller.
			super.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  表名称及字段
	 * 
	 */
	public static class TTRAVEL_ROUTE implements BaseColumns{
		public static final String TABLE_NAME = "contact_user_info";
		/**
		 * Kept apart from BaseColumns._ID, the autoincrement primary key. This id column is a
		 * plain INTEGER with no unique constraint, so the same route id can appear in more than
		 * one row.
		 */
		public static final String ROUTE_ID = "id";
		public static final String ROUTE_NAME = "route_name";
		public static final String FIRST_TIME = "first_time";
		public static final String LAST_TIME = "last_time";
		public static final String ROUTE_MAP_IMG = "route_map_img";
		public static final String ROUTE_STATION_IMG = "route_station_Img";
		public static final String STATUS = "status";
		public static final String ROUTE_SEQ = "route_seq";
		public static final String START_STATION_NAME = "start_station_name";
		public static final String END_STATION_NAME = "end_station_name";

	}

	/**
	 * 表的Creat语句
	 */
	private static final String CREATE_TRAVEL_ROUTE_TABLE = "CREATE TABLE "
			+ TTRAVEL_ROUTE.TABLE_NAME + " ("
			+ TTRAVEL_ROUTE._ID		// _id INTEGER PRIMARY KEY AUTOINCREMENT,
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ TTRAVEL_ROUTE.ROUTE_ID 		// ROUTE_ID INTEGER,
			+ " INTEGER,"

			+ TTRAVEL_ROUTE.ROUTE_NAME 		// ROUTE_NAME TEXT,
			+ " TEXT,"
			+ TTRAVEL_ROUTE.FIRST_TIME 		// FIRST_TIME TEXT,
			+ " TEXT,"
			+ TTRAVEL_ROUTE.LAST_TIME 		// LAST_TIME TEXT,
			+ " TEXT,"
			+ TTRAVEL_ROUTE.ROUTE_MAP_IMG 		// ROUTE_MAP_IMG TEXT,
			+ " TEXT,"
			+ TTRAVEL_ROUTE.ROUTE_STATION_IMG 	// ROUTE_STATION_Img TEXT,
			+ " TEXT,"
			+ TTRAVEL_ROUTE.STATUS 		// STATUS INTEGER,
			+ " INTEGER,"
			+ TTRAVEL_ROUTE.ROUTE_SEQ 		// ROUTE_SEQ INTEGER
			+ " INTEGER" + ")";

}
