/*
 * Wraps the caller's JsonListener for requests made by BaseApi.postJsonArray, which uses the raw
 * post variant of NetClient. Each error or failure is logged, and each event is forwarded only
 * while the owning instance is not cancelled.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.JsonListener;

import org.json.JSONObject;

class PostResultCallback implements JsonListener {

	final BaseApi api;
	private final JsonListener callback;
	
	PostResultCallback(BaseApi api, JsonListener callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		api.getLoading = true;
        if (!api.isCanceled()) {
        	Logger.error(BaseApi.TAG, " post error1 : ", error);
        	if (callback != null) {
        		callback.onError(error);
        	}
        }
	}

	@Override
	public void onSuccess(Object data) {
		// The reply is cast to JSONObject, so the raw post must yield an object.
		handleResponse((JSONObject) data);
	}

	@Override
	public void onFail(String message) {
		api.getLoading = true;
        if (!api.isCanceled()) {
        	Logger.error(BaseApi.TAG, " post failure : " + message);
        	if (callback != null) {
        		callback.onFail(message);
        	}
        }
	}

	public void handleResponse(JSONObject data) {
		api.getLoading = true;
		if (!api.isCanceled() && callback != null) {
			// A null listener is allowed; the reply is then dropped.
			callback.onSuccess(data);
		}
	}
}
