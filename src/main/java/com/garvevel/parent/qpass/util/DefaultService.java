/*
 * Singleton gateway that sends JSON requests through the application's request queue and hands the
 * parsed results to a DataHandler. GET requests carry access-token and pn-token headers. On
 * success, the raw JSON is also stored in the controller's session under its URL. On a network
 * error, the response saved in the local database for that URL is parsed and delivered with
 * fromCache true; if none is saved, the handler's error callback fires. PUT and POST serialize
 * their payload with Gson and report only success or error. Every success passes through
 * sendResponse, which unwraps the objectData field into the handler's model class.
 */
package com.garvevel.parent.qpass.util;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.garvevel.parent.qpass.dto.QPassResponse;
import com.garvevel.parent.qpass.view.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultService {

	/**
	 * Created on the first getInstance call and returned unchanged on every later call.
	 */
	private static DefaultService instance=null;

	private DefaultService() {
	}

	public static DefaultService getInstance(){

		if(instance==null){
			instance=new DefaultService();
		}
		return instance;
	}


	/**
	 * Entry point for reads; it passes the same URL and handler straight to invokeGet.
	 */
	public  void getObjectData(String url, final DataHandler requester) {

		invokeGet(url,requester);
	}



	public void invokeGet(final String url,final DataHandler requester)
	{

		try {
			// The URL serves as the queue tag and as the Volley cache key, so one string both
			// identifies the request and finds its cached entry.
			CachedJsonObjectRequest jsonObjReq = new CachedJsonObjectRequest(
					Request.Method.GET, url,
					null, new Response.Listener<JSONObject>() {


				@Override
				public void onResponse(JSONObject response) {
					Log.d(url, response.toString());
					try {
						// sendResponse runs before the session store, so if parsing into the model
						// class throws, the session is not updated and the handler gets
						// dataUpdateError instead.
						sendResponse(response,requester,false);
						AppController.getInstance().addToSession(url, response);
					} catch (Exception e) {
						requester.dataUpdateError();
					}
				}


			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d(url, "Error: " + error.getMessage());
					// A failed GET is answered from the database copy stored for the exact same
					// URL string, so every query parameter must match for a hit; the handler
					// learns of this through fromCache true.
					JSONObject json=getFromCache(url);
					if(json!=null)
					{
						sendResponse(json,requester,true);
					}
					else
						requester.dataUpdateError();
				}
			}) {


				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					// Token values are read from the controller's static fields when Volley asks
					// for headers, not when the request is built.
					params.put("access-token", AppController.qPassId);
					params.put("pn-token", AppController.pnToken);
					return params;
				}

			};

			// Volley's own response cache, keyed by the URL, is enabled in addition to the
			// database fallback read in the error path.
			jsonObjReq.setShouldCache(true);
			jsonObjReq.setCacheUrl(url);



			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq, url);
		} catch (Exception e) {
			// If building or queueing the request throws, the error is only printed and the
			// handler gets no callback at all.
			e.printStackTrace();
		}
	}



	/**
	 * Returns the stored response text for the URL parsed as JSON, or null when nothing is stored
	 * or the text is not valid JSON.
	 */
	public JSONObject getFromCache(String url)
	{
		try {
			String responseData=DataBaseUtil.getNetworkData(AppController.getInstance().getApplicationContext(),url);
			if(responseData!=null)
				return new JSONObject(responseData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}



	public  void put(String url, Object data, final DataHandler requester)
	{

		// The Gson output is parsed again into a JSONObject, so data must serialize to a JSON
		// object; an array or primitive throws JSONException, which the outer catch only prints.
		final String jsonStr=new Gson().toJson(data);
		Log.d("URL : ", url);
		Log.d("data : ", jsonStr);

		try {

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					Request.Method.PUT, url,
					new JSONObject(jsonStr), new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {

					Log.d(url, response.toString());
					try {
						sendResponse(response,requester,false);
					} catch (Exception e) {
						requester.dataUpdateError();
					}
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d(url, "Error: " + error.getMessage());
					error.printStackTrace();
					requester.dataUpdateError();
				}
			}){
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					// Writes send only the access-token header, and unlike GET they neither store
					// into the session nor fall back to the cache.
					params.put("access-token", AppController.qPassId);
					return params;
				}

			};
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Same flow as put, with the POST method.
	 */
	public  void post(String url, Object data, final DataHandler requester)
	{

		final String jsonStr=new Gson().toJson(data);
		Log.d("URL : ", url);
		Log.d("data : ", jsonStr);

		try {

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					Request.Method.POST, url,
					new JSONObject(jsonStr), new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {

					Log.d(url, response.toString());
					try {
						sendResponse(response,requester,false);
					} catch (Exception e) {
						requester.dataUpdateError();
					}
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d(url, "Error: " + error.getMessage());
					error.printStackTrace();
					requester.dataUpdateError();
				}
			}){
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("access-token", AppController.qPassId);
					return params;
				}

			};
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	/**
	 * Unwraps the envelope in two Gson passes: the response is read as QPassResponse, its
	 * objectData is serialized back to JSON, and that text is parsed into
	 * requester.getModelClass(). For example, {"objectData":{"assessments":[]}} reaches an
	 * AssessmentList handler as an AssessmentList with an empty list. A missing objectData
	 * serializes as the text null and yields a null model.
	 */
	private void sendResponse(JSONObject response,DataHandler requester,boolean fromCache)
	{
		Gson gson=new Gson();
		QPassResponse qPassResponse= gson.fromJson(response.toString(), QPassResponse.class);
		String objectData=gson.toJson(qPassResponse.objectData);
		Object data=gson.fromJson(objectData, requester.getModelClass());
		requester.dataUpdated(data, fromCache);

	}





}
