/*
 * Volley error listener that hands the VolleyError to JsonListener.onError, dropping it when no
 * listener was given. NetClient.getJsonArray pairs it with JsonArrayForwarder.
 */
package com.veldebex.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error callback. */
class ErrorForwarderArray implements Response.ErrorListener {
    
	private final JsonListener listener;

	ErrorForwarderArray(JsonListener listener) {
        this.listener = listener;
    }
	
    @Override
    public void onErrorResponse(VolleyError error) {
		if (listener != null) {
			listener.onError(error);
		}
    }
}
