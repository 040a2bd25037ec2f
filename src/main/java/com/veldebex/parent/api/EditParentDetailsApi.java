/*
 * Posts the edited parent details as form params through postWithListener, with a
 * ProfileResponseRelay built from this API and the caller's Callback handling the reply; offline
 * callers get XnNetWorkError type 1 and no request is made.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.Callback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

import java.util.HashMap;

public class EditParentDetailsApi extends BaseApi {

	static final String TAG = EditParentDetailsApi.class.getSimpleName();
	

	public EditParentDetailsApi(Context context) {
		super(context);
	}
	
	public void editParentDetails(HashMap params,Callback callback) {
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		
		String resource = UrlFormatter.format("http://%s/m_api/parent/editparentdetails");
		postWithListener(resource, params, new ProfileResponseRelay(this, callback));
	}

}
