package com.garvevel.parent.qpass.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * this class wraps SQLiteDatabase methods such as
 * execSQL,insert,update,query.... of the given SQLiteOpenHelper.
 * 
 * @see android.database.sqlite.SQLiteDatabase
 *
 */

public class BaseDatabase{

	/**
	 * The helper opens the database lazily, on the first get…Database call.
	 */
	private SQLiteOpenHelper dataBase;

	public BaseDatabase(SQLiteOpenHelper dataBase) {
		this.dataBase=dataBase;
	}

	/**
	 * Any exception becomes 0, so callers cannot tell a failure from "no row matched". Assumes the
	 * table has an ID column.
	 */
	public int delete(String id,String table){
		try {
			// The ID is bound as a parameter, while the table name is passed straight through.
			return dataBase.getWritableDatabase().delete(table, "ID=?", new String[]{id});
		}catch (Exception ex){
			return 0;
		}
	}
	
	/**
	 * Unlike delete, SQL errors here propagate to the caller.
	 */
	public void execSQL(String sql) {
		dataBase.getWritableDatabase().execSQL(sql);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		dataBase.getWritableDatabase().execSQL(sql, bindArgs);
	}

	/**
	 * SQLiteDatabase.insert reports failure as -1 instead of throwing. Use insertOrThrow when the
	 * exception is needed.
	 */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return dataBase.getWritableDatabase().insert(table, nullColumnHack, values);
	}

	public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
		return dataBase.getWritableDatabase().insertOrThrow(table, nullColumnHack, values);
	}

	public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
			int conflictAlgorithm) {
		return dataBase.getWritableDatabase().insertWithOnConflict(table, nullColumnHack, initialValues,
				conflictAlgorithm);
	}

	/**
	 * replace removes a conflicting row and inserts the new one, and returns -1 on error.
	 */
	public long replace(String table, String nullColumnHack, ContentValues initialValues) {
		return dataBase.getWritableDatabase().replace(table, nullColumnHack, initialValues);
	}

	public long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues) {
		return dataBase.getWritableDatabase().replaceOrThrow(table, nullColumnHack, initialValues);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return dataBase.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
			int conflictAlgorithm) {
		return dataBase.getWritableDatabase().updateWithOnConflict(table, values, whereClause, whereArgs,
				conflictAlgorithm);
	}

	/**
	 * All query variants use the readable database. Each returned Cursor must be closed by the
	 * caller.
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		return dataBase.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy,
				limit);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return dataBase.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		return dataBase.getReadableDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
	}

	public Cursor queryWithFactory(SQLiteDatabase.CursorFactory cursorFactory, boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return dataBase.getReadableDatabase().queryWithFactory(cursorFactory, distinct, table, columns, selection,
				selectionArgs, groupBy, having, orderBy, limit);
	}

	/**
	 * BaseDao builds its reads on this method and closes the cursor in a finally block.
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return dataBase.getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	public Cursor rawQueryWithFactory(SQLiteDatabase.CursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable) {
		return dataBase.getReadableDatabase().rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
	}

	/**
	 * Closes the helper's open database. Exceptions are swallowed, so a failed close is silent.
	 */
	public void closeDatabase(){
		try {
			dataBase.close();
		}catch (Exception ex){

		}
	}
}
