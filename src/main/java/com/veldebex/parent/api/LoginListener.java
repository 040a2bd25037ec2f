/*
 * Converts the login reply into a UserBaseInfo for the caller's StringCallback, and maps failures
 * onto its error and fail methods.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.UserBaseInfo;

import org.json.JSONObject;

class LoginListener implements JsonListener {
    
    final LoginApi api;
    private final StringCallback callback;
    
    LoginListener(LoginApi api, StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        Logger.error(LoginApi.TAG, " error1 : ", error);
        // Unlike the data-fetch listeners, it passes the original exception and the fixed code 1,
        // without consulting ErrorUtils.
        callback.onError(error, 1);
    }

    @Override
    public void onSuccess(Object data) {
        handleResponse((JSONObject) data);
    }

    @Override
    public void onFail(String message) {
        Logger.error(LoginApi.TAG, " failure : " + message);
        callback.onFail(message);
    }
    
    public void handleResponse(JSONObject data) {
        if (data != null) {
        	// A fresh UserBaseInfo is filled by parseLoginData from the JSON object before it is
        	// handed on.
        	UserBaseInfo userBaseInfo = new UserBaseInfo();
            userBaseInfo.parseLoginData(data);
            //监听器回调
            callback.onSuccess(userBaseInfo);
        } else {
            Logger.error(LoginApi.TAG, " data is null! ");
            // A null payload is reported as a server error with code 3 instead of reaching
            // onSuccess.
            callback.onError(new XnServerError(), 3);
        }
    }

}
