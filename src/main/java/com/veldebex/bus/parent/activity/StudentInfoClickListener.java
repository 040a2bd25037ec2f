package com.veldebex.bus.parent.activity;

import android.view.View;

/**
 * Row click handler that loads the detail for the student id captured when it was created.
 */
class StudentInfoClickListener implements View.OnClickListener {
    final StudentInfoActivity activity;
    private final int studentId;

    StudentInfoClickListener(StudentInfoActivity activity, int studentId) {
        this.activity = activity;
        this.studentId = studentId;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadStudentDetail(this.studentId);
    }
}
