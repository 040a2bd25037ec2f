/*
 * Posts an order payment request through postJson with the caller's param map and passes the reply
 * to PayOrderCallback; when offline, the callback gets XnNetWorkError type 1 at once.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class PayOrderApi extends BaseApi {

    static final String TAG = PayOrderApi.class.getSimpleName();

    public PayOrderApi(Context context) {
        super(context);
    }

    public void payOrder(HashMap param, StringCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError(new XnNetWorkError(), 1);
            return;
        }

        String resource = UrlFormatter.format("http://%s/m_api/order/payorder");
        postJson(resource, param, new PayOrderCallback(this, callback));

    }
}
