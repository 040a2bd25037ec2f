package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

/**
 * Plain holder for one order parsed from JSON; only orderNo has a getter, the other fields can
 * only be set.
 */
public class OrderInfoBean {

	private String createTime;
	private	String orderName;
	private String orderNo;
	private String studentName;
	/**
	 * Integer rather than int, so the fee can hold null.
	 */
	private Integer totalFee;
	
	public OrderInfoBean(){}
	
	/**
	 * Maps the snake_case JSON keys onto the fields; each setter only stores its value.
	 */
	public OrderInfoBean(JSONObject object) {
		setCreateTime(JsonHelper.optString(object, "create_time"));
		setOrderName(JsonHelper.optString(object, "order_name"));
		setOrderNo(JsonHelper.optString(object, "order_no"));
		setStudentName(JsonHelper.optString(object, "student_name"));
		setTotalFee(JsonHelper.optInteger(object, "total_fee"));
	}
	
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * @param totalFee the totalFee to set
	 */
	public void setTotalFee(Integer totalFee) {
		this.totalFee = totalFee;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param orderName the orderName to set
	 */
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @param studentName the studentName to set
	 */
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
