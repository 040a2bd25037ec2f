/*
 * Turns listener events of a dopay request into StringCallback calls: exceptions become
 * XnServerError with a type from ErrorUtils, server failure messages pass unchanged to onFail, and
 * a JSON object is wrapped in PayInfoBean before onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.PayInfoBean;

import org.json.JSONObject;

class DoPayCallback implements JsonListener {
    final DoPayApi api;

    private final StringCallback callback;

    DoPayCallback(final DoPayApi api, final StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {

        Logger.error(DoPayApi.TAG, " error1 : ", exception);
        callback.onError(new XnServerError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a JSONObject; any other type throws ClassCastException here.
        deliverData((JSONObject)data);
    }

    @Override
    public void onFail(String message) {
        Logger.error(DoPayApi.TAG, " failure : " + message);
        callback.onFail(message);
    }

    /**
     * A null object is reported as server error type 3, the same type the other callbacks use for
     * missing data, while type 1 is the offline case set by the API class.
     */
    public void deliverData(JSONObject value){

        Logger.error(DoPayApi.TAG, "data is :" + value);

        if(value != null){
            PayInfoBean bean = new PayInfoBean(value);
            callback.onSuccess(bean);
        }else{
            Logger.error(DoPayApi.TAG, "data is null");
            callback.onError(new XnServerError(), 3);
        }

    }
}
