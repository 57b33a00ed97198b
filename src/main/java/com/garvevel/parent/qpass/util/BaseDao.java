/*
 * Stores text blobs keyed by ID in tables that have ID and DATA columns, through a BaseDatabase
 * from DataBaseRef.getInstance. insert keeps one row per ID by deleting first. The read methods
 * pull the DATA column from the cursor and close it.
 */
package com.garvevel.parent.qpass.util;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class BaseDao {

	protected BaseDatabase dataBase;

	public BaseDao(Context context) {
		dataBase = DataBaseRef.getInstance(context);
	}

	/**
	 * Delete-then-insert replaces any earlier row with this ID. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long insert(String id, String table, String table_data) {
		dataBase.delete(id, table);
		return dataBase.insert(table, null, TableWraper.wrap(id, table_data));
	}

	public int delete(String id, String table) {
		return dataBase.delete(id, table);
	}

	public List<String> getAll(String table) {
		// The table name is concatenated into the SQL, so callers must pass a known table name.
		// Only the ID is bound.
		Cursor cursor = dataBase.rawQuery("select * from " + table, new String[0]);
		try {
			return mapList(cursor);
		} finally {
			cursor.close();
		}
	}

	public String getAllById(String table, String id) {
		// Same query as getById, but the arguments come in (table, id) order. Swapping them
		// queries the wrong table.
		Cursor cursor = dataBase.rawQuery("select * from " + table + "  where ID=?", new String[]{id});
		try {
			return mapSingleResult(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns DATA from the first row only. Gives null for a null or empty cursor, a missing DATA
	 * column, or any read exception.
	 */
	public String mapSingleResult(Cursor cursor) throws RuntimeException {
		try {
			if (cursor != null && cursor.moveToFirst()) {
				int dataIndex = cursor.getColumnIndex("DATA");
				if (dataIndex > -1) {
					return cursor.getString(dataIndex);
				}
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * Collects DATA from every row in order. If a read throws, it stops and keeps the values
	 * gathered so far. An empty cursor yields an empty list.
	 */
	public List<String> mapList(Cursor cursor) throws RuntimeException {

		List<String> values = new ArrayList<String>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				try {
					int dataIndex = cursor.getColumnIndex("DATA");
					if (dataIndex > -1) {
						values.add(cursor.getString(dataIndex));
					}
				} catch (Exception ex) {
					break;
				}
			} while (cursor.moveToNext());
		}
		return values;
	}

	public String getById(String id, String table) {
		Cursor cursor = dataBase.rawQuery("select * from " + table + " where ID=? ", new String[]{id});
		try {
			return mapSingleResult(cursor);
		} finally {
			cursor.close();
		}
	}

	public void closeDatabase(){
		try{
			dataBase.closeDatabase();
		}catch (Exception ex){

		}
	}
}
