/*
 * Requests one page of routes with a GET through getJsonArray and hands the reply to
 * RouteQueryCallback; when offline, the StringCallback gets XnNetWorkError type 1 and no request
 * is made.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class RouteQueryApi extends BaseApi {

    static final String TAG = RouteQueryApi.class.getSimpleName();

    public RouteQueryApi(Context context) {
        super(context);
    }

    public void queryRoute(int pageNum, int pageSize, StringCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError(new XnNetWorkError(), 1);
            return;
        }

        String resource = UrlFormatter.format("http://%s/m_api/parent/queryroute?");
        // The paging values are appended after the "?" the template already ends with, so pageNum
        // 2 and pageSize 10 give "...queryroute?pageNum=2&pageSize=10".
        resource += "pageNum="+pageNum+"&pageSize="+pageSize;

        getJsonArray(resource, new RouteQueryCallback(this, callback));
    }
}
