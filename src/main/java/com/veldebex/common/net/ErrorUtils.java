/*
 * Maps a Volley error to a numeric type, and the type to a localized message string from
 * resources. errorType tests classes in a fixed order, and getErrorMessage shows timeouts and
 * network failures with the same text.
 */
package com.veldebex.common.net;

import android.content.Context;
import android.content.res.Resources;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.veldebex.bus.parent.R;

public class ErrorUtils {

	// 0 timeout, 1 network, 2 parse, 3 server, 4 auth failure, 5 anything else
	public static int errorType(Object errorObj) {
		
		// Null or unmatched objects, including plain exceptions, fall through to 5.
		if (errorObj != null) {
			// Subclasses match too: XnNetWorkError gives 1 and XnServerError gives 3.
			if (errorObj instanceof TimeoutError) {
				return 0;
			} else if (isNetworkError(errorObj)) {
				return 1;
			} else if (errorObj instanceof ParseError) {
				return 2;
			} else if (errorObj instanceof ServerError) {
				return 3;
			} else if (errorObj instanceof AuthFailureError) {
				return 4;
			} 
		}
		return 5;
	}

	public static String getErrorMessage(int errType, Context mContext) {
		// Needs a non-null Context to read the strings.
		Resources resources = mContext.getResources();
		String errString = resources.getString(R.string.error_other);
			switch(errType) {
			case 0:
				errString = resources.getString(R.string.error_network);
				break;
			case 1: 
				errString = resources.getString(R.string.error_network);
				break;
			case 2:
				errString = resources.getString(R.string.error_parse);
				break;
			case 3:
				errString = resources.getString(R.string.error_server);
				break;
			case 4:
				errString = resources.getString(R.string.error_auth);
				break;
			// Values above 4 or below 0 all get the generic text.
			default:
				errString = resources.getString(R.string.error_other);
				break;
			}
		return errString;
	}

	private static boolean isNetworkError(Object throwable) {
		return ((throwable instanceof NetworkError) || (throwable instanceof NoConnectionError));
	}

}
