package com.veldebex.common.net;

import com.android.volley.ServerError;

/**
 * Subclass of ServerError, so ErrorUtils.errorType maps it to 3.
 */
public class XnServerError extends ServerError {

	private static final long serialVersionUID = 337948966785120483L;

    /**
     * Creates a new generic error indicating that there was a problem 
     * during a server communication.
     */
    public XnServerError() {
    }

}
