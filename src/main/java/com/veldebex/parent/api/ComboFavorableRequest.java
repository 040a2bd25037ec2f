/*
 * Fetches the favorable offers for one combo as a JSON array, with the access token and combo id
 * in the query string.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class ComboFavorableRequest extends BaseApi {
	
	final static String TAG=ComboFavorableRequest.class.getSimpleName();

	public ComboFavorableRequest(Context context) {
		super(context);
	}

	public void getComboFavorable(String access,int id, StringCallback callback) {
		String url;
		if (!isNetworkConnected()) {
			callback.onError(new XnNetWorkError(), 1);
			return;
		}
		url = UrlFormatter.format("http://%s/m_api/parent/parentcomboparfavorable?accessToken=");
		// Values are appended without encoding: for example, access "abc" and id 5 give a URL
		// ending "accessToken=abc&combo=5".
		getJsonArray(url + access + "&combo=" + id, new ComboFavorableCallback(this,callback));
	}

}
