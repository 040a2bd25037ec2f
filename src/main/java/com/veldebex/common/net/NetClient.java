/*
 * Builds preconfigured Volley requests and runs them on one lazily created queue per instance. The
 * static factories pair each request type with matching success and error forwarders, which
 * translate Volley callbacks into JsonListener or ObjectListener calls. The caller then hands the
 * request to addRequest, which tags and enqueues it, and cancelAll removes requests by tag.
 */
package com.veldebex.common.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veldebex.common.logging.Logger;

import java.util.HashMap;

public class NetClient {
	public static final String TAG = NetClient.class.getSimpleName();

	
	public static JsonRequest postJson(String url, HashMap params, final JsonListener listener) {
		// A null map becomes empty, so getParams never returns null.
		if(params == null) {
			params = new HashMap();
		}
		JsonRequest jr = new JsonRequest(url,
				params,
				new JsonStatusForwarder(listener),
				new ErrorForwarder(listener));
		// 5000 ms initial timeout, one retry and the default backoff multiplier; every factory
		// uses the same policy.
		jr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return jr;
	}
	
	
	public static JsonRequest postJsonBare(String url, HashMap params, final ObjectListener listener) {
		if(params == null) {
			params = new HashMap();
		}
		// Success goes straight to onSuccess with the parsed JSONObject, with no status check.
		JsonRequest jr = new JsonRequest(url,
				params,
				new ObjectSuccessForwarder(listener),
				new ObjectErrorForwarder(listener));
		jr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return jr;
	}
	
	public static GetStringRequest getJson(String url, final JsonListener listener) {
		GetStringRequest jr = new GetStringRequest(Request.Method.GET, url,
				new JsonObjectForwarder(listener),
				new ErrorForwarderGet(listener));
		jr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return jr;
	}
	
	public static JsonRequest postJsonRaw(String url, HashMap params, final JsonListener listener) {
		if(params == null) {
			params = new HashMap();
		}	
		
		// Only the raw JSONObject reaches onSuccess; a status of FAIL is not inspected here.
		JsonRequest jr = new JsonRequest(url,
				params,
				new SuccessForwarder(listener),
				new ErrorCallbackForwarder(listener));
		jr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return jr;
	}


	public static GetStringRequest getJsonArray(String url, final JsonListener listener) {
		GetStringRequest jr = new GetStringRequest(Request.Method.GET, url,
				new JsonArrayForwarder(listener),
				new ErrorForwarderArray(listener));
		jr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return jr;
	}
	
	
	private Context context;
	private RequestQueue queue;
	
	public NetClient(Context context) {
		this.context = context;
	}


	//请求队列
	public RequestQueue getRequestQueue() {
		// Created on first use, so cancelAll before any request was added does nothing.
		if (queue == null) {
			queue = Volley.newRequestQueue(this.context);
		}
		return queue;
	}
	
	public void addRequest(Request req) {
		// All requests added this way share TAG, so cancelAll(NetClient.TAG) cancels them
		// together.
		req.setTag(TAG);
		Logger.error(TAG, "add to request queue:"+req.getUrl());
		getRequestQueue().add(req);
	}
	
	public void addRequest(Request req, Object tag) {
		req.setTag(tag);
		Logger.error(TAG, "add to request queue:"+req.getUrl());
		getRequestQueue().add(req);
	}
	
	public void cancelAll(Object tag) {
		if (queue != null) {
			getRequestQueue().cancelAll(tag);
		}
	}
}
