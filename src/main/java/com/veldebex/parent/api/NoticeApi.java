/*
 * Fetches the parent notice with a GET through getJson. When offline it reports XnNetWorkError
 * type 1 to the StringCallback without making a request, and NoticeCallback turns the response
 * into callback events.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class NoticeApi extends BaseApi {

    static final String TAG = NoticeApi.class.getSimpleName();

    public NoticeApi(Context context) {
        super(context);
    }

    public void getNotice(StringCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError(new XnNetWorkError(), 1);
            return;
        }
        String resource = UrlFormatter.format("http://%s/m_api/parent/notice");
        getJson(resource, new NoticeCallback(this, callback));
    }
}
