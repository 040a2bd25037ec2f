/*
 * Forwards the result of the recovery-code check to a Callback, passing the raw exception on error
 * and the JSONObject unchanged on success.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class CheckForgetPwdListener implements ObjectListener {

	final CheckForgetPwdApi api;
	private final Callback callback;

	CheckForgetPwdListener(CheckForgetPwdApi api, Callback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(CheckForgetPwdApi.TAG, "login is onfailure:" + error);
		// The original exception is passed through, along with its type from ErrorUtils.
		callback.onError(error, ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		handleResponse((JSONObject) data);
	}

	public void handleResponse(JSONObject data) {
		Logger.error(CheckForgetPwdApi.TAG, "login is onsuccess:" + data);
		// A null payload is logged but triggers no callback at all.
		if (data != null) {
			callback.onSuccess(data);
		}
	}
}
