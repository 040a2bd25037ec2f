/*
 * Builds request URLs by running String.format with the base domain as the first argument, so
 * patterns refer to it as %1$s or the first %s. String parameters are URI-encoded first; format
 * errors throw in non-product builds and are only logged in product builds, where "" is returned.
 */
package com.veldebex.util;

import android.net.Uri;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.common.logging.Logger;

public class UrlFormatter {
	private static String getBaseUrl(){
		return AppConfig.domainAddress;
	}
	
	public static String format(String url, Object...params){
		String u = "";
		if(params != null && params.length > 0){
			int len = params.length;
			Object[] args = new Object[len+1];
			args[0] = getBaseUrl();
			for(int i=0; i<len; i++){
				if(params[i] != null && params[i] instanceof String){
					// For example "a b" becomes "a%20b" before it is placed in the pattern.
					args[i+1] = Uri.encode((String)params[i]); 
				}else{
					args[i+1] = params[i];
				}
			}
			try{
				u = String.format(url, args);
			}catch(Exception e){
				if(!AppConfig.isProduct){
					throw new IllegalArgumentException("format url error!!!", e);
				}else{
					Logger.error("", " format url error!!! ", e);
				}
			}
		}else{
			try{
				u = String.format(url, getBaseUrl());
			}catch(Exception e){
				if(!AppConfig.isProduct){
					throw new IllegalArgumentException("format url error2!!!", e);
				}else{
					Logger.error("", " format url error2!!! ", e);
				}
			}
		}
		return u;
	}
}
