/*
 * Serializable student record holding an id, a name, a head image, start and end times kept as
 * strings, and a raw list of StudentRouteBean routes. It is built from arguments, from setters or
 * from JSON. The JSON constructor hands each route element to StudentRouteBean's own JSON
 * constructor.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentInfo implements Serializable {
    /**
     * Changing this value stops previously serialized instances from deserializing into this
     * class.
     */
    private static final long serialVersionUID = 2641386192409527937L;

    private Integer id;

    private String name;

    private List route;

    private String startTime;

    private String endTime;

    private String headImg;

    public StudentInfo() {
        super();
    }

    public StudentInfo(Integer id, String name, List route, String startTime,
            String endTime, String headImg) {
        super();
        this.id = id;
        this.name = name;
        // Keeps the caller's list reference, so edits to that list are visible through getRoute.
        this.route = route;
        this.startTime = startTime;
        this.endTime = endTime;
        this.headImg = headImg;
    }

    /**
     * JSON解析
     * 
     * @param jsonObject
     */
    public StudentInfo(JSONObject jsonObject) {
        // Scalar fields are read first from head_img, id, name, start_time and end_time. The
        // routes come from the key spelled ruotes, used exactly as written.
        setHeadImg(JsonHelper.optString(jsonObject, "head_img"));
        setId(JsonHelper.optInteger(jsonObject, "id"));
        setName(JsonHelper.optString(jsonObject, "name"));
        setStartTime(JsonHelper.optString(jsonObject, "start_time"));
        setEndTime(JsonHelper.optString(jsonObject, "end_time"));
        List list = new ArrayList();
        JSONArray jsonArray = JsonHelper.optJSONArray(jsonObject, "ruotes");
        // Each element that is not a JSON object throws from getJSONObject and is skipped after
        // printing its trace. The rest keep array order, so two valid elements and one bad one
        // give a two-entry route list.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject routeObject = jsonArray.getJSONObject(j);
                StudentRouteBean bean = new StudentRouteBean(routeObject);
                list.add(bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setRoute(list);

    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List getRoute() {
        return route;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoute(List route) {
        this.route = route;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
