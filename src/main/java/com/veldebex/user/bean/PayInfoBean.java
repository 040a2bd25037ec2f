package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class PayInfoBean {

	/**
	 * Kept as a String; nothing in this class parses it as a number.
	 */
	private String timestamp;
	private String sign;
	private String prepayId;
	private String partnerId;
	private String appId;
	private String nonceStr;
	/**
	 * Named packageValue because package is a Java keyword; getPackage and setPackage use it for
	 * the JSON key "package".
	 */
	private String packageValue;
	private String returnMsg;
	private String returnCode;

	public PayInfoBean() {
	}

	/**
	 * returnCode and returnMsg are stored here but have no getters in this class.
	 */
	public PayInfoBean(JSONObject object) {
		setAppId(JsonHelper.optString(object, "appid"));
		setNonceStr(JsonHelper.optString(object, "nonce_str"));
		setPartnerId(JsonHelper.optString(object, "partnerid"));
		// The key is read as "prepay_Id" with a capital I; changing its case changes which JSON
		// key is looked up.
		setPrepayId(JsonHelper.optString(object, "prepay_Id"));
		setSign(JsonHelper.optString(object, "sign"));
		setPackage(JsonHelper.optString(object, "package"));
		setTimestamp(JsonHelper.optString(object, "timestamp"));
		setReturnCode(JsonHelper.optString(object, "return_code"));
		setReturnMsg(JsonHelper.optString(object, "return_msg"));
	}

	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @return the prepayId
	 */
	public String getPrepayId() {
		return prepayId;
	}

	/**
	 * @param prepayId
	 *            the prepayId to set
	 */
	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	/**
	 * @return the partnerId
	 */
	public String getPartnerId() {
		return partnerId;
	}

	/**
	 * @param partnerId
	 *            the partnerId to set
	 */
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * @param returnMsg
	 *            the returnMsg to set
	 */
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	/**
	 * @return the nonceStr
	 */
	public String getNonceStr() {
		return nonceStr;
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * @return the packageValue
	 */
	public String getPackage() {
		return packageValue;
	}

	/**
	 * @param nonceStr
	 *            the nonceStr to set
	 */
	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	/**
	 * @param packageValue
	 *            the packageValue to set
	 */
	public void setPackage(String packageValue) {
		this.packageValue = packageValue;
	}

	/**
	 * @param returnCode
	 *            the returnCode to set
	 */
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
