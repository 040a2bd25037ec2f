/*
 * Builds a single Apache DefaultHttpClient and HttpContext that every request from a subclass
 * reuses. The constructor sets timeouts, connection limits, HTTP/1.1 and a user agent, registers
 * plain and SSL schemes, and attaches request, response and redirect hooks that each receive this
 * instance. Subclasses get the client and context through the getters and add query strings with
 * buildUrl.
 */
package org.android.agoo.net.http;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

class BaseHttpClient {
	private final DefaultHttpClient httpClient;
	private final HttpContext httpContext;
	/**
	 * Milliseconds; used for the pool wait, socket reads and connection setup alike.
	 */
	private static int timeout = 10000;
	private static int maxConnectionsPerRoute = 10;
	final Map contextMap;

	
	@SuppressWarnings("deprecation")
	public BaseHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		
		// This timeout bounds how long a request waits for a free pooled connection.
		ConnManagerParams.setTimeout(params, timeout);
        ConnManagerParams.setMaxConnectionsPerRoute(params,
                new ConnPerRouteBean(maxConnectionsPerRoute)); 
        // The total cap equals the per-route cap, so one host can take the whole pool.
        ConnManagerParams.setMaxTotalConnections(params, 10);
		
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// Formatting the double 2.0 with %s yields "Agoo-sdk-2.0".
		HttpProtocolParams.setUserAgent(params, String.format(
				"Agoo-sdk-%s", 2.0));
		this.contextMap = new HashMap();
		// SyncBasicHttpContext synchronizes attribute access, so concurrent worker threads can
		// share this one context.
		this.httpContext = new SyncBasicHttpContext(new BasicHttpContext());
		// A thread-safe pool, so the executor threads can share this client within the limits above.
		SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		this.httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
		this.httpClient.addRequestInterceptor(new RequestInterceptor(this));
		this.httpClient.addResponseInterceptor(new ResponseInterceptor(this));
		this.httpClient.setRedirectHandler(new RedirectHandler(this));
	}

	protected final String buildUrl(String url, RequestParams params) {
		if (params != null) {
			// Reassigning url changes only the local copy; the caller's string is left as it was.
			return url += ("?" + params.getParamString());
		} else
			return url;
	}

	public final DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	public final HttpContext getHttpContext() {
		return httpContext;
	}

}
