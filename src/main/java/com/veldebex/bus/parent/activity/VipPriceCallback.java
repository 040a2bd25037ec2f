/*
 * Handles the price-quote response for the selected VIP plan. handlePriceResponse dismisses the
 * progress dialog, then on SUCCESS builds FeeInfo from the data object. It shows the total fee in
 * comboDetailText and the discounted fee in comboPriceText. On FAIL it maps error_msg through
 * ErrorMessages and shows it as a toast, and onError dismisses the dialog and shows a fixed
 * message as a toast.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.user.bean.FeeInfo;
import com.veldebex.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

class VipPriceCallback implements Callback {
    final VipOrderActivity activity;

    VipPriceCallback(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }
    @Override
    public void onError(Exception ex,int errCode) {
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity, "价格获取失败", Toast.LENGTH_SHORT).show();
    }
    public void handlePriceResponse(JSONObject jsonObj) {
        this.activity.dismissProgressDialog();
        // A null response only dismisses the dialog, and a status other than SUCCESS or FAIL
        // changes nothing.
        if(jsonObj!=null) {
            try {
                String resultCode = jsonObj.getString("status");
                if (resultCode.equals("SUCCESS")) {
                    JSONObject data = JsonHelper.optJSONObject(jsonObj, "data");
                    // For example, a total fee of 300 and a favorable fee of 270 show as "￥ 300 元"
                    // and "￥ 270 元".
                    FeeInfo info = new FeeInfo(data);
                    String comboDetail = "￥ " + info.getTotalFee() + " 元";
                    String comboPrice = "￥ " + info.getFavorableFee() + " 元";
                    this.activity.comboDetailText.setText(comboDetail);
                    this.activity.comboPriceText.setText(comboPrice);
                }else if (resultCode.equals("FAIL")) {
                    Logger.error(VipOrderActivity.LOG_TAG, "request fail!" + jsonObj.toString());
                        // error_msg is used here as a code passed through ErrorMessages, whereas
                        // the registration and password callbacks show error_msg as a toast
                        // directly.
                        String errorCode = jsonObj.getString("error_msg");
                    Toast.makeText(this.activity, ErrorMessages.getErrorMessage(errorCode, this.activity), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSuccess(Object result) {
        handlePriceResponse((JSONObject) result);
    }
}
