package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads under "ads" in the reply's data object. A missing array gives an empty list.
 */
public class AdListInfo {

    private List<AdBean> ads = new ArrayList<AdBean>();

    public AdListInfo(JSONObject jsonObject) {
        JSONArray jsonArray = JsonHelper.optJSONArray(jsonObject, "ads");
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            try {
                ads.add(new AdBean(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<AdBean> getAds() {
        return ads;
    }
}
