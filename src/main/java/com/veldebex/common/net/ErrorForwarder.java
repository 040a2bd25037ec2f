/*
 * Volley error listener that hands the VolleyError to JsonListener.onError, dropping it when no
 * listener was given. NetClient.postJson pairs it with JsonStatusForwarder.
 */
package com.veldebex.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error callback. */
class ErrorForwarder implements Response.ErrorListener {
    
	private final JsonListener listener;

	ErrorForwarder(JsonListener listener) {
        this.listener = listener;
    }
	
    @Override
    public void onErrorResponse(VolleyError error) {
		if (listener != null) {
			listener.onError(error);
		}
    }
}
