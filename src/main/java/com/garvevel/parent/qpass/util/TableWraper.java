/*
 * Static helpers that pack strings into ContentValues rows. The keys are the column names ID, DATA
 * and, for store items, STORE, ready for a database insert or update.
 */
package com.garvevel.parent.qpass.util;

import android.content.ContentValues;

public class TableWraper {
	
	
	public static ContentValues wrap(String key,String data)
	{
		ContentValues values = new ContentValues();
		values.put("ID", key);
		values.put("DATA",data);
		return values;
	}
	
	
	
	public static ContentValues wrapStoreItem(String id,String store,String data)
	{
		ContentValues values = new ContentValues();
		values.put("ID", id);
		values.put("STORE",store);
		values.put("DATA",data);
		return values;
	}



	/**
	 * Uses the same columns as wrap: the user id goes into DATA under the given table id.
	 */
	public static ContentValues wrapUser(String tableId,String uid)
	{
		ContentValues values = new ContentValues();
		values.put("ID",tableId);
		values.put("DATA", uid);
		return values;
	}
	

}
