/*
 * Asks the server to send a password-reset SMS code to a mobile number, which it posts as the
 * single mobilePhone parameter.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class ForgetPasswordRequest extends BaseApi {
	
	final static String TAG=ForgetPasswordRequest.class.getSimpleName();

	public ForgetPasswordRequest(Context context) {
		super(context);
	}
	
	public void requestSmsCode(Callback callback,String mobilePhone){
		String url;
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		// The parameter map is built on each call, so only the phone number is sent. Offline calls
		// return before it is built.
		HashMap mParams=new HashMap<String, String>();
		mParams.put("mobilePhone", mobilePhone);
		url=UrlFormatter.format("http://%s/m_api/parent/forgetpwdsms",AppConfig.domainAddress);
		postWithListener(url, mParams, new EditParentDetailsCallback(this, callback));
		
	}

}
