/*
 * Holds one coupon's id, money, name and type, read from the JSON keys of the same names. The
 * numeric fields are boxed Integers and the getters return whatever was set, including null, so
 * callers must check before unboxing. Type can be set but has no getter.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class CouponInfo {

    private Integer id;

    private Integer money;

    private String name;

    private Integer type;

    public CouponInfo() {
    }

    public CouponInfo(JSONObject jsonObject) {
        setId(JsonHelper.optInteger(jsonObject, "id"));
        setMoney(JsonHelper.optInteger(jsonObject, "money"));
        setName(JsonHelper.optString(jsonObject, "name"));
        setType(JsonHelper.optInteger(jsonObject, "type"));
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
