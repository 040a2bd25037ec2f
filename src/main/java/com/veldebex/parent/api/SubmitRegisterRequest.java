/*
 * Sends registration parameters to the parent register endpoint on the configured domain, and
 * RegisterCallback relays the answer.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class SubmitRegisterRequest extends BaseApi {
	
	final static String TAG=SubmitRegisterRequest.class.getSimpleName();

	public SubmitRegisterRequest(Context context) {
		super(context);
	}
	public void submitRegister(HashMap mParams,Callback callback){
		String url;
		// Because connectivity is checked first, offline calls reach the callback synchronously as
		// error type 1 before any request is sent.
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		url=UrlFormatter.format("http://%s/m_api/parent/submitregister",AppConfig.domainAddress);
		postWithListener(url, mParams, new RegisterCallback(this, callback));
		
	}

}
