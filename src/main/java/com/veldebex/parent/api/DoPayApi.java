/*
 * Sends a pay request. When offline, the caller's callback gets XnNetWorkError with type 1 at
 * once; otherwise param is posted to the order dopay path on AppConfig.domainAddress, and
 * DoPayCallback relays the reply.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class DoPayApi extends BaseApi {

    static final String TAG = DoPayApi.class.getSimpleName();

    public DoPayApi(Context context) {
        super(context);
    }

    public void doPay(StringCallback callback, HashMap param) {
        if (!isNetworkConnected()) {
            callback.onError(new XnNetWorkError(), 1);
            return;
        }

        String resource = UrlFormatter.format("http://%s/m_api/order/dopay", AppConfig.domainAddress);
        postJsonArray(resource, param, new DoPayCallback(this, callback));

    }
}
