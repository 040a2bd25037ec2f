/*
 * Runs the personal center tab: it shows the user's name and avatar and opens the coupon, order,
 * parent info, student info, feedback, about and logout screens. createRootView builds the views
 * and then requests user info with this fragment as the StringCallback. The result sets the name
 * and keeps the student list for the order screen. Changing the avatar goes through camera or
 * album, then a crop (request 3); the cropped bitmap is shown, written to the image cache file and
 * uploaded on a background thread. A 103 result from the parent info screen (request 111) replaces
 * the shown name.
 */
package com.veldebex.bus.parent.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.UserInfoApi;
import com.veldebex.ui.dialog.ConfirmDialogBuilder;
import com.veldebex.ui.dialog.ListDialogBuilder;
import com.veldebex.ui.dialog.PlainDialog;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.ui.view.RoundImageView;
import com.veldebex.user.bean.UserInfoBean;
import com.veldebex.util.ImageUtils;
import com.veldebex.util.SharedConfig;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.UrlFormatter;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * PersonalFragment   用户信息中心类
 * 
 * 该类用于处理用户主界面对应的操作
 * 包括头像显示及修改，家长与学生信息，优惠券，订单，用户问题反馈，关于我们，退出登录等一系列操作的触发
 *
 */
public class PersonalFragment extends BaseFragment implements	StringCallback {

	private static final String TAG = PersonalFragment.class.getSimpleName();
	/**
	 * Page name passed to MobclickAgent in onResume and onPause, so time spent on this page is
	 * measured.
	 */
	private final String fragmentName = "PersonalFragment";
	private TextView titleText;
	private RelativeLayout headerLayout;
	private RoundImageView avatarView;
	private TextView userInfoText;
	private TextView nameText;
	private LinearLayout logoutLayout;
	private Dialog loadingDialog;
	SharedConfig prefs;			//系统配置属性的读写

	private UserInfoApi userInfoLoader;		//用户信息请求类对象  

	/**
	 * Static, so one dialog reference is shared by all instances; uploadAvatar shows it before the
	 * upload thread starts.
	 */
	static ProgressDialog uploadDialog; 
	
	/**
	 * 创建根视图
	 */
	@Override
	public View createRootView(LayoutInflater inflater) {

		//加载布局文件
		View rootView = inflater.inflate(R.layout.fragment_personal, null);
		
		//初始化条目view
		initViews(rootView);
		
		//从网络请求用户信息
		requestUserInfo();
		return rootView;
	}

	String photoPath = "";
	/**
	 * The name is fixed once, when the fragment is constructed, so every camera capture during
	 * this fragment's life reuses the same file; case 1 of onActivityResult crops this file.
	 */
	File photoFile = new File(Environment.getExternalStorageDirectory(),
			createPhotoFileName());

	private RelativeLayout vipOrderLayout,coupons_layout,feedback_layout,about_layout,student_info_layout,person_info_layout;
	//初始化view组件
	private void initViews(View view) {

		prefs = new SharedConfig(getActivity(),
				"config");
		headerLayout = (RelativeLayout) view
				.findViewById(R.id.title_return_layout);
		logoutLayout = (LinearLayout) view.findViewById(R.id.personal_logout_layout);
		avatarView = (RoundImageView) view
				.findViewById(R.id.personal_header_image);
		titleText = (TextView) view.findViewById(R.id.title_text);
		userInfoText = (TextView) view.findViewById(R.id.personal_text_userinfo);
		vipOrderLayout = (RelativeLayout) view.findViewById(R.id.personal_password_layout_2);
		coupons_layout = (RelativeLayout) view.findViewById(R.id.personal_coupons_layout);
		student_info_layout = (RelativeLayout) view.findViewById(R.id.personal_student_info_layout);
		person_info_layout = (RelativeLayout) view.findViewById(R.id.personal_person_info_layout);
		about_layout = (RelativeLayout) view.findViewById(R.id.personal_about_layout);
		feedback_layout = (RelativeLayout) view.findViewById(R.id.personal_feedback_layout);
		
		nameText = (TextView)view.findViewById(R.id.parent_details_name);	
		
		titleText.setText("个人中心");
		avatarView.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		userInfoText.setOnClickListener(this);
		vipOrderLayout.setOnClickListener(this);
		feedback_layout.setOnClickListener(this);
		person_info_layout.setOnClickListener(this);
		student_info_layout.setOnClickListener(this);
		coupons_layout.setOnClickListener(this);
		about_layout.setOnClickListener(this);
		
		headerLayout.setVisibility(View.GONE);
		
		//读取SD卡上的图片文件 ，设置头像
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
		} else {
			String path = StoragePaths.imageCacheDir + File.separator
					+ "person_center.jpg";
			File scFile = new File(path);
			if (scFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				if (bitmap != null) {
					avatarView.setImageBitmap(bitmap);
				}
			}
		}

