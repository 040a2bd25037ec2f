/*
 * Registers a device token with the message service by posting the caller-built parameter map
 * after a connectivity check; UmengDeviceListener relays the reply.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class UmengDeviceApi extends BaseApi {

	static final String TAG = UmengDeviceApi.class.getSimpleName();

	public UmengDeviceApi(Context context) {
		super(context);
	}

	/**
	 * 第三方应用添加deviceToken
	 * 
	 * @param map
	 * @param callback
	 */
	public void fetchUmengDevice(HashMap map, Callback callback) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
		} else {
			String url = UrlFormatter.format("http://%s/m_api/message/addumengdevice");
			// The map is sent as given; no keys are added here.
			postWithListener(url, map, new UmengDeviceListener(this, callback));
		}
	}
}
