/*
 * Posts a forgotten-password reset through postWithListener to the teacher resetforgetpassword
 * path on AppConfig.domainAddress, with ResetPasswordCallback relaying the reply; when offline,
 * the callback gets XnNetWorkError type 1 at once.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class ResetPasswordApi extends BaseApi {
	private static final String TAG = ResetPasswordApi.class.getSimpleName();

	public ResetPasswordApi(Context context) {
		super(context);
	}

	public void resetPassword(Callback callback,HashMap params) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		
		String resource = UrlFormatter.format("http://%s/m_api/teacher/resetforgetpassword", AppConfig.domainAddress);
		postWithListener(resource, params, new ResetPasswordCallback(this, callback));
	}

}
