/*
 * Broadcast receiver that, for any intent it receives, registers AppConfig.wxAppId with a WeChat
 * API instance created for the given context.
 */
package com.veldebex.bus.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册
 * 
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp(AppConfig.wxAppId);
	}
}
