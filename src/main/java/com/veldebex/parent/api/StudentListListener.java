/*
 * Turns the bound-students array reply into a BusListResponse for the caller's StringCallback.
 * Transport errors and null replies are reported as XnServerError, and server failure messages
 * pass through unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.BusListResponse;

import org.json.JSONArray;

//Response is an array listener
class StudentListListener implements JsonListener {
    
    final StudentListApi api;
    private final StringCallback callback;
    
    StudentListListener(StudentListApi api, StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        Logger.error(StudentListApi.TAG, " error1 : ", error);
        // A new XnServerError replaces the exception; ErrorUtils still derives the type code from
        // the original.
        callback.onError(new XnServerError(), ErrorUtils.errorType(error));
    }

    @Override
    public void onSuccess(Object data) {
        // The cast requires a JSONArray, which matches the getJsonArray request issued by
        // StudentListApi.
        handleResponse((JSONArray) data);
    }

    @Override
    public void onFail(String message) {
        Logger.error(StudentListApi.TAG, " failure : " + message);
        callback.onFail(message);
    }
    
    public void handleResponse(JSONArray data) {
		Logger.error(StudentListApi.TAG, "data is :" + data);
        if (data != null) {
        	BusListResponse busList = new BusListResponse(data);
        	//监听器回调
            callback.onSuccess(busList);
        } else {
            Logger.error(StudentListApi.TAG, "data is null");
            // A null array ends in an error callback with code 3, not in an empty list.
            callback.onError(new XnServerError(), 3);
        }
    }

}
