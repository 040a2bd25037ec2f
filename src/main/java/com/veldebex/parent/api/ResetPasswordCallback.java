/*
 * Relays object-listener results of a password reset to a Callback, reporting every failure as
 * XnNetWorkError and passing a JSON object to onSuccess unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;
import com.veldebex.common.net.XnNetWorkError;

import org.json.JSONObject;

class ResetPasswordCallback  implements ObjectListener {
    final ResetPasswordApi api;

    private final Callback callback;

    ResetPasswordCallback(final ResetPasswordApi api, final Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {
        // The exception itself isn't passed on; only the type number from ErrorUtils tells one
        // failure from another.
        callback.onError(new XnNetWorkError(), ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object value) {
        deliverData((JSONObject)value);
    }

    public void deliverData(JSONObject value){
        if (value != null) {
            callback.onSuccess(value);
        } else {
            // Missing data uses type 3, as the other callbacks here do.
            callback.onError(new XnNetWorkError(), 3);
        }
    }

}
