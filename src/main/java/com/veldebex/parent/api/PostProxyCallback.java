/*
 * Relays the reply of BaseApi.postWithListener to an ObjectListener. It clears the POST loading
 * flag first, then forwards only when the instance is not cancelled and a listener exists.
 */
package com.veldebex.parent.api;

import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class PostProxyCallback implements ObjectListener {

	final BaseApi api;
	private final ObjectListener callback;
	
	PostProxyCallback(BaseApi api, ObjectListener callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		api.postLoading = true;
        // No logging here; errors are passed on unchanged.
        if (!api.isCanceled() && callback != null) {
        	callback.onError(error);
        }
	}

	@Override
	public void onSuccess(Object data) {
		handleResponse((JSONObject) data);
	}


	public void handleResponse(JSONObject data) {
		api.postLoading = true;
		if (!api.isCanceled() && callback != null) {
			callback.onSuccess(data);
		}
	}
}
