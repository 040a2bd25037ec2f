/*
 * Serializable leg of a route: a boxed type code plus start and end station names. It is filled
 * from arguments, from setters, or from the type, start_station and end_station JSON keys. Getters
 * return the stored values as they are, so getType can return null.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class StudentRouteBean implements Serializable {

    /**
     * Changing this value stops previously serialized instances from deserializing into this
     * class.
     */
    private static final long serialVersionUID = 8262659139055007863L;

    private Integer type; // 路程类型

    private  String startStation;// 起点

    private String endStation;// 终点

    public StudentRouteBean() {
        super();
    }

    public StudentRouteBean(Integer type, String startStation, String endStation) {
        super();
        this.type = type;
        this.startStation = startStation;
        this.endStation = endStation;
    }

    /**
     * Reads the same station keys that CompanyInfo uses, so the two share one JSON shape for
     * stations.
     */
    public StudentRouteBean(JSONObject jsonObject) {
        setType(JsonHelper.optInteger(jsonObject, "type"));
        setStartStation(JsonHelper.optString(jsonObject, "start_station"));
        setEndStation(JsonHelper.optString(jsonObject, "end_station"));
    }

    public String getEndStation() {
        return endStation;
    }

    public String getStartStation() {
        return startStation;
    }

    public Integer getType() {
        return type;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
