/*
 * Shows the signed-in parent's details and emergency contact, loaded through ParentDetailsApi with
 * this activity as the StringCallback. onCreate reads the access token, builds the views and the
 * loader, then starts the load. onSuccess passes the result to showDetails, which fills the text
 * views and copies the values into the parentDetails field. The edit button sends that copy to
 * AlterParentActivity under request 101, and a RESULT_OK reply reloads the data. Leaving through
 * the back button or the back key sets result code 103 and carries the shown name, so the caller
 * can update its own display.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.ParentDetailsApi;
import com.veldebex.user.bean.ContactBean;
import com.veldebex.user.bean.ParentDetails;
import com.veldebex.util.AccessTokenStore;

import java.util.List;

public class ParentInfoActivity extends BaseActivity implements StringCallback {

	private static final String TAG = ParentInfoActivity.class
			.getSimpleName();
	private RelativeLayout backButton;
	private TextView titleText;
	private TextView editButton;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;

	private TextView urgencyNameText;
	private TextView urgencyTelText;
	private ParentDetailsApi parentLoader;
	/**
	 * Local copy that showDetails builds up; it is the object handed to AlterParentActivity, so it
	 * holds only what the last successful load filled in.
	 */
	private ParentDetails parentDetails;


	private String accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_details);

		accessToken = AccessTokenStore.getAccessToken(this);
		initViews();
		// initViews must run first: it creates parentLoader, which loadDetails uses, and
		// parentDetails, which showDetails writes to.
		loadDetails(accessToken);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (parentDetails != null) {
			parentDetails = null;
		}
	}

	private RelativeLayout editLayout;

	private void loadDetails(String token) {
		// The dialog is closed in onSuccess (through showDetails), onError or onFail, whichever
		// the loader calls.
		showProgressDialog();
		// 加载数据
		parentLoader.getParentDetails(token, this);
	}

	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.title_return_layout);
		editLayout = (RelativeLayout)findViewById(R.id.title_edit_layout);
		editButton = (TextView)findViewById(R.id.title_text_other);
		titleText = (TextView) findViewById(R.id.title_text);
		nameText = (TextView) findViewById(R.id.parent_details_name);
		phoneText = (TextView) findViewById(R.id.parent_details_phone);
		addressText = (TextView) findViewById(R.id.parent_details_address);
		urgencyNameText = (TextView) findViewById(R.id.parent_details_urgency_name);
		urgencyTelText = (TextView) findViewById(R.id.parent_details_urgency_tel);
		editLayout.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.VISIBLE);
		
		editButton.setText("修改");
		titleText.setText("家长资料");
		backButton.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		
		// 初始化加载数据对象，并设置回调;
		parentLoader = new ParentDetailsApi(this);
		parentDetails = new ParentDetails();
	}
	
	/**
	 * Reports the displayed name back with result code 103. The name is read from the text view,
	 * so it is whatever the last load put there. With no name shown, 103 is set without data.
	 * PersonalFragment reads the "patName" extra for its request 111.
	 */
	public  void returnResult(){
		
		String parentName = nameText.getText().toString().trim();
		if(parentName!=null&&!parentName.equals("")){
			Intent intent = new Intent();
			intent.putExtra("patName", parentName);
			setResult(103,intent);
		}else{
			setResult(103);
		}
		
		
	}

	/**
	 * 显示加载到的家长资料
	 */
	public void showDetails(ParentDetails details) {

		Logger.error(TAG, "onResult!" + details.toString());
		dismissProgressDialog();

		if (details != null) {
			// Only the first contact in the list fills the emergency name and phone; any further
			// contacts are ignored.
			List<ContactBean> contacts = details.getParentItem();
			if (contacts != null && contacts.size() != 0) {
				ContactBean contact;
				contact = contacts.get(0);
				if (contact != null) {
					urgencyNameText.setText(contact.getName());
					urgencyTelText.setText(contact.getTel());
					parentDetails.setUrgencyName(contact.getName());
					parentDetails.setUrgencyTel(contact.getTel());
				}
			}

			// Null or empty values leave the view text as it was, but the lines below still copy
			// them into parentDetails as they are.
			if (details.getName() != null && !details.getName().equals("")) {
				nameText.setText(details.getName());
			}
			if (details.getMobilePhone() != null
					&& !details.getMobilePhone().equals("")) {
				phoneText.setText(details.getMobilePhone());
			}
			if (details.getAddress() != null
					&& !details.getAddress().equals("")) {
				addressText.setText(details.getAddress());
			}
			
			parentDetails.setAddress(details.getAddress());
			parentDetails.setName(details.getName());
			parentDetails.setMobilePhone(details.getMobilePhone());
		}

	}

	@Override
	public void onError(Exception exception, int id) {

		// Unlike onFail, an exception only closes the dialog and shows no message.
		Logger.error(TAG, "  onError!");
		dismissProgressDialog();

	}

	@Override
	public void onFail(String error) {
		Logger.error(TAG, "onFailure!");
		dismissProgressDialog();
		Toast.makeText(this, ErrorMessages.getErrorMessage(error, this), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		showDetails((ParentDetails) response);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.error(TAG, "onActivityResult===============requestCode is:"
				+ requestCode + "resultCode is:" + resultCode);
		// Only a successful return from the edit screen (request 101) starts a fresh load; a
		// cancelled edit keeps the current values.
		if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
            	loadDetails(accessToken);
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The result has to be set before super.onBackPressed finishes the activity.
		returnResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_return_layout:
			returnResult();
			finish();
			break;
		case R.id.title_edit_layout:
			Intent intent = new Intent(ParentInfoActivity.this,AlterParentActivity.class);
			Bundle mBundle = new Bundle();  
			// ParentDetails goes in as a Serializable extra under "user" for the edit screen.
			mBundle.putSerializable("user", parentDetails); 
			intent.putExtras(mBundle);
			startActivityForResult(intent,101);
			break;

		default:
			break;
		}
	}
}
