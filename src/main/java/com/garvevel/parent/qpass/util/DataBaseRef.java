package com.garvevel.parent.qpass.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class is responsible for Database creation.
 * when System call the getWritableDatabase() or getReadableDatabase()
 * this class call either onCreate() or onUpgrade() inorder to Create new database Or Update database
 * <p>
 * during onUpgrade() it executes the update scripts and then the create scripts
 */
public class DataBaseRef extends SQLiteOpenHelper {

    /**
     * Raising this makes the helper call onUpgrade, which runs updateScript and then createScript.
     */
    private static final int DATABASE_VERSION = 1;
    private static String[] updateScript = {"DROP TABLE IF EXISTS NETWORK_CACHE"};
    private static final String[] deleteScript = {
            "DELETE FROM  NETWORK_CACHE where 1=1"
    };

    private static final String DATABASE_NAME = "qpass-parent.db";

    /**
     * ID is the primary key, so a second plain insert with the same ID is rejected. BaseDao.insert
     * deletes first to avoid this.
     */
    private final String[] createScript = {
            "CREATE TABLE NETWORK_CACHE " +
                    "(ID TEXT PRIMARY KEY, " +
                    "DATA TEXT" +
                    ")",
    };


    private DataBaseRef(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds a new helper on every call, so no instance is shared between callers.
     */
    public static BaseDatabase getInstance(Context context) {
        return new BaseDatabase(new DataBaseRef(context));
    }

    public void onCreate(SQLiteDatabase db) {

        try {
            for (String script : createScript) {
                db.execSQL(script);
                Log.i("BaseDatabase", script);
            }
        } catch (Exception err) {
            Log.e("createerr", err.toString());
        }
    }

    /**
     * Only SQLiteException is caught and logged. Any other exception propagates.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            for (String script : updateScript) {
                db.execSQL(script);
            }
            //create tables
            for (String script : createScript) {
                db.execSQL(script);
                Log.i("BaseDatabase", script);
            }
        } catch (SQLiteException err) {
            Log.e("updateerr", err.toString());
        }
    }


    /**
     * Empties NETWORK_CACHE but keeps the table. If one script fails, it is logged and the
     * remaining scripts still run.
     */
    public static void cleanDatabase(Context ctx) {

        BaseDatabase db = DataBaseRef.getInstance(ctx);

        for (String script : deleteScript) {
            try {
                db.execSQL(script);
            } catch (SQLiteException err) {
                Log.e("clean error " + script, err.toString());
            }
        }
    }
}
