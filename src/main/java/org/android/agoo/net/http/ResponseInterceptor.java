/*
 * Runs on every response the client receives. When the entity declares gzip content encoding, it
 * wraps the entity so readers get unpacked bytes.
 */
package org.android.agoo.net.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks a gzip answer, which RequestInterceptor asks for.
 */
class ResponseInterceptor implements HttpResponseInterceptor {

	ResponseInterceptor(BaseHttpClient client) {
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		// The match ignores case, so "GZIP" counts too; a missing entity or encoding header leaves
		// the response untouched.
		if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
			response.setEntity(new GzipDecompressingEntity(entity));
		}
	}
}
