/*
 * Starts password recovery by posting the phone number to the mobile-authentication endpoint after
 * a connectivity check, with MobileAuthListener relaying the JSON object reply.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class MobileAuthApi extends BaseApi {

	static final String TAG = MobileAuthApi.class.getSimpleName();

	public MobileAuthApi(Context context) {
		super(context);
	}

	/**
	 * 手机验证,密码找回
	 * 
	 * @param mobilePhone
	 * @param callback
	 */
	public void fetchMobileAuth(String mobilePhone, Callback callback) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
		} else {
			String url = UrlFormatter.format("http://%s/m_api/parent/authmobilephone",
					AppConfig.domainAddress);
			// The request body holds only the mobilePhone key.
			HashMap params = new HashMap();
			params.put("mobilePhone", mobilePhone);
			// Queued through postWithListener, so a pending POST from this instance is cancelled
			// first.
			postWithListener(url, params, new MobileAuthListener(this, callback));
		}
	}
}
