/*
 * Handles the coupon-list response for the VIP order screen. The constructor captures the plan
 * index that was current when the request was made. On success, only vouchers whose user status is
 * 1 are kept in the activity's coupons list, their count is shown, the captured plan's price is
 * read from comboPrices, and the pay button is enabled. onError only dismisses the progress
 * dialog, while onFail also shows a mapped toast.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.user.bean.ComboFavorableBean;
import com.veldebex.user.bean.VoucherInfo;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback implements StringCallback {
    final VipOrderActivity activity;
    /**
     * One-based plan index, because the price lookup subtracts one: index 1 reads comboPrices[0].
     */
    private final int priceIndex;

    CouponListCallback(VipOrderActivity vipOrderActivity, int currentIndex) {
        this.activity = vipOrderActivity;
        this.priceIndex = currentIndex;
    }
    public void handleCouponList(ComboFavorableBean favorableBean) {
            Logger.error(VipOrderActivity.LOG_TAG, "request onResult!");
            this.activity.dismissProgressDialog();
            List<VoucherInfo> myCoupons = favorableBean.getVouchers();
            // The list is replaced rather than added to, so coupons from an earlier response do
            // not pile up.
            this.activity.coupons = new ArrayList();
            for (int i = 0; i < myCoupons.size(); i++) {
                // Status 1 selects the usable coupons. For example, statuses 1, 0, 1 leave two
                // entries, and the count text starts with 2.
                if (myCoupons.get(i).getUserStatus().intValue() == 1) {
                    this.activity.coupons.add(myCoupons.get(i));
                }
            }
            this.activity.couponText.setText(this.activity.coupons.size() + " 张可用优惠券");
            String comboPrice = "￥ " + this.activity.comboPrices[this.priceIndex - 1] + " 元";
            this.activity.payButton.setEnabled(true);
            this.activity.comboDetailText.setText(comboPrice);
            // The discounted price text is reset to zero here. VipPriceCallback writes the same
            // view when a price response arrives.
            this.activity.comboPriceText.setText("￥ 0 元");
    }

    @Override
    public void onError(Exception ex, int errCode) {
        Logger.error(VipOrderActivity.LOG_TAG, "request error!");
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object result) {
        handleCouponList((ComboFavorableBean) result);
    }

    @Override
    public void onFail(String errCode) {
        this.activity.dismissProgressDialog();
        Logger.error(VipOrderActivity.LOG_TAG, "request onfaiure!");
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(errCode, this.activity), Toast.LENGTH_SHORT).show();
    }
}
