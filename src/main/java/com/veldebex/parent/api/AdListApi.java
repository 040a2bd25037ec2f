/*
 * Fetches the parent ad list with a GET after a connectivity check, and routes the reply through
 * AdListListener to the caller's StringCallback.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class AdListApi extends BaseApi {
	
    private static final String TAG = AdListApi.class.getSimpleName();
    
	public AdListApi(Context context) {
		super(context);
	}

	/**
	 * 获取广告页列表
	 * @param callback
	 */
    public void fetchAdList(StringCallback callback) {
    	if (!isNetworkConnected()) {
    		// When offline, the callback fails at once with code 1 and no request is queued.
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/adlist");
    		getJson(url, new AdListListener(this, callback));
    	}
	}
}
