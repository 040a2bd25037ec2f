/*
 * Passes the registration post's outcome to the caller's Callback and logs both results. Errors go
 * on with a type from ErrorUtils, and non-null JSON objects go to onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class RegisterCallback implements ObjectListener {
	
	final SubmitRegisterRequest owner;
	
	private final Callback listener;

	RegisterCallback(SubmitRegisterRequest owner,Callback listener) {
		this.owner=owner;
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(SubmitRegisterRequest.TAG, "request is onfailure:"+error);
		listener.onError(error, ErrorUtils.errorType(error));
	}

     @Override
	public void onSuccess(Object data) {
    	 handleSuccess((JSONObject)data);
	}

	
	public void handleSuccess(JSONObject data) {
		Logger.error(SubmitRegisterRequest.TAG, "request is onsuccess:"+data);
		// A null answer is logged but not forwarded, so the caller hears nothing for it.
		if (data != null) {
			listener.onSuccess(data);
		}
	}

	
	
}
