/*
 * Maps listener events of a payorder request onto a StringCallback: exceptions become
 * XnServerError with a type from ErrorUtils, failure messages pass through to onFail, and a JSON
 * object becomes an OrderInfoBean for onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.OrderInfoBean;

import org.json.JSONObject;

class PayOrderCallback implements JsonListener {
    final PayOrderApi api;

    private final StringCallback callback;

    PayOrderCallback(final PayOrderApi api, final StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {

        Logger.error(PayOrderApi.TAG, " error1 : ", exception);
        callback.onError(new XnServerError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object obj) {
        // The payload must be a JSONObject; any other type throws ClassCastException here.
        deliverData((JSONObject)obj);
    }

    @Override
    public void onFail(String obj) {
        Logger.error(PayOrderApi.TAG, " failure : " + obj);
        callback.onFail(obj);
    }

    /**
     * The caller receives an OrderInfoBean built from the object; null data is reported as server
     * error type 3 instead.
     */
    public void deliverData(JSONObject value){

        Logger.error(PayOrderApi.TAG, "data is :" + value);

        if(value != null){
            OrderInfoBean bean = new OrderInfoBean(value);
            callback.onSuccess(bean);
        }else{
            Logger.error(PayOrderApi.TAG, "data is null");
            callback.onError(new XnServerError(), 3);
        }

    }
}
