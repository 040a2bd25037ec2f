/*
 * Requests the parent details with a GET through getJson and hands the reply to
 * ParentDetailsCallback; when offline, the StringCallback gets XnNetWorkError type 1 and no
 * request is made.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class ParentDetailsApi extends BaseApi {

    static final String TAG = ParentDetailsApi.class.getSimpleName();

    public ParentDetailsApi(Context context) {
        super(context);
    }

    public void getParentDetails(String param, StringCallback callback) {
        if (!isNetworkConnected()) {
            callback.onError(new XnNetWorkError(), 1);
            return;
        }

        // param is appended after the format call, so it goes out as the accessToken query value
        // exactly as given, with no escaping applied here.
        String resource = UrlFormatter.format("http://%s/m_api/parent/parentdetails?accessToken=")+param;
        getJson(resource, new ParentDetailsCallback(this, callback));
    }
}
