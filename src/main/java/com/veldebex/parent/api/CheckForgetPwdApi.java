/*
 * Verifies a password-recovery SMS code by posting the phone number and the code after a
 * connectivity check, and relays the JSON object reply through CheckForgetPwdListener.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class CheckForgetPwdApi extends BaseApi {

	static final String TAG = CheckForgetPwdApi.class.getSimpleName();

	public CheckForgetPwdApi(Context context) {
		super(context);
	}

	/**
	 * 检查找回密码动态码
	 * @param callback
	 * @param mobilePhone
	 * @param verifyCode
	 */
	public void checkForgetPwd(Callback callback, String mobilePhone, String verifyCode) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
		} else {
			// AppConfig.domainAddress fills the %s host placeholder.
			String url = UrlFormatter.format("http://%s/m_api/parent/checkforgetpwdsms",
					AppConfig.domainAddress);
			HashMap params = new HashMap();
			params.put("mobilePhone", mobilePhone);
			params.put("verifyCode", verifyCode);

			// postWithListener cancels any POST still pending on this instance before queueing
			// this one.
			postWithListener(url, params, new CheckForgetPwdListener(this, callback));
		}
	}
}
