/*
 * Holds combo, favorable and total fee values as boxed Integers read from combo_fee, favorable_fee
 * and total_fee. The getters return the stored value unchanged, including null. Only the favorable
 * and total fees can be read back; the combo fee is set but never exposed.
 */
package com.veldebex.user.bean;

import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

public class FeeInfo {

    private Integer comboFee;

    private Integer favorableFee;

    private Integer totalFee;

    public FeeInfo() {
    }

    public FeeInfo(JSONObject jsonObject) {
        setComboFee(JsonHelper.optInteger(jsonObject, "combo_fee"));
        setFavorableFee(JsonHelper.optInteger(jsonObject, "favorable_fee"));
        setTotalFee(JsonHelper.optInteger(jsonObject, "total_fee"));
    }

    public Integer getFavorableFee() {
        return favorableFee;
    }

    public void setComboFee(Integer comboFee) {
        this.comboFee = comboFee;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public void setFavorableFee(Integer favorableFee) {
        this.favorableFee = favorableFee;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

}
