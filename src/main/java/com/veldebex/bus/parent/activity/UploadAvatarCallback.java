/*
 * Handler callback for the avatar upload result. Message 0 closes the static uploadDialog, shows a
 * fixed toast and parses the fragment's photoPath text as a JSON reply, toasting imageUrl when
 * status is "1" and statusMessage otherwise. Other message codes are ignored, and false is always
 * returned.
 */
package com.veldebex.bus.parent.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadAvatarCallback implements Handler.Callback {

    private final PersonalFragment fragment;

    UploadAvatarCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PersonalFragment.uploadDialog.dismiss();
                Toast.makeText(fragment.getActivity(), "上传了图片", Toast.LENGTH_SHORT)
                        .show();
                try {
                    // Text that is not valid JSON throws JSONException, which is printed and skips
                    // both result toasts.
                    JSONObject result = new JSONObject(fragment.photoPath);
                    String status = result.optString("status");
                    // optString gives an empty string when status is absent, so a missing status
                    // takes the statusMessage branch.
                    if (status.equals("1")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        String imageUrl = result.optString("imageUrl");
                        Toast.makeText(fragment.getActivity(), imageUrl,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                result.optString("statusMessage"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return false;
    }
}
