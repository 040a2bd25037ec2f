/*
 * Logs a parent in: after a connectivity check it builds the login parameters from the user code,
 * the device id and the app version name, posts them, and lets LoginListener turn the reply into a
 * UserBaseInfo.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.user.bean.UserBaseInfo;
import com.veldebex.util.SessionManager;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class LoginApi extends BaseApi {
	
    static final String TAG = LoginApi.class.getSimpleName();
    
	public LoginApi(Context context) {
		super(context);
	}

	/**
	 * 家长登录
	 * @param userCode
	 * @param callback
	 */
    public void fetchLogin(String userCode, StringCallback callback) {
    	if (!isNetworkConnected()) {
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/login");
    		HashMap params = UserBaseInfo.getManualLoginParams(userCode, SessionManager.getDeviceId(), SessionManager.getVersionName(getContext()));
    		Logger.error(TAG, params.toString());
    		// postJson cancels any POST still pending on this instance, so a repeated login
    		// attempt supersedes the earlier one.
    		postJson(url, params, new LoginListener(this, callback));
    	}
	}
}
