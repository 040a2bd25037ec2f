/*
 * Receives the result of the service-info request for the bus info fragment and fills the
 * fragment's text views. onSuccess casts the result to ServiceInfoBean and passes it to
 * handleRouteResponse. onError and onFail log and show a toast. Every path dismisses the
 * fragment's loading dialog if it is showing. This callback also sets the fragment's teacherPhone
 * and contactPhone fields.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.user.bean.ServiceInfoBean;
import com.veldebex.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BusRouteCallback implements StringCallback {
    final BusInfoFragment fragment;

    BusRouteCallback(BusInfoFragment busInfoFragment) {
        this.fragment = busInfoFragment;
    }
    /**
     * A null bean only dismisses the dialog and leaves every view unchanged. Otherwise the first
     * on-details entry drives the teacher, bus and driver texts, and the company name and consult
     * phone are applied whatever that entry holds.
     */
    public void handleRouteResponse(ServiceInfoBean serviceInfoBean) {
            if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
                this.fragment.loadingDialog.dismiss();
            }
            if (serviceInfoBean != null) {
                JSONArray ondetails = serviceInfoBean.getOnDetails();
                try {
                    // Only index 0 is read. An empty array makes getJSONObject throw
                    // JSONException, which is caught below, so the company name is still shown.
                    JSONObject info = ondetails.getJSONObject(0);
                    String status = JsonHelper.optString(info, "task_point");
                    // The teacher and bus texts are set only when task_point is the string "1".
                    // Any other value leaves those views showing what they had before.
                    if (status.equals("1")) {
                        JSONObject detailJSON = JsonHelper.optJSONObject(info, "details");
                        JSONObject busJSON = JsonHelper.optJSONObject(detailJSON, "bus");
                        JSONObject teacherJSON = JsonHelper.optJSONObject(detailJSON, "teacher");
                        String driverName = JsonHelper.optString(busJSON, "driver_name");
                        String busNo = JsonHelper.optString(busJSON, "bus_code");
                        String teacherName = JsonHelper.optString(teacherJSON, "teacher_name");
                        // teacherPhone is filled from teacher_mobile_phone.
                        this.fragment.teacherPhone = JsonHelper.optString(teacherJSON, "teacher_mobile_phone");
                        this.fragment.stationText.setText(teacherName);
                        this.fragment.busNoText.setText(busNo);
                        this.fragment.childNameText.setText(driverName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These steps run after the try block, so a JSON error in the details does not
                // stop the company name and consult phone from being applied.
                String companyName = serviceInfoBean.getCompanyName();
                this.fragment.contactPhone = serviceInfoBean.getConsultPhone();
                this.fragment.driverText.setText(companyName);
            }
    }

    @Override
    public void onError(Exception ex, int errCode) {
        Logger.error(BusInfoFragment.TAG, "request error!");
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        // The integer error code is mapped to text through ErrorUtils, while onFail below maps a
        // string code through ErrorMessages.
        Toast.makeText(this.fragment.getActivity(), ErrorUtils.getErrorMessage(errCode,this.fragment.getActivity()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        handleRouteResponse((ServiceInfoBean) result);
    }

    @Override
    public void onFail(String errCode) {

        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        Logger.error(BusInfoFragment.TAG, "request onfaiure!");
        Toast.makeText(this.fragment.getActivity(), ErrorMessages.getErrorMessage(errCode,this.fragment.getActivity()), Toast.LENGTH_SHORT).show();
    }
}
