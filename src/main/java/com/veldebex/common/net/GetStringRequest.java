package com.veldebex.common.net;

import com.android.volley.Response;
import com.android.volley.toolbox.v;

/**
 * Passes the method, URL and both listeners straight to the superclass.
 */
public class GetStringRequest extends v {

	public GetStringRequest(int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
}
