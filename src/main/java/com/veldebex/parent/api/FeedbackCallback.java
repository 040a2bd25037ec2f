/*
 * Relays the feedback post's outcome to the caller's Callback. Errors pass through with their
 * classified type, and JSON object answers are forwarded.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class FeedbackCallback implements ObjectListener {
	
	final FeedbackRequest owner;
	
	private final Callback listener;

	FeedbackCallback(FeedbackRequest owner,Callback listener) {
		this.owner=owner;
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		Logger.error(FeedbackRequest.TAG, error+"");
		listener.onError(error, ErrorUtils.errorType(error));
	}

     @Override
	public void onSuccess(Object data) {
    	 handleSuccess((JSONObject)data);
	}

	
	public void handleSuccess(JSONObject data) {
		// Only non-null answers reach the caller, so a null payload ends the request with no
		// callback at all.
		if (data != null) {
			listener.onSuccess(data);
		}
	}

	
	
}
