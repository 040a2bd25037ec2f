package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

/**
 * Holds one voucher: id, money, name, details, an expiry time kept as the received string, type,
 * usage status and a favorable value. All of them are filled by the JSON constructor or by
 * setters. Only money, name, expiry, usage status and favorable can be read back; id, details and
 * type are set without getters. The numeric fields are boxed Integers, so a null stored by a
 * setter comes back as null.
 */
public class VoucherInfo {
    private Integer id;

    private Integer money;

    private String name;

    private String details;

    private String expireTime;// 过期时间

    private Integer type;

    private Integer userStatus;// 使用状态

    private Integer favorable;

    public VoucherInfo() {
    }

    /**
     * Maps the snake_case keys expire_time and user_status onto camelCase fields; every other key
     * matches its field name exactly.
     */
    public VoucherInfo(JSONObject jsonObject) {
        setDetails(JsonHelper.optString(jsonObject, "details"));
        setExpireTime(JsonHelper.optString(jsonObject, "expire_time"));
        setId(JsonHelper.optInteger(jsonObject, "id"));
        setMoney(JsonHelper.optInteger(jsonObject, "money"));
        setName(JsonHelper.optString(jsonObject, "name"));
        setType(JsonHelper.optInteger(jsonObject, "type"));
        setUserStatus(JsonHelper.optInteger(jsonObject, "user_status"));
        setFavorable(JsonHelper.optInteger(jsonObject, "favorable"));
    }

    public Integer getMoney() {
        return money;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getFavorable() {
        return favorable;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public void setFavorable(Integer favorable) {
        this.favorable = favorable;
    }

}
