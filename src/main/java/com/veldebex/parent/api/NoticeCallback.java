/*
 * Maps listener events of a notice request onto a StringCallback: exceptions become XnServerError
 * with an ErrorUtils type, failure messages go to onFail unchanged, and a JSON object is passed to
 * onSuccess raw, with no bean built.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnServerError;

import org.json.JSONObject;

class NoticeCallback implements JsonListener {
    final NoticeApi api;

    private final StringCallback callback;

    NoticeCallback(final NoticeApi api, final StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {

        Logger.error(NoticeApi.TAG, " error1 : ", exception);
        callback.onError(new XnServerError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object obj) {
        deliverData((JSONObject)obj);
    }

    @Override
    public void onFail(String obj) {
        Logger.error(NoticeApi.TAG, " failure : " + obj);
        callback.onFail(obj);
    }

    /**
     * Null data becomes server error type 3, so on the success path the caller hears back either
     * way.
     */
    public void deliverData(JSONObject value){

        Logger.error(NoticeApi.TAG, "data is :" + value);

        if(value != null){
            callback.onSuccess(value);

        }else{
            Logger.error(NoticeApi.TAG, "data is null");
            callback.onError(new XnServerError(), 3);
        }

    }
}
