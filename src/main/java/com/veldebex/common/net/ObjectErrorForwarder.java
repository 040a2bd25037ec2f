/*
 * Volley error listener for postJsonBare that hands the VolleyError to ObjectListener.onError,
 * dropping it when no listener was given.
 */
package com.veldebex.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error callback. */
class ObjectErrorForwarder implements Response.ErrorListener {
    
	private final ObjectListener listener;

	ObjectErrorForwarder(ObjectListener listener) {
        this.listener = listener;
    }
	
    @Override
    public void onErrorResponse(VolleyError error) {
		if (listener != null) {
			listener.onError(error);
		}
    }
}
