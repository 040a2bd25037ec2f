/*
 * Fetches user details for an access token with a GET after a connectivity check; UserInfoListener
 * builds a UserInfoBean from the reply.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class UserInfoApi extends BaseApi {
	
    static final String TAG = UserInfoApi.class.getSimpleName();
    
	public UserInfoApi(Context context) {
		super(context);
	}

	/**
	 * 获取用户详细信息
	 * @param accessToken
	 * @param callback
	 */
    public void fetchUserInfo(String accessToken, StringCallback callback) {
    	if (!isNetworkConnected()) {
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/userinfo?accessToken=");
    		// The token is appended after formatting, since the pattern ends with accessToken=.
    		getJson(url + accessToken, new UserInfoListener(this, callback));
    	}
	}
}
