/*
 * Maps listener events of a parent-details request onto a StringCallback: exceptions become
 * XnServerError with a type from ErrorUtils, failure messages pass through to onFail, and a JSON
 * object is parsed into a ParentDetails before onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.ParentDetails;

import org.json.JSONObject;

class ParentDetailsCallback implements JsonListener {
    final ParentDetailsApi api;

    private final StringCallback callback;

    ParentDetailsCallback(final ParentDetailsApi api, final StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {

        Logger.error(ParentDetailsApi.TAG, " error1 : ", exception);
        callback.onError(new XnServerError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object obj) {
        // The payload must be a JSONObject; any other type throws ClassCastException here.
        deliverData((JSONObject)obj);
    }

    @Override
    public void onFail(String obj) {
        Logger.error(ParentDetailsApi.TAG, " failure : " + obj);
        callback.onFail(obj);
    }

    /**
     * The caller receives a ParentDetails built from the object, not the raw JSON; null data is
     * reported as server error type 3 instead.
     */
    public void deliverData(JSONObject value){

        Logger.error(ParentDetailsApi.TAG, "data is :" + value);

        if(value != null){
            ParentDetails parentDetails = new ParentDetails(value);
            callback.onSuccess(parentDetails);
        }else{
            Logger.error(ParentDetailsApi.TAG, "data is null");
            callback.onError(new XnServerError(), 3);
        }

    }
}
