/*
 * Volley success listener for postJsonBare that passes the parsed JSONObject to
 * ObjectListener.onSuccess unchanged, with no status check; a null listener drops it.
 */
package com.veldebex.common.net;

import com.android.volley.Response;

import org.json.JSONObject;

/** Json response callback. */
class ObjectSuccessForwarder implements Response.Listener {
	
	private final ObjectListener listener;
	
    ObjectSuccessForwarder(ObjectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
    	if (listener != null) {
    		listener.onSuccess(response);
    	}
    }
}
