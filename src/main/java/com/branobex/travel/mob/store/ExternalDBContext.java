package com.branobex.travel.mob.store;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Context for SQLiteOpenHelper that takes the database "name" as a full file path, so a
 * database can live outside the app's databases directory (for example on external storage).
 */
public class ExternalDBContext extends ContextWrapper {

    public ExternalDBContext(Context base) {
        super(base);
    }

    /**
     * The name is the path itself; its parent directories are created when missing.
     */
    @Override
    public File getDatabasePath(String name) {
        File file = new File(name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
