/*
 * Volley JSON-array request that sets its own cache lifetimes and also saves the raw response in
 * the local database. parseNetworkResponse runs on Volley's worker thread. It builds the cache
 * entry, persists the text under the request URL through DataBaseUtil.storeNetworkData, and then
 * parses it.
 */
package com.garvevel.parent.qpass.util;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garvevel.parent.qpass.view.AppController;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class extends JsonArrayRequest to handle caching mechanism
 *
 */
public class CachedJsonArrayRequest extends JsonArrayRequest {

    public CachedJsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public CachedJsonArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

    }

    /**
     * Overrides header-driven caching so that every response stays fresh for 30 minutes and is
     * usable for 30 days.
     */
    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            Cache.Entry cacheEntry =
                    HttpHeaderParser.parseCacheHeaders(response);

            // parseCacheHeaders returns null when the headers forbid caching, for example
            // no-cache. A blank entry lets the fixed TTLs apply anyway.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            // 30*60*1000 = 1,800,000 ms fits in an int. The 30-day value, 2,592,000,000 ms,
            // exceeds Integer.MAX_VALUE (2,147,483,647), which is why it starts with 30L.
            final long cacheHitButRefreshed = 30 * 60 * 1000; // in 30 minutes
            // cache will be hit, but also refreshed on background
            final long cacheExpired = 30L * 24 * 60 * 60 * 1000; // in 30 days this
            // cache entry expires completely

            long now = System.currentTimeMillis();

            // Volley serves the entry without a network call until softTtl. Between softTtl and
            // ttl it serves the entry and refreshes it in the background.
            final long softExpire = now + cacheHitButRefreshed;
            final long ttl = now + cacheExpired;

            cacheEntry.data = response.data;
            cacheEntry.softTtl = softExpire;
            cacheEntry.ttl = ttl;
            String headerValue;
            // These headers are optional. Date and Last-Modified are copied only when present,
            // which Volley uses for revalidation.
            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser
                        .parseDateAsEpoch(headerValue);
            }
            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser
                        .parseDateAsEpoch(headerValue);
            }
            cacheEntry.responseHeaders = response.headers;

            // Decodes with the charset from Content-Type, or Volley's default when none is given.
            final String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // store response in database
            DataBaseUtil.storeNetworkData(AppController.getInstance().getApplicationContext(),this.getUrl(),jsonString);

            // The text was stored before this parse, so a response that is not valid JSON is still
            // saved to the database, and the request then fails with ParseError.
            return Response.success(new JSONArray(jsonString), cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je){
            return Response.error(new ParseError(je));
        }
    }

}
