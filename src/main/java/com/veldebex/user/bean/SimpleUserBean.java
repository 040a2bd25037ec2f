package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class SimpleUserBean {
	/**
	 * The fields are public, so code can assign them directly without going through the setters.
	 */
	public String name;
	public Integer id;

	public SimpleUserBean(){}
	
	public SimpleUserBean(JSONObject object) {
		setName(JsonHelper.optString(object, "name"));
		setId(JsonHelper.optInteger(object, "id"));
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
}
