/*
 * Passes the phone-authentication outcome to a Callback: errors keep the original exception plus
 * its ErrorUtils type, and a JSON object reply is forwarded as is.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class MobileAuthListener implements ObjectListener {

	final MobileAuthApi api;
	private final Callback callback;

	MobileAuthListener(MobileAuthApi api, Callback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(MobileAuthApi.TAG, "register is onfailure:" + error);
		callback.onError(error,  ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		handleResponse((JSONObject) data);
	}

	public void handleResponse(JSONObject data) {
		Logger.error(MobileAuthApi.TAG, "register is onsuccess:" + data);
		// When the payload is null, nothing is called back; only the log line records it.
		if (data != null) {
			callback.onSuccess(data);
		}
	}
}
