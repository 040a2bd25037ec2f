/*
 * Volley success listener used by postJson that sorts the response by its status field for
 * JsonListener. Unlike the array and object forwarders, it accepts any non-null status. SUCCESS
 * gives onSuccess with the data object, and every other value, FAIL included, gives onFail with
 * error_code.
 */
package com.veldebex.common.net;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.veldebex.common.logging.Logger;
import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

/** Json response callback. */
class JsonStatusForwarder implements Response.Listener {
	
	private final JsonListener listener;
	
	JsonStatusForwarder(JsonListener listener) {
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
				// Runs for every non-null response, logging the status at error level whether or
				// not the request succeeded.
				Logger.error(NetClient.TAG,"request data is success ,success is:" + stateStr);
				if (stateStr != null && !stateStr.equals("FAIL")) {
					if (stateStr.equals("SUCCESS")) {
						//取值
						JSONObject data = JsonHelper.optJSONObject(response, "data");
						listener.onSuccess(data);
					} else {
						// Any other non-null status, for example "PENDING", is treated like a
						// failure and passes error_code to onFail.
						String statusCode = JsonHelper.optString(response, "error_code");
						listener.onFail(statusCode);
					}
				} else {
					// FAIL reaches onFail only. For example, {"status":"FAIL","error_code":"E1"}
					// gives onFail("E1"). A missing status gets onError with a ParseError.
					if (stateStr != null) {
						String statusCode = JsonHelper.optString(response, "error_code");
						String errorMsg = JsonHelper.optString(response, "error_msg");
						listener.onFail(statusCode);
						Logger.error(NetClient.TAG,"request data is fail ,fail is:" + errorMsg);
					} else {
						listener.onError(new ParseError(new Throwable("success number error!")));
					}
					
				} 
			}
		}
    }
}
