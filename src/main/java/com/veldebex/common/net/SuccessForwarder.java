/*
 * Volley success listener for postJsonRaw that passes the parsed JSONObject unchanged to
 * JsonListener.onSuccess, skipping it when either the listener or the response is null.
 */
package com.veldebex.common.net;

import com.android.volley.Response;

import org.json.JSONObject;

/** Json response callback. */
class SuccessForwarder implements Response.Listener {
	
	private final JsonListener listener;
	
    SuccessForwarder(JsonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
    	if (listener != null && response != null) {
    		listener.onSuccess(response);
    	}
    }
}
