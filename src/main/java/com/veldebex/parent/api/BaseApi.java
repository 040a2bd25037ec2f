/*
 * Shared base for the parent API clients: each subclass checks connectivity, then calls one of the
 * get or post helpers, which wrap the caller's listener in a callback adapter and add the request
 * to the application-wide queue. Each instance tracks one GET and one POST request, and starting a
 * new one first cancels the tracked request of the same kind. The adapters receive this instance
 * so they can read isCanceled and reset the loading flags when a reply arrives.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.android.volley.Request;
import com.veldebex.bus.parent.MyApplication;
import com.veldebex.common.net.GetStringRequest;
import com.veldebex.common.net.JsonListener;
import com.veldebex.common.net.JsonRequest;
import com.veldebex.common.net.NetClient;
import com.veldebex.common.net.ObjectListener;
import com.veldebex.util.MultipartHelper;

import java.util.HashMap;

public class BaseApi {

	final static String TAG = BaseApi.class.getSimpleName();

	private Context context;
	/**
	 * Most recent GET request; each get helper replaces it, and cancelGetRequest clears it.
	 */
	protected GetStringRequest getRequest;
	protected JsonRequest postRequest;
	protected boolean canceled = false;
	/**
	 * Set to false when a request is queued, and set back to true by cancelGetRequest and by the
	 * response adapters.
	 */
	protected boolean getLoading = true;
	protected boolean postLoading = true;

	public BaseApi(Context context) {
		this.context = context;
	}
	
	public void addToQueue(Request request) {
		MyApplication.getInstance().addToQueue(request);
	}


	public void getJson(final String url, final JsonListener callback) {
		// Cancelling first means a reply to an earlier GET from this instance is dropped by the
		// queue instead of being delivered.
		cancelGetRequest();
		getRequest = NetClient.getJson(url, new GetCallback(this, callback));
		getLoading = false;
		addToQueue(getRequest);
	}
	
	public void getJsonArray(final String url, final JsonListener callback) {
		cancelGetRequest();
		getRequest = NetClient.getJsonArray(url, new GetArrayCallback(this, callback));
		getLoading = false;
		addToQueue(getRequest);
	}

	public void postJson(final String url, final HashMap params, final JsonListener callback) {
		cancelPostRequest();
		postRequest = NetClient.postJson(url, params, new PostCallback(this, callback));
		postLoading = false;
		addToQueue(postRequest);
	}

	/**
	 * post请求，结果回调给ObjectListener
	 * @param url
	 * @param params
	 * @param listener
	 */
	public void postWithListener(final String url, final HashMap params, final ObjectListener listener) {
		cancelPostRequest();
		postRequest = NetClient.postJsonBare(url, params, new PostProxyCallback(this, listener));
		postLoading = false;
		addToQueue(postRequest);
	}

	public void postJsonArray(final String url, final HashMap params, final JsonListener callback) {
		cancelPostRequest();
		postRequest = NetClient.postJsonRaw(url, params, new PostResultCallback(this, callback));
		postLoading = false;
		addToQueue(postRequest);
	}

	public boolean isNetworkConnected() {
		return MultipartHelper.isNetworkAvailable(context);
	}
	
	public void cancelGetRequest() {
		// Skips a null or already cancelled request, so calling this with nothing pending changes
		// nothing.
		if (getRequest != null && !getRequest.isCanceled()) {
			getRequest.cancel();
			getRequest = null;
			getLoading = true;
		}
	}
	
	public void cancelPostRequest() {
		if (postRequest != null && !postRequest.isCanceled()) {
			postRequest.cancel();
			postRequest = null;
			postLoading = true;
		}
	}

	public boolean isCanceled() {
		return this.canceled;
	}
	
	public Context getContext() {
		return context;
	}

}
