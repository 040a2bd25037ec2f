/*
 * Posts amount-calculation parameters to the order endpoint on the configured domain. It reports a
 * network error instead of sending when there is no connection.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class AmountCalcRequest extends BaseApi {
	
	final static String TAG=AmountCalcRequest.class.getSimpleName();

	public AmountCalcRequest(Context context) {
		super(context);
	}
	
	public void calculateAmount(Callback callback,HashMap mParams){
		String url;
		// Offline calls fail at once with error type 1 and never reach postWithListener.
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		url=UrlFormatter.format("http://%s/m_api/order/amountcal",AppConfig.domainAddress);
		postWithListener(url, mParams, new AmountCalcCallback(this, callback));
		
	}

}
