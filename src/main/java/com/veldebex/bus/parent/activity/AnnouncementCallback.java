/*
 * Handles the reply to an announcement request for HomePageFragment. A successful JSON result is
 * shown in the fragment's noticeView, and either failure path shows a short toast whose text is
 * looked up from the error code.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.util.JsonHelper;

import org.json.JSONObject;

class AnnouncementCallback implements StringCallback {

    private final HomePageFragment fragment;

    AnnouncementCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e, int errorCode) {
        Toast.makeText(fragment.getActivity(),
                ErrorUtils.getErrorMessage(errorCode, fragment.getActivity()),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Assumes the result is a JSONObject; any other type fails the cast with ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        showAnnouncement((JSONObject) result);
    }

    /**
     * onFail receives a string code and resolves it through ErrorMessages, whereas onError
     * resolves an int code through ErrorUtils.
     */
    @Override
    public void onFail(String errorCode) {
        Toast.makeText(
                fragment.getActivity(),
                ErrorMessages.getErrorMessage(errorCode,
                        fragment.getActivity()), Toast.LENGTH_SHORT)
                .show();
    }

    public void showAnnouncement(JSONObject obj) {
        String content = JsonHelper.optString(obj, "content");
        if (content != null) {
            int length = content.length();
            // The width limit is five ems below the character count, e.g. 20 characters give a
            // maximum of 15 ems. Five characters or fewer keep their full count.
            fragment.noticeView.setMaxEms(length > 5 ? length - 5 : length);
            fragment.noticeView.setText(content);
        } else {
            fragment.noticeView.setText("暂无公告信息");
        }
    }

}
