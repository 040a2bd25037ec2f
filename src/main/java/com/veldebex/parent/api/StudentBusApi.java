/*
 * Fetches a student's on-bus status with a GET after a connectivity check; StudentBusListener
 * turns the reply into a ServiceInfoBean.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.common.net.StringCallback;
import com.veldebex.common.net.XnNetWorkError;
import com.veldebex.util.UrlFormatter;

public class StudentBusApi extends BaseApi {
	
    static final String TAG = StudentBusApi.class.getSimpleName();
    
	public StudentBusApi(Context context) {
		super(context);
	}

	/**
	 * 获取学生在车信息
	 * @param accessToken
	 * @param studentId
	 * @param callback
	 */
    public void fetchStudentOnBus(String accessToken, int studentId, StringCallback callback) {
    	if (!isNetworkConnected()) {
    		callback.onError(new XnNetWorkError(), 1);
    	} else{
    		String url = UrlFormatter.format("http://%s/m_api/parent/studentonbus?accessToken=");
    		// The token and the id are appended after formatting: token abc and student 7 give a
    		// query ending accessToken=abc&studentId=7.
    		url = url + accessToken + "&studentId=" + studentId;
    		getJson(url, new StudentBusListener(this, callback));
    	}
	}
}
