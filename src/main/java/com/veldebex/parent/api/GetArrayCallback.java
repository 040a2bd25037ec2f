/*
 * Wraps a caller's JsonListener for a JSON array GET issued by BaseApi. It clears the instance's
 * GET loading flag on every outcome and forwards the event only when the instance is not
 * cancelled.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.JsonListener;

import org.json.JSONArray;

class GetArrayCallback implements JsonListener {

	final BaseApi api;
	private final JsonListener callback;
	
	GetArrayCallback(BaseApi api, JsonListener callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		api.getLoading = true;
        if (!api.isCanceled()) {
        	Logger.error(BaseApi.TAG, " get error1 : ", error);
        	// The wrapped listener may be null; then the event is only logged.
        	if (callback != null) {
        		callback.onError(error);
        	}
        }
	}

	@Override
	public void onSuccess(Object data) {
		// A payload that is not a JSONArray throws ClassCastException here.
		handleResponse((JSONArray) data);
	}

	@Override
	public void onFail(String message) {
		api.getLoading = true;
        if (!api.isCanceled()) {
        	Logger.error(BaseApi.TAG, " get failure : " + message);
        	if (callback != null) {
        		callback.onFail(message);
        	}
        }
	}

	public void handleResponse(JSONArray data) {
		api.getLoading = true;
		if (!api.isCanceled() && callback != null) {
			callback.onSuccess(data);
		}
	}
}
