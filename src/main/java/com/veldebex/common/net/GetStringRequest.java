package com.veldebex.common.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * Passes the method, URL and the error listener straight to the superclass. The body text reaches
 * the listener parsed as a JSONObject, or as null when it is not one.
 */
public class GetStringRequest extends StringRequest {

	public GetStringRequest(int method, String url,
			final Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String text) {
				JSONObject json = null;
				try {
					json = new JSONObject(text);
				} catch (Exception e) {
				}
				listener.onResponse(json);
			}
		}, errorListener);
	}
}
