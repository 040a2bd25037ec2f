package com.veldebex.bus.parent.activity;

import android.view.View;

/**
 * Row click handler that loads the detail for the student at the position captured when it was
 * created.
 */
class StudentInfoClickListener implements View.OnClickListener {
    final StudentInfoActivity activity;
    private final int position;

    StudentInfoClickListener(StudentInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadStudentDetail(this.position);
    }
}
