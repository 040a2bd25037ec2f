/*
 * Static lookups that read one typed value from a JSONObject and return null instead of throwing
 * when the object is null, the key is absent or the value cannot be read as that type.
 */
package com.veldebex.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	
	public static JSONObject optJSONObject(JSONObject json, String key){
		JSONObject obj = null;
		try{
			if(json != null){
				obj = json.getJSONObject(key);
			}
		}catch(Exception e){}
		return obj;
	}
	public static JSONArray optJSONArray(JSONObject json, String key){
		JSONArray array = null;
		try{
			if(json != null){
				array = json.getJSONArray(key);
			}
		}catch(Exception e){}
		return array;
	}
	
	/**
	 * The boxed return type lets null mean missing or unreadable, kept apart from a stored 0.
	 */
	public static Integer optInteger(JSONObject json, String key){
		Integer i = null;
		try{
			if(json != null){
				i = json.getInt(key);
			}
		}catch(Exception e){
		}
		return i;
	}
	public static Long optLong(JSONObject json, String key){
		Long l = null;
		try{
			if(json != null){
				l = json.getLong(key);
			}
		}catch(JSONException e){
		}
		return l;
	}

	public static String optString(JSONObject json, String key){
		String str = null;
		try{
			if(json != null){
				str = json.getString(key);
			}
		}catch(JSONException e){
		}
		return str;
	}
}
