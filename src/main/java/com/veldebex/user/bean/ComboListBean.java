package com.veldebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboListBean {

    private List<CouponInfo> combos;

    public ComboListBean() {
    }

    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array.
     */
    public ComboListBean(JSONArray jsonArray) {
        List<CouponInfo> list = new ArrayList<CouponInfo>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new CouponInfo(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        combos = list;
    }

    public List<CouponInfo> getCombos() {
        return combos;
    }
}
