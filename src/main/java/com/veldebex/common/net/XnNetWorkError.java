package com.veldebex.common.net;

import com.android.volley.NetworkError;

/**
 * Subclass of NetworkError, so ErrorUtils.errorType maps it to 1.
 */
public class XnNetWorkError extends NetworkError {
	
	private static final long serialVersionUID = -7668576866817775863L;

    /**
     * Creates a new generic error indicating that there was a network issue 
     */
    public XnNetWorkError() {
    		super();
    }
}
