/*
 * Relays object-listener results of a register-code request to a Callback, logging each outcome:
 * errors pass on as the original exception with an ErrorUtils type, and a JSON object goes to
 * onSuccess unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class RegisterCodeCallback implements ObjectListener {
    final RegisterCodeApi api;

    private final Callback callback;

    RegisterCodeCallback(final RegisterCodeApi api, final Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {
        Logger.error(RegisterCodeApi.TAG,"register is onfailure:"+exception);
        callback.onError(exception, ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object value) {
        deliverData((JSONObject)value);
    }

    /**
     * A null object is only logged, so the caller gets neither onSuccess nor onError for it.
     */
    public void deliverData(JSONObject value){
        Logger.error(RegisterCodeApi.TAG,"register is onsuccess:"+value);
        if (value != null) {
            callback.onSuccess(value);
        }
    }

}
