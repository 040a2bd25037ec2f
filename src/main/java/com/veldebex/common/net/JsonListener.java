package com.veldebex.common.net;

/**
 * 网络请求回调 
 */
public interface JsonListener {

	/**请求数据成功回调 */
	void onSuccess(Object json);
	
	/**请求成功但数据不存在回调 */
	void onFail(String errorCode);

	/**请求失败回调***/
	void onError(Exception e);
}
