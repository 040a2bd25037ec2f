/*
 * Maps listener events of a route query onto a StringCallback: exceptions become XnServerError
 * with an ErrorUtils type, failure messages go to onFail, and a JSON array is wrapped in
 * CompanyInfoList before onSuccess.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;
import com.veldebex.user.bean.CompanyInfoList;

import org.json.JSONArray;

class RouteQueryCallback implements JsonListener {
    final RouteQueryApi api;

    private final StringCallback callback;

    RouteQueryCallback(final RouteQueryApi api, final StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {

        Logger.error(RouteQueryApi.TAG, " error1 : ", exception);
        callback.onError(new XnServerError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object obj) {
        // Unlike the other callbacks here, the payload is cast to JSONArray, matching the
        // getJsonArray request, so an object reply throws ClassCastException.
        deliverData((JSONArray)obj);
    }

    @Override
    public void onFail(String obj) {
        Logger.error(RouteQueryApi.TAG, " failure : " + obj);
        callback.onFail(obj);
    }

    /**
     * Null data is reported as server error type 3, so on the success path the caller always hears
     * back.
     */
    public void deliverData(JSONArray value){

        Logger.error(RouteQueryApi.TAG, "data is :" + value);

        if(value != null){
            CompanyInfoList bean = new CompanyInfoList(value);
            callback.onSuccess(bean);

        }else{
            Logger.error(RouteQueryApi.TAG, "data is null");
            callback.onError(new XnServerError(), 3);
        }

    }
}
