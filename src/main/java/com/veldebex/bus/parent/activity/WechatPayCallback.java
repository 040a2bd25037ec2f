/*
 * Turns the server's payment parameters into a PayReq and sends it through the activity's wxApi.
 * onSuccess casts the result to PayInfoBean. handlePayInfo dismisses the progress dialog, copies
 * the app id, partner id, prepay id, package, nonce, timestamp and sign into the request, then
 * sends it. onError and onFail dismiss the dialog and log, and onFail also shows a toast with a
 * mapped message.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.user.bean.PayInfoBean;

class WechatPayCallback implements StringCallback {
    final VipOrderActivity activity;

    WechatPayCallback(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }
    public void handlePayInfo(PayInfoBean payInfoBean) {
        this.activity.dismissProgressDialog();
        Logger.error(VipOrderActivity.LOG_TAG, VipOrderActivity.LOG_TAG + "success!" + payInfoBean.toString());
        PayReq req = new PayReq();
        req.appId = payInfoBean.getAppId();
        req.partnerId = payInfoBean.getPartnerId();
        req.prepayId = payInfoBean.getPrepayId();
        req.packageValue = payInfoBean.getPackage();
        req.nonceStr = payInfoBean.getNonceStr();
        // PayReq holds the timestamp as a string, so the bean's value is converted with toString.
        // A null timestamp throws here, before sendReq is reached.
        req.timeStamp = payInfoBean.getTimestamp().toString();
        req.sign = payInfoBean.getSign();
        // The request is sent exactly as built, with each field copied unchanged from the bean.
        this.activity.wxApi.sendReq(req);
    }

    @Override
    public void onError(Exception ex, int errCode) {
        this.activity.dismissProgressDialog();
        Logger.error(VipOrderActivity.LOG_TAG, "request error!");
    }

    @Override
    public void onSuccess(Object result) {
        handlePayInfo((PayInfoBean) result);
    }

    @Override
    public void onFail(String errCode) {
        this.activity.dismissProgressDialog();
        Logger.error(VipOrderActivity.LOG_TAG, "request onfaiure!");
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(errCode, this.activity), Toast.LENGTH_SHORT).show();
    }
}
