/*
 * Turns a URL and optional parameters into an HTTP GET and runs it on a fixed pool of worker
 * threads, using the shared client and context from BaseHttpClient. submitRequest wraps each
 * request in a RequestTask, hands it to the executor and, when a Context is given, records a weak
 * reference to its Future under that Context.
 */
package org.android.agoo.net.http;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class AsyncHttpClient extends BaseHttpClient {
	
	private final ThreadPoolExecutor executor;

	// pending requests per context, held weakly
	private final Map contextRequests;

	public AsyncHttpClient() {
		// With five threads, a sixth concurrent request waits in the executor's queue until a
		// worker is free.
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
		contextRequests = new WeakHashMap();
	}

	private void submitRequest(Context context,DefaultHttpClient client, HttpContext httpContext,
			HttpHost targetHost, HttpUriRequest request, String contentType,
			ResponseCallback callback) {
		if (contentType != null) {
			request.addHeader("Content-Type", contentType);
		}
		Future task = null;
		RequestTask requestTask = new RequestTask(context, client, httpContext,
				targetHost, request, callback);
		task = executor.submit(requestTask);
		
		// A null context still runs the request but leaves it unrecorded.
		if (context != null) {
			List requests = (List) contextRequests.get(context);
			if (requests == null) {
				requests = new LinkedList();
				contextRequests.put(context, requests);
			}
			// The WeakReference lets a finished Future be collected even though the list still
			// holds its entry.
			requests.add(new WeakReference(task));
		}
	}

	public final void get(Context context, String url, RequestParams params,
			ResponseCallback callback) {
		get(context, null, url, null, params, callback);
	}

	public final void get(Context context, HttpHost host, String url,
			Header[] headers, RequestParams params, ResponseCallback callback) {

		url = buildUrl(url, params);

		HttpUriRequest request = new HttpGet(url);
		if (headers != null)
			request.setHeaders(headers);

		// GET requests pass a null content type, so no Content-Type header is added.
		submitRequest(context, getHttpClient(), getHttpContext(), host,
				request, null, callback);
	}
}
