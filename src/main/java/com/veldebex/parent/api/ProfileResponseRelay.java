/*
 * Relays the reply of an EditParentDetailsApi request to a Callback. A JSON object reply is
 * forwarded unchanged, while errors and null replies become an XnServerError.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;
import com.veldebex.common.net.XnServerError;

import org.json.JSONObject;

class ProfileResponseRelay implements ObjectListener {
	final EditParentDetailsApi api;
	private final Callback callback;

	ProfileResponseRelay(EditParentDetailsApi api, Callback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(EditParentDetailsApi.TAG, " error1 : ", error);
		// The original exception only feeds ErrorUtils.errorType; the caller receives a new
		// XnServerError.
		callback.onError(new XnServerError(), ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		handleResponse((JSONObject) data);
	}

	public void handleResponse(JSONObject data) {
		Logger.error(EditParentDetailsApi.TAG, "data is :" + data);
		if (data != null) {
			callback.onSuccess(data);
		} else {
			Logger.error(EditParentDetailsApi.TAG, "data is null");
			// Code 3 goes with the null-reply case, as in the other listeners of this package.
			callback.onError(new XnServerError(), 3);
		}
	}
}
