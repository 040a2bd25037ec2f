/*
 * Wraps a raw List of CompanyInfo built from a JSON array, one entry per element.
 */
package com.veldebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoList {

    private List companies;

    public CompanyInfoList() {
    }

    public CompanyInfoList(JSONArray jsonArray) {

        List list = new ArrayList();
        // An element that is not a JSON object makes getJSONObject throw, and the loop skips it
        // after printing the trace. For example, three elements with one bad one give two
        // companies.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new CompanyInfo(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        setCompanies(list);
    }

    public List getCompanies() {
        return companies;
    }

    public void setCompanies(List companies) {
        this.companies = companies;
    }

}
