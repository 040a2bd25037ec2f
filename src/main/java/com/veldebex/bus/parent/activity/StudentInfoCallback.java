/*
 * Shows a student's routes and schedule on the student info screen. onSuccess casts the result to
 * StudentInfo and calls showStudentInfo. onError and onFail log, dismiss the progress dialog and
 * show a toast with a message mapped from the error code: integer codes go through ErrorUtils and
 * string codes through ErrorMessages.
 */
package com.veldebex.bus.parent.activity;

import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.user.bean.StudentInfo;
import com.veldebex.user.bean.StudentRouteBean;

import java.util.List;

class StudentInfoCallback implements StringCallback {
    final StudentInfoActivity activity;

    StudentInfoCallback(StudentInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * A null StudentInfo only dismisses the progress dialog.
     */
    public void showStudentInfo(StudentInfo studentInfo) {
        this.activity.dismissProgressDialog();
        if (studentInfo != null) {
            List<StudentRouteBean> routes = studentInfo.getRoute();
            // Start and end stations are copied into two parallel arrays, so index i of each array
            // belongs to route i.
            String[] fromStation = new String[routes.size()];
            String[] toStation = new String[routes.size()];
            for (int i = 0; i < routes.size(); i++) {
                fromStation[i] = routes.get(i).getStartStation();
                toStation[i] = routes.get(i).getEndStation();
            }
            // Entries 0 and 1 fill the two route texts. A missing route leaves its text empty.
            StringBuffer buffer = new StringBuffer();
            if (routes.size() > 0) {
                buffer.append(fromStation[0]).append(" 至 ").append(toStation[0]);
            }
            // The text is set even when the buffer is empty, so a route left over from an earlier
            // call is cleared.
            this.activity.nameText.setText(buffer);
            buffer = new StringBuffer();
            if (routes.size() > 1) {
                buffer.append(fromStation[1]).append(" 至 ").append(toStation[1]);
            }
            this.activity.gradeText.setText(buffer);
            String schoolName = studentInfo.getName();
            String startTime = studentInfo.getStartTime();
            String endTime = studentInfo.getEndTime();
            buffer = new StringBuffer();
            // StringBuffer.append writes a null time as the text "null". For example, a start of
            // 07:30 with no end time shows "07:30 至 null".
            buffer.append(startTime).append(" 至 ").append(endTime);
            this.activity.classText.setText(buffer);
            this.activity.schoolText.setText(schoolName);
        }
    }


    @Override
    public void onError(Exception e, int errCode) {
        Logger.error(StudentInfoActivity.LOG_TAG, "request error!");
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity, ErrorUtils.getErrorMessage(errCode, this.activity), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        showStudentInfo((StudentInfo) result);
    }

    @Override
    public void onFail(String errCode) {
        this.activity.dismissProgressDialog();
        Logger.error(StudentInfoActivity.LOG_TAG, "request onfaiure!");
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(errCode, this.activity), Toast.LENGTH_SHORT).show();
    }
}
