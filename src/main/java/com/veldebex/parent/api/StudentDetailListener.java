/*
 * Converts the student-details reply into a StudentInfo for the caller's StringCallback. Transport
 * errors and null replies both surface as XnServerError, and server failure messages pass through
 * onFail unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.StudentInfo;

import org.json.JSONObject;

class StudentDetailListener implements JsonListener {
    
    final StudentDetailApi api;
    private final StringCallback callback;
    
    StudentDetailListener(StudentDetailApi api, StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        Logger.error(StudentDetailApi.TAG, " error1 : ", error);
        // The exception itself is logged and dropped; only its ErrorUtils type reaches the caller.
        callback.onError(new XnServerError(), ErrorUtils.errorType(error));
    }

    @Override
    public void onSuccess(Object data) {
        // A payload of any type other than JSONObject throws ClassCastException at this cast.
        handleResponse((JSONObject) data);
    }

    @Override
    public void onFail(String message) {
        Logger.error(StudentDetailApi.TAG, " failure : " + message);
        callback.onFail(message);
    }
    
    public void handleResponse(JSONObject data) {
		Logger.error(StudentDetailApi.TAG, "data is :" + data);
        if (data != null) {
        	StudentInfo userInfoBean = new StudentInfo(data);
        	//监听器回调
            callback.onSuccess(userInfoBean);
        } else {
            Logger.error(StudentDetailApi.TAG, "data is null");
            // Code 3 marks the null-reply case, matching the other listeners here.
            callback.onError(new XnServerError(), 3);
        }
    }

}