		//创建用户信息请求类对象 
		userInfoLoader = new UserInfoApi(getActivity());

		loadingDialog = TipDialog.create(getResources().getString(
				R.string.loading), 0, getActivity(), false);

	}

	//请求用户信息
	private void requestUserInfo() {
		// Closed by onSuccess (through showUserInfo), onError or onFail.
		loadingDialog.show();

		//获取accessToken
		String accessToken = AccessTokenStore.getAccessToken(getActivity());
		
		//请求。
		userInfoLoader.fetchUserInfo(accessToken, this);
	}

	/**
	 * uploadAvatar 为头像上传创建独立线程
	 * 
	 *
	 */
	private void uploadAvatar(String path) {

		// The %s template is filled in by UrlFormatter.format, and the result goes to
		// ImageUploadTask together with the local file path.
		String url = UrlFormatter.format("http://%s/m_api/parent/studentbusgps?accessToken=");
		uploadDialog = ProgressDialog.show(this.getActivity(),
				null, "正在上传图片，请稍候...");
		// The upload runs on a new thread, so the network work stays off the UI thread; the
		// progress dialog is shown before the thread starts.
		new Thread(new ImageUploadTask(this, url, path)).start();
	}

	/**
	 * showAvatarDialog 创建头像请求上传 对话框，用以显示是照相获取，还是图片获取
	 * */
	private void showAvatarDialog() {

		ListDialogBuilder listDialog = new ListDialogBuilder(getActivity());
		listDialog.setTitle(R.string.avatar);
		// Each entry's listener is given this fragment, so it can report back to it.
		listDialog.addButton(R.string.image_taking, new CameraListener(this));
		listDialog.addButton(R.string.image_getting, new AlbumListener(this));
		listDialog.setCancelable(true);
		listDialog.create().show();
	}

	/**
	 * 生成以当前时间命名的照片文件名
	 */
	private String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is literal text, so names take the form IMG_yyyyMMdd_HHmmss followed by
		// .jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 接受用户回调信息
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled camera, gallery or crop does nothing, and super is skipped as well.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			
			
			// Case 1 reads the image from photoFile rather than from data.
			case 1:				//图片头像 ， 需要裁剪至300*300
				cropImage(Uri.fromFile(photoFile));
				break;

				
			// Case 2 takes the picked image's Uri from data and crops that.
			case 2:
				if (data != null) {
					cropImage(data.getData());
				}
				break;

				
			// Case 3 is the crop started by cropImage; its result carries the bitmap itself.
			case 3:
				if (data != null) {
					handleCropResult(data);
				}
				break;

			default:
				break;
			}
			
			// ParentInfoActivity returns 103 when it is left. 103 differs from RESULT_CANCELED
			// (0), so the result gets past the outer check; the switch sends 111 to default, and
			// it is handled here.
			if(resultCode == 103 && requestCode == 111&&data!=null){
				String patName = data.getStringExtra("patName");
				if(patName!=null){
					nameText.setText(patName);
				}
				
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void cropImage(Uri uri) {

		// Asks for a square crop scaled to 300 by 300 with return-data set, so the crop activity
		// puts the bitmap into the result extras under "data", which handleCropResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, 3);
	}

	/**
	 * 处理裁切后的图片
	 */
	private void handleCropResult(Intent data) {

		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			avatarView.setImageBitmap(photo);
			saveAvatar(photo);
		}
	}

	/**
	 * 保存头像到SD卡
	 */
	private void saveAvatar(Bitmap bitmap) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// This is the same path initViews reads, so the new avatar is also shown the next time
			// the view is created.
			String path = StoragePaths.imageCacheDir + File.separator
					+ "person_center.jpg";
			ImageUtils.saveBitmap(path, bitmap);
			// 上传头像到服务器
			uploadAvatar(path);
		} else {
			// 保存头像失败！！
			Toast.makeText(getActivity(), "头像保存失败,请检查您的SD卡是否有效",
					Toast.LENGTH_SHORT).show();
		}
	}

	PlainDialog logoutDialog = null;

	/**
	 * item的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_header_image:	//头像点击触发
			showAvatarDialog();
			break;

		case R.id.personal_coupons_layout:
        	startActivity(new Intent(getActivity(),CouponActivity.class));

			break;	

		case R.id.personal_password_layout_2:
			// students stays null until a user info load succeeds. Until then this item only
			// shows a network error toast.
			if (students != null) {
				Intent intent = new Intent(getActivity(), VipOrderActivity.class);
				intent.putExtra("list", (Serializable) students);
				startActivity(intent);
				break;
			}
			Toast.makeText(getActivity(), "网络故障,请稍后再试", Toast.LENGTH_SHORT).show();
			break;

		case R.id.personal_person_info_layout: 	//家长信息
        	// Request 111 is matched with result code 103 in onActivityResult to update the shown
        	// name.
        	startActivityForResult(new Intent(getActivity(),ParentInfoActivity.class),111);
			break;

		case R.id.personal_student_info_layout: //学生信息
        	startActivity(new Intent(getActivity(),StudentInfoActivity.class));
			break;
			
		case R.id.personal_feedback_layout:		//问题反馈
        	startActivity(new Intent(getActivity(),FeedbackActivity.class));

			break;
			
		case R.id.personal_about_layout: 		//关于我们
        	startActivity(new Intent(getActivity(),AboutUsActivity.class));

			break;
			
		case R.id.personal_logout_layout:	//退出登录
			// The dialog is kept in logoutDialog, and its buttons receive this fragment through
			// LogoutCancelListener and LogoutConfirmListener.
			logoutDialog = new ConfirmDialogBuilder(getActivity()).setTitle("温馨提示")
					.setMessage("是否退出登录")
	   				.setNegativeButton("取消", new LogoutCancelListener(this))
					.setPositiveButton("确定", new LogoutConfirmListener(this)).create();
			logoutDialog.show();
			break;
			
        default:
			break;
		}
	}

	List students = null;
	/**
	 * 处理UserInfoBean对象，解析用户信息
	 */
	public void showUserInfo(UserInfoBean user) {

		Logger.error(TAG, "request success!" + user.toString());
		if (loadingDialog != null && loadingDialog.isShowing()) {//关闭等待Dialog
			loadingDialog.dismiss();
		}

		String nickName = user.getName();
		// The student list is kept and passed to VipOrderActivity as the "list" extra.
		students = user.getStudents();

		if (nickName != null) {
			// A null name leaves the previous text. The student list is stored even when it is
			// null, and then the order item keeps showing its network toast.
			nameText.setText(nickName);
		}
	}

	@Override
	public void onError(Exception exception, int id) {

		Logger.error(TAG, "request error!");
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Exceptions map an error id to a message through ErrorUtils, while onFail maps the
		// server's error string through ErrorMessages.
		Toast.makeText(getActivity(), ErrorUtils.getErrorMessage(id, getActivity()),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		showUserInfo((UserInfoBean) response);
	}

	@Override
	public void onFail(String error) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		Logger.error(TAG, "request onfaiure!");
		Toast.makeText(getActivity(), ErrorMessages.getErrorMessage(error, getActivity()), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 处理头像上传回调
	 */
	Handler uploadHandler = new Handler(new UploadAvatarCallback(this));

	@Override
	public void onDestroy() {

		// Closes a dialog still showing from an unfinished request before the fragment goes away.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(fragmentName); // 统计时长
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(fragmentName);
	}
}
