/*
 * Serializable item with an id, a name, start and end times and a raw list of StudentRouteBean
 * routes. It matches StudentInfo's layout but has no head image. The JSON constructor reads the
 * same keys as StudentInfo, including the routes key spelled ruotes.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBeanItem implements Serializable {
	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long	serialVersionUID	= 2641386192409527937L;

	private Integer				id;

	private String				name;

	private List				route;

	private String				startTime;

	private String				endTime;

	public UserInfoBeanItem() {
		super();
	}

	public UserInfoBeanItem(Integer id, String name, List route, String startTime, String endTime) {
		super();
		this.id = id;
		this.name = name;
		// Keeps the caller's list reference, not a copy, so later edits show through getRoute.
		this.route = route;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * JSON解析
	 * 
	 * @param jsonObject
	 */
	public UserInfoBeanItem(JSONObject jsonObject) {
		setId(JsonHelper.optInteger(jsonObject, "id"));
		setName(JsonHelper.optString(jsonObject, "name"));
		setStartTime(JsonHelper.optString(jsonObject, "start_time"));
		setEndTime(JsonHelper.optString(jsonObject, "end_time"));
		List list = new ArrayList();
		JSONArray jsonArray = JsonHelper.optJSONArray(jsonObject, "ruotes");
		// Each element that is not a JSON object throws from getJSONObject and is skipped after
		// printing its trace. The others become StudentRouteBean entries in array order.
		for (int j = 0; j < jsonArray.length(); j++) {
			try {
				JSONObject routeObject = jsonArray.getJSONObject(j);
				StudentRouteBean bean = new StudentRouteBean(routeObject);
				list.add(bean);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setRoute(list);

	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List getRoute() {
		return route;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoute(List route) {
		this.route = route;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
