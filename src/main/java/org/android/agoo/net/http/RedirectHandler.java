package org.android.agoo.net.http;

import org.apache.http.impl.client.DefaultRedirectHandler;

/**
 * Follows redirects as the client's default does.
 */
@SuppressWarnings("deprecation")
class RedirectHandler extends DefaultRedirectHandler {

	private final BaseHttpClient client;

	RedirectHandler(BaseHttpClient client) {
		this.client = client;
	}
}
