package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean {
	private Integer favorableCount;
	private String headImg;
	private Integer id;
	private String name;
	/**
	 * Raw List; the JSON constructor fills it with UserInfoBeanItem objects, but setStudents
	 * accepts any list.
	 */
	private List students;
	private Integer userStatus;

	public UserInfoBean() {
	}

	public UserInfoBean(JSONObject object) {

		setFavorableCount(JsonHelper.optInteger(object, "favorable_count"));
		setHeadImg(JsonHelper.optString(object, "head_img"));
		setId(JsonHelper.optInteger(object, "id"));
		setName(JsonHelper.optString(object, "name"));
		setUserStatus(JsonHelper.optInteger(object, "user_status"));
		JSONArray array = JsonHelper.optJSONArray(object, "students");
		// A new list is always built and installed, so if no element is added getStudents returns
		// an empty list rather than null.
		List studentItemList = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			// An element whose read throws JSONException is logged and skipped, so the list can be
			// shorter than the JSON array.
			try {
				JSONObject tempObject = (JSONObject) array.get(i);
				UserInfoBeanItem item = new UserInfoBeanItem(tempObject);
				studentItemList.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setStudents(studentItemList);
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param favorableCount
	 *            the favorableCount to set
	 */
	public void setFavorableCount(Integer favorableCount) {
		this.favorableCount = favorableCount;
	}

	/**
	 * @param students
	 *            the students to set
	 */
	public void setStudents(List students) {
		this.students = students;
	}

	/**
	 * @param headImg
	 *            the headImg to set
	 */
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/**
	 * @return the students
	 */
	public List getStudents() {
		return students;
	}

	/**
	 * @param id
	 *            the id to set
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
	 * @param userStatus
	 *            the userStatus to set
	 */
	public void setUserStatus(Integer userStatus) {
		this.userStatus = userStatus;
	}
}
