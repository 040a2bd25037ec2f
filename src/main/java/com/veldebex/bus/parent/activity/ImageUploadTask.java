/*
 * Uploads one image file as a multipart POST to the given URL for the personal fragment, and runs
 * as a Runnable. MultipartHelper writes the body in order: fields, then files, then the end
 * marker. On HTTP 200, the response body becomes the fragment's photoPath. After that,
 * uploadHandler receives message 0, whether the request succeeded, got another status or threw.
 */
package com.veldebex.bus.parent.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.veldebex.util.MultipartHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

class ImageUploadTask implements Runnable {
    final PersonalFragment fragment;
    private final String imagePath;
    private final String uploadUrl;

    ImageUploadTask(PersonalFragment fragment, String uploadUrl, String imagePath) {
        this.fragment = fragment;
        this.uploadUrl = uploadUrl;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // A null or empty URL shows a toast and returns before uploadHandler is signalled, so this
        // path never reaches the message below.
        if (TextUtils.isEmpty(this.uploadUrl)) {
            Toast.makeText(fragment.getActivity(), "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
            return;
        }
        // textParams stays empty, so only the file part carries data, and the file is placed under
        // the part name "image".
        Map<String, String> textParams = new HashMap();
        Map<String, File> fileparams = new HashMap();
        try {
            URL url = new URL(this.uploadUrl);
            fileparams.put("image", new File(this.imagePath));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The 5000 ms limit covers only connecting. No read timeout is set, so reading the
            // response can wait as long as the platform default allows.
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("ser-Agent", "Fiddler");
            // Under multipart/form-data, the parts in the body must be separated by the boundary
            // declared in this header.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
            OutputStream outputStream = conn.getOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            MultipartHelper.writeFields(textParams, dataOutputStream);
            MultipartHelper.writeFiles(fileparams, dataOutputStream);
            // The body must be written in the order fields, files, end marker. The stream is
            // closed before getResponseCode, so the full request has been written when the
            // response is read.
            MultipartHelper.writeEnd(dataOutputStream);
            outputStream.close();
            // Any status other than 200 leaves photoPath unchanged.
            if (conn.getResponseCode() == 200) {
                this.fragment.photoPath = MultipartHelper.readStream(conn.getInputStream());
            } else {
                // This runs off the main thread, so the toast is posted to the UI thread.
                this.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(fragment.getActivity(), "请求URL失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after a success, a non-200 status or a caught exception. Message 0 carries no
        // result; when the upload succeeded, the result is in photoPath.
        this.fragment.uploadHandler.sendEmptyMessage(0);
    }
}
