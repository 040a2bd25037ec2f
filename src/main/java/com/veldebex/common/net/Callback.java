package com.veldebex.common.net;

/**
 * 网络请求回调 
 */
public interface Callback {
	/**请求数据成功回调 */
	void onSuccess(Object json);

	/**请求失败回调***/
	void onError(Exception e, int errorCode);
}
