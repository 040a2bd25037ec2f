/*
 * Adapts the JSON listener events of the ad-list request into StringCallback calls, turning a
 * successful JSON object into an AdListInfo.
 */
package com.veldebex.parent.api;

import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.AdListInfo;

import org.json.JSONObject;

class AdListListener implements JsonListener {
    
    final AdListApi api;
    private final StringCallback callback;
    
    AdListListener(AdListApi api, StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        // The original exception is not passed on; the caller gets a new XnServerError plus the
        // type that ErrorUtils derives from the original.
        callback.onError(new XnServerError(), ErrorUtils.errorType(error));
    }

    @Override
    public void onSuccess(Object data) {
        // Assumes the payload is a JSONObject; any other type throws ClassCastException here.
        handleResponse((JSONObject) data);
    }

    @Override
    public void onFail(String message) {
        callback.onFail(message);
    }
    
    public void handleResponse(JSONObject data) {
        //监听器回调
    	AdListInfo adListInfo = new AdListInfo(data);
        callback.onSuccess(adListInfo);
    }

}
