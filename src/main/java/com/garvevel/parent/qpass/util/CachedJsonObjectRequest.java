/*
 * Volley JSON-object request with the same fixed 30-minute soft TTL and 30-day hard TTL as the
 * array variant. It also saves the response text in the local database. The storage key is the
 * request URL unless setCacheUrl supplied another key, which lets different URLs share one stored
 * entry.
 */
package com.garvevel.parent.qpass.util;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garvevel.parent.qpass.view.AppController;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class extends JsonObjectRequest to handle caching mechanism
 *
 */
public class CachedJsonObjectRequest extends JsonObjectRequest {

    /**
     * Key override for the database copy. Null means the request URL is used.
     */
    private String cacheUrl = null;

    public CachedJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public CachedJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener){
        super(url,jsonRequest,listener,errorListener);
    }

    /**
     * Runs on Volley's worker thread, so setCacheUrl must be called before the request is queued
     * to affect the stored key.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            // A null entry means the headers disallowed caching. A fresh entry overrides that with
            // the fixed lifetimes below.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            // 1,800,000 ms soft expiry. The 30-day figure, 2,592,000,000 ms, needs long arithmetic
            // because it exceeds the int range.
            final long cacheHitButRefreshed = 30 * 60 * 1000; // in 30 minutes cache will be hit, but also refreshed on background
            final long cacheExpired = 30L * 24 * 60 * 60 * 1000; // in 30 days this cache entry expires completely
            long now = System.currentTimeMillis();
            final long softExpire = now + cacheHitButRefreshed;
            final long ttl = now + cacheExpired;
            cacheEntry.data = response.data;
            cacheEntry.softTtl = softExpire;
            cacheEntry.ttl = ttl;
            String headerValue;
            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            cacheEntry.responseHeaders = response.headers;
            // Persisting happens before JSON parsing, so malformed bodies are still stored under
            // the key.
            final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // store response in database
            DataBaseUtil.storeNetworkData(AppController.getInstance().getApplicationContext(),
                    cacheUrl == null ? this.getUrl() : cacheUrl, jsonString);

            // Volley writes cacheEntry to its own cache, separate from the database copy.
            return Response.success(new JSONObject(jsonString), cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je){
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Pure pass-through to the superclass. Network errors get no extra handling.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    /**
     * Pure pass-through. Volley calls this with a cached entry when one exists.
     */
    @Override
    public Request<?> setCacheEntry(Cache.Entry entry) {
        return super.setCacheEntry(entry);
    }
    public String getCacheUrl() {
        return cacheUrl;
    }

    /**
     * Overrides the database key; passing null goes back to using the URL.
     */
    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

}
