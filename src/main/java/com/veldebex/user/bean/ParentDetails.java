/*
 * Serializable person profile holding a head image, id, address, mobile phone and name, plus a raw
 * list built from the emergen_con array and a separate urgency name and telephone. Objects come
 * from the full-argument constructor, from setters, or from JSON. On the JSON path each array
 * element becomes a ContactBean. Every getter returns its field as stored.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentDetails implements Serializable {
	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long	serialVersionUID	= -6146795107896307896L;
	private List				parentItem;
	private String				headImg;
	private String				id;
	private String				address;
	private String				mobilePhone;
	private String				name;

	// 紧急联系人
	private String				UrgencyName;
	private String				UrgencyTel;

	public ParentDetails() {
		super();
	}

	/**
	 * @param parentItem
	 *            家长集合
	 * @param headImg
	 *            头像
	 * @param id
	 *            ID
	 * @param address
	 *            地址
	 * @param mobilePhone
	 *            号码
	 * @param name
	 *            名字
	 */
	public ParentDetails(List parentItem, String headImg, String id, String address, String mobilePhone, String name,
			String urgencyName, String urgencyTel) {
		super();
		// Stores the list reference as passed, so later changes to the caller's list show through
		// getParentItem.
		this.parentItem = parentItem;
		this.headImg = headImg;
		this.id = id;
		this.address = address;
		this.mobilePhone = mobilePhone;
		this.name = name;
		this.UrgencyName = urgencyName;
		this.UrgencyTel = urgencyTel;
	}

	public ParentDetails(JSONObject jsonObject) {
		super();
		// The list is collected before the scalar fields. An element that is not a JSON object
		// throws from getJSONObject and is skipped after its trace prints, so the list can be
		// shorter than the array.
		List list = new ArrayList();
		JSONArray jsonArray = JsonHelper.optJSONArray(jsonObject, "emergen_con");
		for (int j = 0; j < jsonArray.length(); j++) {
			try {
				JSONObject contactObject = jsonArray.getJSONObject(j);
				ContactBean contactBean = new ContactBean(contactObject);
				list.add(contactBean);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		setParentItem(list);
		// The JSON path sets neither UrgencyName nor UrgencyTel, so both stay null unless their
		// setters are called afterward.
		setHeadImg(JsonHelper.optString(jsonObject, "head_img"));
		setId(JsonHelper.optString(jsonObject, "id"));
		setAddress(JsonHelper.optString(jsonObject, "address"));
		setName(JsonHelper.optString(jsonObject, "name"));
		setMobilePhone(JsonHelper.optString(jsonObject, "mobile_phone"));
	}

	public String getAddress() {
		return address;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getId() {
		return id;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getName() {
		return name;
	}

	public List getParentItem() {
		return parentItem;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentItem(List parentItem) {
		this.parentItem = parentItem;
	}

	public String getUrgencyName() {
		return UrgencyName;
	}

	public void setUrgencyName(String urgencyName) {
		this.UrgencyName = urgencyName;
	}

	public String getUrgencyTel() {
		return UrgencyTel;
	}

	public void setUrgencyTel(String urgencyTel) {
		this.UrgencyTel = urgencyTel;
	}

}
