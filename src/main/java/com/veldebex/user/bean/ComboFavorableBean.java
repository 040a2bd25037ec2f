package com.veldebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboFavorableBean {

    private List<VoucherInfo> vouchers;

    public ComboFavorableBean() {
    }

    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array.
     */
    public ComboFavorableBean(JSONArray jsonArray) {
        List<VoucherInfo> list = new ArrayList<VoucherInfo>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new VoucherInfo(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        vouchers = list;
    }

    public List<VoucherInfo> getVouchers() {
        return vouchers;
    }
}
