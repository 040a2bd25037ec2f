/*
 * Keeps the current login session in static fields and persists the account and access token
 * between launches. init must run first: it keeps the context, decrypts the token file and splits
 * its text on "#" into account and token. login copies the user details, stores the token, saves
 * an MD5 app token in the "config" SharedConfig and rewrites the file as encrypted
 * "account#token". sign encrypts a request body with the sign key.
 */
package com.veldebex.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.veldebex.common.logging.Logger;
import com.veldebex.bus.parent.MyApplication;
import com.veldebex.hash.CipherUtil;
import com.veldebex.hash.FileUtil;
import com.veldebex.hash.Md5Util;
import com.veldebex.user.bean.UserBaseInfo;
import com.veldebex.user.bean.UserDetailInfo;

import java.io.File;

public class SessionManager {
	private static final String TAG = SessionManager.class.getSimpleName();
	private static boolean loggedIn = false;// 登陆状态标识
	private static String accessToken = null;// 可以用来标识用户
	private static String account = null;// 登录用户账号
	private static UserDetailInfo userDetail;// 登陆用户的信息bean
	private static SharedConfig configStore;// 登陆用户的token信息
	private static Context appContext;


	public static String getDeviceId(){
		String deviceId = MyApplication.getInstance().getAppDeviceId();
		Logger.debug(TAG, " device id: "+deviceId);
		return deviceId;
	}
	
	public static String sign(String contentJson){
		return CipherUtil.encrypt(contentJson, SessionManager.getSignKey());
	}
	
	public static void init(Context context){
		appContext = context;
		loggedIn = false;
		String accountAndToken = readToken();
		String storedAccount = null;
		String storedToken = null;
		if(!AccessTokenStore.isBlank(accountAndToken)){
			String[] parts = accountAndToken.split("#");
			// Only an exact two-part split is used: "user1#abc" gives account "user1" and token
			// "abc", while text with a second "#" leaves both null.
			if(parts!=null && parts.length==2){
				storedAccount = parts[0];
				storedToken = parts[1];
			}
		}
		Logger.verbose(TAG, " init, a: "+storedAccount);
		setAccount(storedAccount);
		setAccessToken(storedToken);
		// login copies into this object, so calling login before init would hit a null userDetail.
		userDetail = new UserDetailInfo();
	}
	
	/**
	 * 普通登录成功后调用，用户信息的存储.
	 * @param account
	 * @param userDetail
	 */
	public static void login(String account,UserBaseInfo userDetail){
		setLoggedIn(true);

		SessionManager.userDetail.copyUser(userDetail);//登录用户信息实体
		
		setAccount(account);//登录用户账号
		setAccessToken(userDetail.getAccessToken());//登陆用户token
		
		// The copied bean has its account and token cleared, leaving the static fields as the
		// holders of both.
		SessionManager.userDetail.setAccount(null);
		SessionManager.userDetail.setAccessToken(null);
		//保存用户相关配置信息
		configStore = new SharedConfig(appContext, "config");
		// The app token is the MD5 hex of "token:deviceId"; the "" prefix turns a null token into
		// the text "null" rather than throwing.
		String appToken = Md5Util.md5Hex(""+userDetail.getAccessToken() + ":" + getDeviceId());
		configStore.put("app_token", appToken);
		
		final String contentJson = account + "#" + userDetail.getAccessToken();
		
		saveToken(contentJson);
	}
	

	/**
	 * 设置登陆状态.
	 * @param loggedIn
	 */
	public static void setLoggedIn(boolean loggedIn) {
		SessionManager.loggedIn = loggedIn;
	}
	
	/**
	 * 当前软件版本
	 * @return
	 */
	public static String getVersionName(Context context){
		// Returns null when the package manager cannot find this package.
		try {
			String pkName = context.getPackageName();
			String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}


	private static void setAccount(String account){
		SessionManager.account = account;
	}
	
	/**
	 * 获取登陆的状态.
	 * @return
	 */
	public static boolean isLoggedIn() {
		return loggedIn;
	}
	
	public static String getCipherKey(){
		return "YOUR_CIPHER_KEY";
	}
	
	private static void setAccessToken(String at){	
		SessionManager.accessToken = at;
	}
	
	public static String getSignKey(){
		return "YOUR_SIGN_KEY";
	}
	
	private static void saveToken(String atStr){
		// A blank value writes an empty file, which readToken later reads back as no session, so
		// init leaves account and token null.
		String content = AccessTokenStore.isBlank(atStr) ? "" : CipherUtil.encrypt(atStr, getCipherKey());
		Logger.verbose(TAG, " save result: "+content);
		FileUtil.writeText(content, getTokenFile());
	}
	
	private static File getTokenFile(){
		File baseDir = FileUtil.getDir(appContext, "sys");
		return FileUtil.getChildFile(baseDir, "token.sy");
	}
	
	private static String readToken(){
		String stored = FileUtil.readText(getTokenFile());
		Logger.verbose(TAG, " read result: "+stored);
		String content = AccessTokenStore.isBlank(stored) ? "" :  CipherUtil.decrypt(stored, getCipherKey());
		return content;
	}
}
