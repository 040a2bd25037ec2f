/*
 * Volley success listener for getJson that checks the status field and routes the response to
 * JsonListener. SUCCESS passes the data object to onSuccess, and FAIL logs error_msg and passes
 * error_code to onFail. A null body or any other status, including a missing one, goes to onError
 * as a ParseError.
 */
package com.veldebex.common.net;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.veldebex.common.logging.Logger;
import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

/** Json response callback. */
class JsonObjectForwarder implements Response.Listener {
	
	private final JsonListener listener;
	
	JsonObjectForwarder(JsonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
		if (listener != null) {
			if (response == null) {
				listener.onError(new ParseError(new Throwable("request data is null")));
			} else {
				String stateStr = JsonHelper.optString(response, "status");
				// Status must be exactly SUCCESS or FAIL; for example, "success" in lower case is
				// treated as malformed.
				if (stateStr != null && (stateStr.equals("SUCCESS") || stateStr.equals("FAIL"))) {
					if (stateStr.equals("SUCCESS")) {
						//取值
						JSONObject data = JsonHelper.optJSONObject(response, "data");
						listener.onSuccess(data);
					} else {
						String statusCode = JsonHelper.optString(response, "error_code");
						String errorMsg = JsonHelper.optString(response, "error_msg");
						Logger.error(NetClient.TAG,"errorMsg is :" + errorMsg);
						listener.onFail(statusCode);
					}
				} else {
					listener.onError(new ParseError(new Throwable("success status error!")));
				}
			}
		}
    }
}
