package com.veldebex.common.net;

/**
 * 网络请求回调 
 */
public interface StringCallback extends Callback{
	
	/**请求成功但数据不存在回调 */
	void onFail(String errorCode);

}
