/*
 * Holds one ad entry's link, image and name, filled by the JSON constructor from go_url, img and
 * name or through setters; only the image can be read back.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class AdBean {

    private String goUrl;

    private String img;

    private String name;

    public AdBean() {
    }

    public AdBean(JSONObject jsonObject) {
        setGoUrl(JsonHelper.optString(jsonObject, "go_url"));
        setImg(JsonHelper.optString(jsonObject, "img"));
        setName(JsonHelper.optString(jsonObject, "name"));
    }

    public String getImg() {
        return img;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

}
