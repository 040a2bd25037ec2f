/*
 * Asks the server to send a registration verification code to a phone number, posting through
 * postWithListener to a path on AppConfig.domainAddress; when offline, the callback gets
 * XnNetWorkError type 1 at once.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class RegisterCodeApi extends BaseApi{

	static final String TAG = RegisterCodeApi.class.getSimpleName();
	

	public RegisterCodeApi(Context context) {
		super(context);
	}
	
	public void sendRegisterCode(Callback callback,String mobilePhone) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		// The only parameter sent is mobilePhone, taken as given.
		HashMap params=new HashMap();
		params.put("mobilePhone", mobilePhone);
		
		String resource = UrlFormatter.format("http://%s/m_api/parent/sendregistervercode", AppConfig.domainAddress);
		postWithListener(resource, params, new RegisterCodeCallback(this, callback));
	}

}
