/*
 * Handles the order-submission response on the VIP order screen: a successful OrderInfoBean that
 * has an order number makes the activity query that order. onError only logs, and onFail logs and
 * shows a toast with a message mapped from the string code. None of these methods touches the
 * progress dialog.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.user.bean.OrderInfoBean;

class VipOrderSubmitCallback implements StringCallback {
    final VipOrderActivity activity;

    VipOrderSubmitCallback(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }
    public void handleOrderSubmitResult(OrderInfoBean mOrderBean) {
            Logger.error(VipOrderActivity.LOG_TAG, VipOrderActivity.LOG_TAG + "success!" + mOrderBean.toString());
            String orderNumber = mOrderBean.getOrderNo();
            // A null order number ends the flow here, leaving only the log line above.
            if (orderNumber != null) {
                this.activity.queryOrder(orderNumber);
            }
    }

    @Override
    public void onError(Exception ex, int errCode) {
        Logger.error(VipOrderActivity.LOG_TAG, "request error!");
    }
    @Override
    public void onSuccess(Object result) {
        handleOrderSubmitResult((OrderInfoBean) result);
    }


    @Override
    public void onFail(String errCode) {
        Logger.error(VipOrderActivity.LOG_TAG, "request onfaiure!");
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(errCode, this.activity), Toast.LENGTH_SHORT).show();
    }
}
