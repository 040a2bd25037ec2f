/*
 * Fetches a student's details with a GET after a connectivity check, and StudentDetailListener
 * turns the JSON object reply into a StudentInfo.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class StudentDetailApi extends BaseApi {
	
    static final String TAG = StudentDetailApi.class.getSimpleName();
    
	public StudentDetailApi(Context context) {
		super(context);
	}

	/**
	 * 获取学生详细信息
	 * @param accessToken
	 * @param studentId
	 * @param callback
	 */
    public void fetchStudentDetail(String accessToken, int studentId, StringCallback callback) {
    	if (!isNetworkConnected()) {
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/studentdetails?accessToken=");
    		// The token and the id are appended after formatting: token abc and id 12 give a query
    		// ending accessToken=abc&studentId=12.
    		url = url + accessToken + "&studentId=" + studentId;
    		getJson(url, new StudentDetailListener(this, callback));
    	}
	}
}
