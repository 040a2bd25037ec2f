package com.veldebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusListResponse {

    private List<SimpleUserBean> students;

    public BusListResponse() {
    }

    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array.
     */
    public BusListResponse(JSONArray jsonArray) {
        List<SimpleUserBean> list = new ArrayList<SimpleUserBean>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new SimpleUserBean(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        students = list;
    }

    public List<SimpleUserBean> getStudents() {
        return students;
    }
}
