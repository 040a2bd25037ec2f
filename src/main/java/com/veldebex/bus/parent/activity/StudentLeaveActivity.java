/*
 * Shows the leave screen's header only: the title and a confirm text in the header's operation
 * slot. Back, the confirm text and its layout each just close the activity; nothing is collected
 * or sent.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

public class StudentLeaveActivity extends BaseActivity {
	
	private static final String LOG_TAG = StudentInfoActivity.class.getSimpleName();
	private RelativeLayout backLayout,switchLayout;
	private TextView titleText,confirmButton; 


	private void initViews(){
		backLayout=(RelativeLayout)findViewById(R.id.back_layout);
		switchLayout=(RelativeLayout)findViewById(R.id.oper_layout);
		// The header's operation text view acts as the confirm control here, as does its enclosing
		// layout.
		confirmButton=(TextView)findViewById(R.id.oper_text);
		titleText=(TextView)findViewById(R.id.title_text);
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		
		switchLayout.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确定");
		titleText.setText("请假");
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_leave);
		initViews();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.oper_layout:
		// Both ids share one branch, and confirming only finishes the activity, the same as back.
		case R.id.oper_text:
			// 确定
			finish();
			break;
		default:
			break;
		}
	}
}
