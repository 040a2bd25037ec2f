/*
 * Relays object-listener results to a Callback: errors are logged under BaseApi.TAG and passed on
 * as the original exception with a type from ErrorUtils, and a JSON object goes to onSuccess
 * unchanged.
 */
package com.veldebex.parent.api;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.ObjectListener;

import org.json.JSONObject;

class EditParentDetailsCallback implements ObjectListener {
    final BaseApi api;

    private final Callback callback;

    EditParentDetailsCallback(final BaseApi api, final Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onError(final Exception exception) {
        Logger.error(BaseApi.TAG, "" + exception);
        callback.onError(exception, ErrorUtils.errorType(exception));
    }

    @Override
    public void onSuccess(Object value) {
        deliverData((JSONObject)value);
    }

    /**
     * A null object is dropped, so the caller gets neither onSuccess nor onError for it.
     */
    public void deliverData(JSONObject value){
        if (value != null) {
            callback.onSuccess(value);
        }
    }

}
