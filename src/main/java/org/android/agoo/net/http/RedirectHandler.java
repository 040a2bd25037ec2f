package org.android.agoo.net.http;

import org.apache.http.impl.client.DefaultRedirectHandler;

/**
 * Follows redirects as the client's default does.
 */
@SuppressWarnings("deprecation")
class RedirectHandler extends DefaultRedirectHandler {

	RedirectHandler(BaseHttpClient client) {
	}
}
