/*
 * Process-wide mutable settings held in public static fields; MyApplication fills them at startup
 * from assets, build and package data, and other classes read them directly.
 */
package com.veldebex.bus.parent;

public final class AppConfig {

	/* 微信APPID */
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	/* 环境配置 */
	public static boolean isProduct = true;
	public static String domainAddress = "";
	/* 设备信息 */
	// sdk版本号
	public static int sdkVersion = 1;
	public static String deviceBoard = "";
	/* 应用信息 */
	public static String packageName = "com.example.marketing";
	public static int versionCode = 1;
	public static String versionName = "1.0.0";
	// 第一次启动程序标识
	public static boolean isFirstStart = false;
	// 初始化是否完成
	public static boolean configReady = true;
}
