/*
 * Shows one student's details and lets the parent switch between several students. onCreate reads
 * the access token and requests the student list with this activity as callback. handleStudentList
 * stores that list and requests the first student's details. Detail results go to
 * StudentInfoCallback. Each picker entry gets a StudentInfoClickListener holding that student's
 * id. The stored students list is shared by the list handler, the switch click and the picker. The
 * leave button opens StudentLeaveActivity.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.StudentDetailApi;
import com.veldebex.parent.api.StudentListApi;
import com.veldebex.ui.dialog.ListDialogBuilder;
import com.veldebex.user.bean.BusListResponse;
import com.veldebex.user.bean.SimpleUserBean;
import com.veldebex.util.AccessTokenStore;

import java.util.List;

public class StudentInfoActivity extends BaseActivity implements StringCallback {
	static final String LOG_TAG = StudentInfoActivity.class.getSimpleName();
	private RelativeLayout backLayout, switchLayout;

	private TextView titleText, switchText;
	private Button actionButton;

	/**
	 * Package-private rather than private, so other classes in this package, such as the detail
	 * callback, can reach them.
	 */
	TextView nameText, gradeText, classText, schoolText;

	private String accessToken;

	private StudentDetailApi studentRequest;

	private StudentListApi listRequest;

	/**
	 * Raw list whose entries are cast to SimpleUserBean wherever they are read; it stays null
	 * until a list response arrives.
	 */
	private List students;

	/**
	 * Used for the first student and for ids chosen in the picker. The reply goes to a new
	 * StudentInfoCallback, not to this activity's onSuccess.
	 */
	void loadStudentDetail(int studentId) {
		this.showProgressDialog();
		studentRequest.fetchStudentDetail(accessToken, studentId,
				new StudentInfoCallback(this));
	}

	private void loadStudents() {
		this.showProgressDialog();
		// This activity is the callback here, so the list arrives in onSuccess and then
		// handleStudentList.
		listRequest.fetchStudentList(accessToken, this);
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		switchLayout = (RelativeLayout) findViewById(R.id.oper_layout);
		switchText = (TextView) findViewById(R.id.oper_text);
		actionButton = (Button) findViewById(R.id.btn_apply_leave);
		nameText = (TextView) findViewById(R.id.tv_student_name);
		gradeText = (TextView) findViewById(R.id.tv_student_grade);
		classText = (TextView) findViewById(R.id.tv_student_class);
		schoolText = (TextView) findViewById(R.id.tv_student_school);

		backLayout.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		// The button starts enabled and is disabled only when the list comes back empty.
		actionButton.setEnabled(true);

		switchLayout.setVisibility(View.VISIBLE);
		switchText.setVisibility(View.VISIBLE);
		switchText.setText("切换");

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("学生资料");
		studentRequest = new StudentDetailApi(this);
		// Both request objects are created in initViews, so onCreate must call initViews before
		// loadStudents.
		listRequest = new StudentListApi(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_info);
		initViews();
		// The token is read before loadStudents, which sends it.
		accessToken = AccessTokenStore.getAccessToken(this);
		loadStudents();
	}

	private void showStudentPicker() {
		ListDialogBuilder builder = new ListDialogBuilder(this);
		builder.setTitle(R.string.select_student);
		for (int i = 0; i < students.size(); i++) {
			// The id is read on each pass, so every listener holds its own student's id rather
			// than a shared loop value.
			int studentId = ((SimpleUserBean) students.get(i)).getId();
			builder.addButton(
					((SimpleUserBean) this.students.get(i)).getName(),
					new StudentInfoClickListener(this, studentId));
		}
		builder.setCancelable(true);
		builder.create().show();
	}

	public void handleStudentList(BusListResponse response) {
		dismissProgressDialog();
		// A null response only closes the dialog and leaves students unchanged.
		if (response != null) {
			Logger.error(LOG_TAG, "request success!" + response.toString());
			this.students = response.getStudents();
			if (this.students == null || this.students.size() == 0) {
				dismissProgressDialog();
				actionButton.setEnabled(false);
				Toast.makeText(this, "暂未添加小孩", Toast.LENGTH_SHORT).show();
			} else {
				// The first student is shown by default. loadStudentDetail opens the progress
				// dialog again for the detail request.
				loadStudentDetail(((SimpleUserBean) students.get(0)).getId());
			}
		}
	}

	@Override
	public void onError(Exception exception, int status) {
		Logger.error(LOG_TAG, "request error!");
		dismissProgressDialog();
		Toast.makeText(this, ErrorUtils.getErrorMessage(status, this),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		// Only the list request passes this activity as callback, so the response is cast to
		// BusListResponse.
		handleStudentList((BusListResponse) response);
	}

	@Override
	public void onFail(String errorCode) {
		dismissProgressDialog();
		Logger.error(LOG_TAG, "request onfaiure!");
		Toast.makeText(this, ErrorMessages.getErrorMessage(errorCode, this),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		case R.id.oper_layout:
			// 切换学生
			if (students != null && students.size() > 1) {
				if (students.size() >= 2) {
					showStudentPicker();
				}
			} else {
				Toast.makeText(this, "没有更多孩子了", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_apply_leave:
			// 请假操作
			Intent intent = new Intent(StudentInfoActivity.this,
					StudentLeaveActivity.class);
			// The leave screen is started with no extras, so it gets no student id.
			startActivity(intent);
			break;
		}
	}
}
