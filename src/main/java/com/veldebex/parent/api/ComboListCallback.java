/*
 * Converts the combo list fetch's JSON array answer into a ComboListBean for the caller's
 * StringCallback and logs each outcome.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.ComboListBean;

import org.json.JSONArray;

class ComboListCallback implements JsonListener {
	final ComboListRequest owner;

	private final StringCallback listener;

	ComboListCallback(ComboListRequest owner,StringCallback listener) {
		this.owner=owner;
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(ComboListRequest.TAG, " error1 : ", error);
		// The caller gets a new XnServerError rather than the caught exception. The error type is
		// still classified from the caught one.
		listener.onError(new XnServerError(), ErrorUtils.errorType(error));
	}

	@Override
	public void onSuccess(Object data) {
		onDataReceived((JSONArray) data);
	}

	@Override
	public void onFail(String failureInfo) {
		Logger.error(ComboListRequest.TAG, " failure : " + failureInfo);
		listener.onFail(failureInfo);
	}

	public void onDataReceived(JSONArray data) {
		Logger.error(ComboListRequest.TAG, "data is :" + data);
		if (data != null) {
			ComboListBean comboListBean = new ComboListBean(data);
			listener.onSuccess(comboListBean);
		} else {
			Logger.error(ComboListRequest.TAG, "data is null");
			// A null array is reported as error type 3, distinct from the type 1 that the request
			// classes use when offline.
			listener.onError(new XnServerError(), 3);
		}

	}
	
}
