/*
 * Requests the combo list as a JSON array, failing with network error type 1 instead of sending
 * when offline.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class ComboListRequest extends BaseApi {
	
	final static String TAG=ComboListRequest.class.getSimpleName();

	public ComboListRequest(Context context) {
		super(context);
	}

	public void getComboList(String access, StringCallback callback) {
		String url;
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		url = UrlFormatter.format("http://%s/m_api/combo/comboList?accessToken=");
		// The token is appended straight after the accessToken= key, so the URL ends with its raw
		// value.
		getJsonArray(url + access, new ComboListCallback(this,callback));

	}

	
}
