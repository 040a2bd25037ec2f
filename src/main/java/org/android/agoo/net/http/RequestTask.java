/*
 * Runs one request on whatever thread executes it, using the given client and HttpContext. It
 * reads the whole body as UTF-8 text and reports either the status code with that text, or the
 * throwable if anything failed.
 */
package org.android.agoo.net.http;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Runs one request on the executor and hands its answer, or its failure, to the callback.
 */
class RequestTask implements Runnable {

	private final Context context;
	private final DefaultHttpClient client;
	private final HttpContext httpContext;
	private final HttpHost targetHost;
	private final HttpUriRequest request;
	private final ResponseCallback callback;

	RequestTask(Context context, DefaultHttpClient client, HttpContext httpContext,
			HttpHost targetHost, HttpUriRequest request, ResponseCallback callback) {
		this.context = context;
		this.client = client;
		this.httpContext = httpContext;
		this.targetHost = targetHost;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		String content;
		int statusCode;
		try {
			// Without a host the client takes it from the request's own URI.
			HttpResponse response = targetHost == null ? client.execute(request, httpContext)
					: client.execute(targetHost, request, httpContext);
			// Any status code, 4xx and 5xx included, goes to onSuccess; only a thrown exception or
			// error reaches onFailure.
			statusCode = response.getStatusLine().getStatusCode();
			// A reply without an entity gives an empty string rather than null.
			content = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Throwable t) {
			// With a null callback, the outcome is dropped silently.
			if (callback != null) {
				callback.onFailure(t);
			}
			// Returning here keeps a failed request from also reaching onSuccess below.
			return;
		}
		if (callback != null) {
			callback.onSuccess(statusCode, content);
		}
	}
}
