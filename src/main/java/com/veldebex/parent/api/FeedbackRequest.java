/*
 * Posts feedback parameters to the public feedback endpoint. Without a network it reports error
 * type 1 to the callback and sends nothing.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class FeedbackRequest extends BaseApi {
	
	final static String TAG=FeedbackRequest.class.getSimpleName();

	public FeedbackRequest(Context context) {
		super(context);
	}
	public void submitFeedback(HashMap mParams,Callback callback){
		String url;
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		url=UrlFormatter.format("http://%s/m_api/public/addfeedbackidea");
		// Each call builds its own FeedbackCallback, so overlapping submissions keep separate
		// listeners.
		postWithListener(url, mParams, new FeedbackCallback(this, callback));
		
	}

}
