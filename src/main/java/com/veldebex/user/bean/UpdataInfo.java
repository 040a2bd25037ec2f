/*
 * Serializable description of an app release: download link, version code and name, detail text,
 * and publish and update times. It is filled from camelCase JSON keys. Its getters substitute
 * defaults for unset version codes and times, so callers can compare versions and show times
 * without null checks.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class UpdataInfo implements Serializable {

    private static final long serialVersionUID = 3640787089020477624L;

    private String apkUrl;

    private Integer versionCode;

    private String version;

    private String detail;

    private Long pubTime;

    private Long updateTime;

    public UpdataInfo() {

    }

    public UpdataInfo(JSONObject jsonObject) {

        setApkUrl(JsonHelper.optString(jsonObject, "apkUrl"));
        setVersionCode(JsonHelper.optInteger(jsonObject, "versionCode"));
        setVersion(JsonHelper.optString(jsonObject, "version"));
        setDetail(JsonHelper.optString(jsonObject, "detail"));
        setPubTime(JsonHelper.optLong(jsonObject, "pubTime"));
        setUpdateTime(JsonHelper.optLong(jsonObject, "updateTime"));
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDetail() {
        return detail;
    }

    public Long getPubTime() {
        // An unset publish time reads as the current clock in milliseconds, so two calls can
        // return different values.
        return pubTime == null ? System.currentTimeMillis() : pubTime;
    }

    public Long getUpdateTime() {
        return updateTime == null ? System.currentTimeMillis() : updateTime;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionCode() {
        // An unset version code reads as 0, so any positive remote code counts as newer in isNew.
        return versionCode == null ? 0 : versionCode;
    }

    public boolean isNew(UpdataInfo updataInfo) {
        // True only for a non-null argument whose version code, 0 when unset, exceeds this
        // object's field. For example, 12 against 11 gives true, and 11 against 11 gives false.
        return updataInfo != null
                && updataInfo.getVersionCode() > this.versionCode;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPubTime(Long pubTime) {
        this.pubTime = pubTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

}
