/*
 * Turns the user-info reply into a UserInfoBean for the caller's StringCallback. Transport errors
 * and null replies surface as XnServerError, and server failure messages reach onFail unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.UserInfoBean;

import org.json.JSONObject;

class UserInfoListener implements JsonListener {
    
    final UserInfoApi api;
    private final StringCallback callback;
    
    UserInfoListener(UserInfoApi api, StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        Logger.error(UserInfoApi.TAG, " error1 : ", error);
        // Only the ErrorUtils type of the exception is passed on, alongside a new XnServerError.
        callback.onError(new XnServerError(), ErrorUtils.errorType(error));
    }

    @Override
    public void onSuccess(Object data) {
        // A payload that is not a JSONObject throws ClassCastException at this cast.
        handleResponse((JSONObject) data);
    }

    @Override
    public void onFail(String message) {
        Logger.error(UserInfoApi.TAG, " failure : " + message);
        callback.onFail(message);
    }
    
    public void handleResponse(JSONObject data) {
		Logger.error(UserInfoApi.TAG, "data is :" + data);
        if (data != null) {
        	// The bean is built from the whole JSON object before onSuccess is called.
        	UserInfoBean userInfoBean = new UserInfoBean(data);
        	//监听器回调
            callback.onSuccess(userInfoBean);
        } else {
            Logger.error(UserInfoApi.TAG, "data is null");
            // Code 3 marks the null-reply case, matching the sibling listeners.
            callback.onError(new XnServerError(), 3);
        }
    }

}
