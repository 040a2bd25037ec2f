/*
 * Turns the JSON array answer of the combo favorable fetch into a ComboFavorableBean for the
 * caller's StringCallback. Transport errors become XnServerError with a type classified from the
 * original exception. Server failure text goes through onFail, and a null array is reported as
 * error type 3.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.ComboFavorableBean;

import org.json.JSONArray;

class ComboFavorableCallback implements JsonListener {
	final ComboFavorableRequest owner;

	private final StringCallback listener;

	ComboFavorableCallback(ComboFavorableRequest owner,StringCallback listener) {
		this.owner=owner;
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(ComboFavorableRequest.TAG, " error1 : ", error);
		// The caught exception is only logged, and the caller gets a fresh XnServerError. The
		// error type still comes from the caught exception.
		listener.onError(new XnServerError(), ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		handleData((JSONArray) data);
	}

	@Override
	public void onFail(String failureInfo) {
		Logger.error(ComboFavorableRequest.TAG, " failure : " + failureInfo);
		listener.onFail(failureInfo);
	}

	public void handleData(JSONArray data) {
		Logger.error(ComboFavorableRequest.TAG, "data is :" + data);
		if (data != null) {
			ComboFavorableBean comboFavorableBean = new ComboFavorableBean(data);
			listener.onSuccess(comboFavorableBean);
		} else {
			Logger.error(ComboFavorableRequest.TAG, "data is null");
			listener.onError(new XnServerError(), 3);
		}

	}
	
}
