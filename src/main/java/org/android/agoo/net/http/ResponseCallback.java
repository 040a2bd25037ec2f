package org.android.agoo.net.http;

/**
 * Receives the outcome of a request, on the thread that ran it.
 */
public interface ResponseCallback {

	/** The status code and the body text of any answer. */
	void onSuccess(int statusCode, String content);

	/** The request could not be sent or its answer not read. */
	void onFailure(Throwable error);
}
