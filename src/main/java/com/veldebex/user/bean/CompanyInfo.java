/*
 * Holds one company's consult phone, logo, name and start and end stations, read from snake_case
 * JSON keys or set directly. Each field is the string JsonHelper.optString hands back, stored
 * unchanged. The logo has a setter but no getter, so it cannot be read back from outside.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class CompanyInfo {

    private String companyConsultPhone;

    private String companyLogo;

    private String companyName;

    private String endStation;

    private String startStation;

    public CompanyInfo() {
    }

    /**
     * Fills the five fields from company_consult_phone, company_logo, company_name, end_station
     * and start_station. Renaming a JSON key means changing only its string here.
     */
    public CompanyInfo(JSONObject jsonObject) {
        setCompanyConsultPhone(JsonHelper.optString(jsonObject,
                "company_consult_phone"));
        setCompanyLogo(JsonHelper.optString(jsonObject, "company_logo"));
        setCompanyName(JsonHelper.optString(jsonObject, "company_name"));
        setEndStation(JsonHelper.optString(jsonObject, "end_station"));
        setStartStation(JsonHelper.optString(jsonObject, "start_station"));
    }

    public String getCompanyConsultPhone() {
        return companyConsultPhone;
    }

    public void setCompanyConsultPhone(String companyConsultPhone) {
        this.companyConsultPhone = companyConsultPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }
}
