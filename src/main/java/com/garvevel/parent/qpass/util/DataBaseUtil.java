package com.garvevel.parent.qpass.util;

import android.content.Context;

import com.google.gson.Gson;
import com.garvevel.parent.qpass.dto.StudentProfileList;

/**
 * This class handle some methods accessed from outside
 * In general methods are used to Insert/Fetch JSON data from DB
 *
 */
public class DataBaseUtil {

    /**
     * Row id under which the profile is kept in the Constants.NETWORK_CACHE table.
     */
    private static final String PROFILE = "profile";

    public static boolean storeProfile(Context context, Object data) {
        // data is typed Object, so the Gson overload is chosen even when a String is passed.
        return DataBaseUtil.store(context, PROFILE, Constants.NETWORK_CACHE, data);
    }

    /**
     * Returns null when the row is missing or empty. Gson throws on malformed JSON.
     */
    public static StudentProfileList getProfile(Context context) {
        BaseDao dao = new BaseDao(context);
        String profileData = dao.getById(PROFILE, Constants.NETWORK_CACHE);
        if (profileData != null && !profileData.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(profileData, StudentProfileList.class);
        }
        return null;
    }

    /**
     * store data in databse with id
     * @param context
     * @param id
     * @param table
     * @param data
     * @return
     */
    public static boolean store(Context context, String id, String table, String data) {
        BaseDao dao = new BaseDao(context);
        dao.insert(id, table, data);
        // Always returns true. The row id from insert is not checked.
        return true;
    }

    /**
     * store JSON object in database with id
     * @param context
     * @param id
     * @param table
     * @param data
     * @return
     */
    public static boolean store(Context context, String id, String table, Object data) {
        Gson gson = new Gson();
        // A null data value serializes as the text "null".
        String jsonData = gson.toJson(data);
        DataBaseUtil.store(context, id, table, jsonData);
        return true;
    }

    // store network call reponse
    public static boolean storeNetworkData(Context context, String id, String data) {
        BaseDao dao = new BaseDao(context);
        // Any earlier copy under the same id is replaced.
        dao.insert(id, Constants.NETWORK_CACHE, data);
        return true;
    }

    public static String getNetworkData(Context context, String id) {
        BaseDao dao = new BaseDao(context);
        return dao.getById(id, Constants.NETWORK_CACHE);
    }
}
