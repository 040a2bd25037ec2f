/*
 * Collects feedback text and submits it along with the access token. A submit click checks the
 * trimmed text, shows a progress dialog and sends the request. onSuccess hands the JSON reply to
 * onFeedbackResult, which acts on its status field, and onError tells the user to retry.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.parent.api.FeedbackRequest;
import com.veldebex.util.AccessTokenStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements Callback {
	
	private static final String TAG = StudentInfoActivity.class.getSimpleName();
	private RelativeLayout backLayout;
	private TextView titleText;
	private Button submitButton;
	private EditText feedbackInput;
	private FeedbackRequest feedbackRequester;
	
	private void initViews() {
		   backLayout = (RelativeLayout)findViewById(R.id.photo_back_layout);
		   titleText = (TextView)findViewById(R.id.title_text);
		   backLayout.setOnClickListener(this);
		   submitButton = (Button)findViewById(R.id.btn_feedback_submit);
		   feedbackInput = (EditText)findViewById(R.id.edittext_feedback);
		   submitButton.setOnClickListener(this);
		   titleText.setText("意见反馈");
		   feedbackRequester = new FeedbackRequest(this);
	   }
			
	@Override
	public void onError(Exception ex, int errorCode) {
		Logger.error(TAG, "request  error!");
		this.dismissProgressDialog();
		Toast.makeText(this,"提交失败,请重试",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object responseEntity) {
		onFeedbackResult((JSONObject)responseEntity);
	}

	/**
	 * Dismisses the dialog, then reads status: SUCCESS shows thanks and closes, FAIL shows
	 * error_msg, and any other value does nothing. getString throws JSONException when a key is
	 * missing and control jumps to the catch, so on SUCCESS a missing success_msg skips the toast
	 * and finish.
	 */
	public void onFeedbackResult(JSONObject response) {
		this.dismissProgressDialog();
		try {
			String notifyResultStatus = response.getString("status");
			if (notifyResultStatus.equals("SUCCESS")) {
		             Logger.error(TAG, "request success!" + response.toString());
		            response.getString("success_msg");
		            Toast.makeText(this,"感谢您的参与,我们会尽快处理",Toast.LENGTH_SHORT).show();
		            finish();
				} else if (notifyResultStatus.equals("FAIL")) {
					Logger.error(TAG, "request fail!" + response.toString());	
					String errorMessage =  response.getString("error_msg");
					Toast.makeText(this, errorMessage , Toast.LENGTH_SHORT).show();
				}
		     } catch (JSONException e) {
					e.printStackTrace();
				}
	}
	
	@Override
	public void onClick(final View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.photo_back_layout:
			finish();
			break;
		case R.id.btn_feedback_submit:
			// Trimming means text made only of spaces counts as empty and nothing is sent.
			String feedback = feedbackInput.getText().toString().trim();
			String accessToken = AccessTokenStore.getAccessToken(this);
			if (feedback == null || feedback.equals("")) {
			  Toast.makeText(this,"您还没有输入内容",Toast.LENGTH_SHORT).show();
			} else {
				// The keys accessToken and feedBackIdea make up the request passed to
				// FeedbackRequest.
				HashMap<String,String> feedbackMap = new HashMap<String,String>();
				feedbackMap.put("accessToken", accessToken);
				feedbackMap.put("feedBackIdea", feedback);
		        // The progress dialog is dismissed by onFeedbackResult or onError.
		        this.showProgressDialog();
			    
			    feedbackRequester.submitFeedback(feedbackMap, this);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}
}
