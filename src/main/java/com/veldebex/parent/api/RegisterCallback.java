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
	public void onError(Exception r) {
		Logger.error(SubmitRegisterRequest.TAG, "request is onfailure:"+r);
		listener.onError(r, ErrorUtils.errorType(r));
	}

     @Override
	public void onSuccess(Object o) {
    	 handleSuccess((JSONObject)o);
	}

	
	public void handleSuccess(JSONObject s) {
		Logger.error(SubmitRegisterRequest.TAG, "request is onsuccess:"+s);
		if (s != null) {
			listener.onSuccess(s);
		}
	}

	
	
}
