package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class ContactBean {

	private String name;
	private String tel;
	
	public ContactBean(){}
	
	/**
	 * Fills name and tel from JSON keys of the same names; the no-argument constructor leaves both
	 * null.
	 */
	public ContactBean(JSONObject object) {
		setName(JsonHelper.optString(object, "name"));
		setTel(JsonHelper.optString(object, "tel"));
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}
	
	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}
	
}
