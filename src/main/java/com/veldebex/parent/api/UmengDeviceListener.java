/*
 * Relays the device-token registration reply to a Callback. A JSON object reply is passed on
 * unchanged, and errors and null replies are reported through onError.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;
import com.veldebex.common.net.XnServerError;

import org.json.JSONObject;

class UmengDeviceListener implements ObjectListener {

	final UmengDeviceApi api;
	private final Callback callback;

	UmengDeviceListener(UmengDeviceApi api, Callback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(UmengDeviceApi.TAG, "" + error);
		// Keeps the original exception and adds its ErrorUtils type.
		callback.onError(error, ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		handleResponse((JSONObject) data);
	}

	public void handleResponse(JSONObject data) {
		if (data != null) {
			callback.onSuccess(data);
		} else {
			// A null reply becomes an XnServerError with code 3.
			callback.onError(new XnServerError(), 3);
		}
	}
}
