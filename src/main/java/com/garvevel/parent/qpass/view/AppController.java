package com.garvevel.parent.qpass.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garvevel.parent.qpass.dto.StudentProfile;
import com.garvevel.parent.qpass.dto.StudentProfileList;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the signed-in parent's data, the Volley request queue and image loader,
 * and the replies of this session.
 */
public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private static AppController instance;

	/**
	 * The parent's profile list and the student picked from it.
	 */
	public static StudentProfileList profileList;
	public static StudentProfile profile;
	/**
	 * Sent as the access-token header.
	 */
	public static String qPassId;
	public static String token;
	/**
	 * Push messaging token, sent as the pn-token header.
	 */
	public static String pnToken;
	/**
	 * Shows the school's logo banner instead of the ad banner.
	 */
	public static boolean showLogo;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private final Map<String, JSONObject> session = new HashMap<String, JSONObject>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
			imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	/**
	 * Keeps the reply of a url for this session.
	 */
	public void addToSession(String url, JSONObject response) {
		session.put(url, response);
	}

	/**
	 * Forgets this session's replies, Volley's cached copies too, so the next screens ask the
	 * server again; the profile and the picked student stay.
	 */
	public void clearSession() {
		session.clear();
		getRequestQueue().getCache().clear();
	}
}
