/*
 * Adapts the network layer's object listener for the amount-calculation post and logs each
 * outcome. Errors go on to the caller's Callback with their classified type, and non-null JSON
 * objects go to onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class AmountCalcCallback implements ObjectListener {
	
	final AmountCalcRequest owner;
	
	private final Callback listener;

	AmountCalcCallback(AmountCalcRequest owner,Callback listener) {
		this.owner=owner;
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(AmountCalcRequest.TAG, "onFailure is onfailure:"+error);
		listener.onError(error, ErrorUtils.errorType(error));
		
	}

     @Override
	public void onSuccess(Object data) {
    	 handleSuccess((JSONObject)data);
	}

	
	public void handleSuccess(JSONObject data) {
		Logger.error(AmountCalcRequest.TAG, "onSuccess is onsuccess:"+data);
		// A null payload is dropped, so the caller gets neither onSuccess nor onError for it.
		if (data != null) {
			listener.onSuccess(data);
		}
	}

	
	
}
