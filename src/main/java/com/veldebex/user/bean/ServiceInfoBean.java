package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service summary parsed from one JSON object; only onDetails, consultPhone and companyName can be
 * read back through getters.
 */
public class ServiceInfoBean {

	private String companyName;
	private String companyLogo;
	private String serviceStatus;
	private String serviceEndDate;
	private String currentPoint;
	private String dataDate;
	/**
	 * Kept as the raw JSONArray, and getOnDetails returns this same instance, so changes a caller
	 * makes to it show up here.
	 */
	private JSONArray onDetails;
	private String consultPhone;
	private String studentId;
	private String studentName;

	public ServiceInfoBean(){}
	
	/**
	 * Each setter only stores its argument, so the order of these calls does not matter.
	 */
	public ServiceInfoBean(JSONObject object) {
		setOnDetails(JsonHelper.optJSONArray(object,"on_details"));
		// Several JSON keys differ from the field names, such as company_consult_phone for
		// consultPhone, so renaming a field does not change which key is read.
		setConsultPhone(JsonHelper.optString(object, "company_consult_phone"));
		setCompanyLogo(JsonHelper.optString(object, "company_logo"));
		setCompanyName(JsonHelper.optString(object, "company_name"));
		// The key is read exactly as "currnt_point"; changing its spelling changes which JSON key
		// is looked up.
		setCurrentPoint(JsonHelper.optString(object, "currnt_point"));
		setDataDate(JsonHelper.optString(object, "data_date"));
		setServiceEndDate(JsonHelper.optString(object, "service_end_date"));
		setServiceStatus(JsonHelper.optString(object, "service_status"));
		setStudentId(JsonHelper.optString(object, "student_id"));
		setStudentName(JsonHelper.optString(object, "student_name"));
	}
	/**
	 * @return the onDetails
	 */
	public JSONArray getOnDetails() {
		return onDetails;
	}
	/**
	 * @param consultPhone the consultPhone to set
	 */
	public void setConsultPhone(String consultPhone) {
		this.consultPhone = consultPhone;
	}
	/**
	 * @param onDetails the onDetails to set
	 */
	public void setOnDetails(JSONArray onDetails) {
		this.onDetails = onDetails;
	}
	/**
	 * @return the consultPhone
	 */
	public String getConsultPhone() {
		return consultPhone;
	}
	
	/**
	 * @param companyLogo the companyLogo to set
	 */
	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}
	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}
	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * @param currentPoint the currentPoint to set
	 */
	public void setCurrentPoint(String currentPoint) {
		this.currentPoint = currentPoint;
	}
	/**
	 * @param dataDate the dataDate to set
	 */
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	/**
	 * @param serviceEndDate the serviceEndDate to set
	 */
	public void setServiceEndDate(String serviceEndDate) {
		this.serviceEndDate = serviceEndDate;
	}
	/**
	 * @param serviceStatus the serviceStatus to set
	 */
	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
	/**
	 * @param studentId the studentId to set
	 */
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	/**
	 * @param studentName the studentName to set
	 */
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
