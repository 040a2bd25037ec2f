package org.android.agoo.net.http;

import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks for gzip answers and adds the client's own headers (its contextMap) that a request does
 * not carry yet.
 */
class RequestInterceptor implements HttpRequestInterceptor {

	private final BaseHttpClient client;

	RequestInterceptor(BaseHttpClient client) {
		this.client = client;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		for (Object o : client.contextMap.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			String name = String.valueOf(entry.getKey());
			if (!request.containsHeader(name)) {
				request.addHeader(name, String.valueOf(entry.getValue()));
			}
		}
	}
}
