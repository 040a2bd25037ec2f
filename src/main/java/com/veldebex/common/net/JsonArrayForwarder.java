/*
 * Volley success listener for getJsonArray that reads the status field of the parsed body and
 * routes it to JsonListener. SUCCESS sends the data array to onSuccess. FAIL logs error_msg and
 * sends error_code to onFail. A null body or any other status reaches onError as a ParseError.
 */
package com.veldebex.common.net;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.veldebex.common.logging.Logger;
import com.veldebex.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** Json response callback. */
class JsonArrayForwarder implements Response.Listener {
	
	private final JsonListener listener;
	
	JsonArrayForwarder(JsonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // GetStringRequest delivers a JSONObject or null, so the cast holds; a null body takes the
        // ParseError branch.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
		if (listener != null) {
			if (response == null) {
				listener.onError(new ParseError(new Throwable("request data is null")));
			} else {
				String stateStr = JsonHelper.optString(response, "status");
				if (stateStr != null && (stateStr.equals("SUCCESS") || stateStr.equals("FAIL"))) {
					if (stateStr.equals("SUCCESS")) {
						//取值
						JSONArray data = JsonHelper.optJSONArray(response, "data"); 
						listener.onSuccess(data);
					} else {
						String statusCode = JsonHelper.optString(response, "error_code");
						String errorMsg = JsonHelper.optString(response, "error_msg");
						Logger.error(NetClient.TAG,"get array errorMsg is :" + errorMsg);
						listener.onFail(statusCode);
					}
				} else {
					listener.onError(new ParseError(new Throwable("success status error!")));
				} 
			}
		} 
    }
}
