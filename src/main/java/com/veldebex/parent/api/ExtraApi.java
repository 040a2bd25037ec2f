/*
 * An API client with no request methods of its own; it only inherits the helpers of BaseApi.
 */
package com.veldebex.parent.api;

import android.content.Context;

public class ExtraApi extends BaseApi {
	
	private final static String TAG = ExtraApi.class.getSimpleName();
	
	public ExtraApi(Context context) {
		super(context);
	}

	
}
