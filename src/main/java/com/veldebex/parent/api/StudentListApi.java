/*
 * Fetches the students bound to the parent as a JSON array after a connectivity check, and lets
 * StudentListListener build a BusListResponse from it.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class StudentListApi extends BaseApi {
	
    static final String TAG = StudentListApi.class.getSimpleName();
    
	public StudentListApi(Context context) {
		super(context);
	}

	/**
	 * 学生绑定列表
	 * @param accessToken
	 * @param callback
	 */
    public void fetchStudentList(String accessToken, StringCallback callback) {
    	if (!isNetworkConnected()) {
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/studentlist?accessToken=");
    		// getJsonArray is needed because the reply is an array, not an object.
    		getJsonArray(url + accessToken, new StudentListListener(this, callback));
    	}
	}
}
