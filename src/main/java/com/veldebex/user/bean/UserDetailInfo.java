/*
 * Subclass of UserBaseInfo that adds no fields; both of its constructors defer to the parent's.
 */
package com.veldebex.user.bean;

import org.json.JSONObject;

public class UserDetailInfo extends UserBaseInfo {

    private static final long serialVersionUID = 643428403824406331L;

    public UserDetailInfo() {
    }

    public UserDetailInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

}
