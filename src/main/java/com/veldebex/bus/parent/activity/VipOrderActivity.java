/*
 * Builds a paid membership order. The student comes from the "list" Intent extra, plans come from
 * the server, an optional coupon is picked in CouponActivity2, and the price is recalculated
 * before the order is created with pay type WECHATPAY. onCreate registers the WeChat API, sets up
 * the views, shows the first student, then initRequests fetches the plan list. That list arrives
 * in onSuccess, and handleComboList fills parallel name, price and id arrays and shows up to three
 * radio buttons. The check listeners, the coupon result and the pay click all share selectedIndex,
 * selectedCoupon, comboIds and studentId. Coupon, price, order and payment replies each go to
 * their own callback class.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldebex.bus.parent.AppConfig;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.AmountCalcRequest;
import com.veldebex.parent.api.ComboFavorableRequest;
import com.veldebex.parent.api.ComboListRequest;
import com.veldebex.parent.api.DoPayApi;
import com.veldebex.parent.api.PayOrderApi;
import com.veldebex.ui.dialog.ListDialogBuilder;
import com.veldebex.user.bean.ComboListBean;
import com.veldebex.user.bean.CouponInfo;
import com.veldebex.user.bean.StudentRouteBean;
import com.veldebex.user.bean.UserInfoBeanItem;
import com.veldebex.util.AccessTokenStore;

import java.util.HashMap;
import java.util.List;

public class VipOrderActivity extends BaseActivity implements StringCallback {
	static final String LOG_TAG = VipOrderActivity.class.getSimpleName();
	/**
	 * Set in onCreate when the "list" extra holds two or more students; it decides whether tapping
	 * the student row opens the picker.
	 */
	private boolean hasMultipleStudents = false;

	private RelativeLayout backLayout;
	private TextView titleText;
	private LinearLayout couponLayout;
	TextView couponText;

	private TextView studentNameText;

	private RadioButton firstComboRadio, secondComboRadio, thirdComboRadio;
	private TextView startDateText, endDateText, routeText;
	TextView comboDetailText, comboPriceText;
	Button payButton;
	IWXAPI wxApi;

	private ComboListRequest comboListRequest;
	private AmountCalcRequest priceRequest;
	private PayOrderApi createOrderRequest;
	private ComboFavorableRequest couponRequest;
	private DoPayApi queryOrderRequest;
	private String[] comboNames = null;
	/**
	 * comboNames, comboIds and comboPrices are parallel arrays indexed by plan position. They stay
	 * null until the plan list arrives, and onClick checks comboIds for that.
	 */
	int[] comboIds = null;
	String[] comboPrices = null;
	private List students;
	/**
	 * Read in onActivityResult for the usable-coupon count; nothing in this class assigns it.
	 */
	List coupons;
	/**
	 * One-based plan number. onActivityResult reads comboIds[selectedIndex - 1], so selectedIndex
	 * 2 maps to comboIds[1]. Nothing in this class assigns it.
	 */
	int selectedIndex;
	/**
	 * A value of 0 means no coupon; queryPrice and the pay request then leave out the "favorable"
	 * key.
	 */
	private int selectedCoupon;
	private String accessToken;
	private LinearLayout firstComboLayout, secondComboLayout;
	private Integer studentId;

	void showStudent(int studentIndex) {
		// Only the first route of the student is shown; get(0) throws if that student's route list
		// is empty.
		String routeStart = ((StudentRouteBean) ((UserInfoBeanItem) this.students.get(studentIndex))
				.getRoute().get(0)).getStartStation()
				+ " 至 ";
		String route = routeStart
				+ ((StudentRouteBean) ((UserInfoBeanItem) this.students
						.get(studentIndex)).getRoute().get(0))
						.getEndStation();
		String startDate = ((UserInfoBeanItem) this.students.get(studentIndex))
				.getStartTime();
		String endDate = ((UserInfoBeanItem) this.students.get(studentIndex))
				.getEndTime();
		studentNameText.setText(((UserInfoBeanItem) this.students
				.get(studentIndex)).getName());
		// A null or empty date shows the zero placeholder instead.
		if (startDate != null && !startDate.equals("")) {
			startDateText.setText(startDate + " 至 ");
		} else {
			startDateText.setText("00-00-00 至 ");
		}
		if (endDate != null && !endDate.equals("")) {
			endDateText.setText(endDate);
		} else {
			endDateText.setText("00-00-00");
		}
		this.routeText.setText(route);
		// studentId set here is the value the pay click sends as "student".
		this.studentId = ((UserInfoBeanItem) this.students.get(studentIndex))
				.getId();
	}

	/**
	 * Loads the coupons usable with this plan. The result goes to CouponListCallback with the
	 * plan's one-based index attached (the check listeners pass selectedIndex), not to onSuccess
	 * here.
	 */
	void loadCombo(int comboId, int planIndex) {
		this.showProgressDialog();
		couponRequest.getComboFavorable(accessToken, comboId,
				new CouponListCallback(this, planIndex));
	}

	private void queryPrice(int comboId, int favorableId) {
		HashMap<String, String> postMap = new HashMap<String, String>();
		postMap.put("accessToken", accessToken);
		postMap.put("combo", String.valueOf(comboId));
		// With no coupon (0), the "favorable" key is left out so the price is for the plan alone.
		if (favorableId != 0) {
			postMap.put("favorable", String.valueOf(favorableId));
		}
		this.showProgressDialog();
		// The price reply goes to VipPriceCallback, not to this activity.
		priceRequest.calculateAmount(new VipPriceCallback(this), postMap);
	}

	final void queryOrder(String orderNo) {
		HashMap<String, String> postMap = new HashMap<String, String>();
		postMap.put("accessToken", accessToken);
		postMap.put("orderNo", orderNo);
		// The reply goes to WechatPayCallback. Unlike the other requests, no progress dialog is
		// opened here.
		queryOrderRequest.doPay(new WechatPayCallback(this), postMap);
	}

	private void initRequests() {
		// The token is read before any request object sends it.
		accessToken = AccessTokenStore.getAccessToken(this);
		comboListRequest = new ComboListRequest(this);
		priceRequest = new AmountCalcRequest(this);
		couponRequest = new ComboFavorableRequest(this);
		createOrderRequest = new PayOrderApi(this);
		queryOrderRequest = new DoPayApi(this);
		// request combo list api
		this.showProgressDialog();
		comboListRequest.getComboList(accessToken, this);
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
		RelativeLayout studentSelect = (RelativeLayout) findViewById(R.id.student_select);
		this.routeText = ((TextView) findViewById(R.id.vip_order_student_route));
		this.startDateText = ((TextView) findViewById(R.id.vip_start_date));
		comboDetailText = ((TextView) findViewById(R.id.combo_detail_info));
		comboPriceText = ((TextView) findViewById(R.id.combo_detal_price));
		this.endDateText = ((TextView) findViewById(R.id.vip_end_date));
		couponText = ((TextView) findViewById(R.id.coupon_info));
		payButton = (Button) findViewById(R.id.btn_vip_order_pay);
		this.studentNameText = ((TextView) findViewById(R.id.vip_order_student_name));
		this.firstComboRadio = ((RadioButton) findViewById(R.id.first_combo_radio));
		this.secondComboRadio = ((RadioButton) findViewById(R.id.second_combo_radio));
		this.thirdComboRadio = ((RadioButton) findViewById(R.id.third_combo_radio));
		this.firstComboLayout = ((LinearLayout) findViewById(R.id.first_combo_layout));
		this.secondComboLayout = ((LinearLayout) findViewById(R.id.second_combo_layout));
		this.firstComboRadio
				.setOnCheckedChangeListener(new VipOrderPlanOneCheckListener(
						this));
		this.secondComboRadio
				.setOnCheckedChangeListener(new VipOrderPlanTwoCheckListener(
						this));
		this.thirdComboRadio
				.setOnCheckedChangeListener(new VipOrderPlanThreeCheckListener(
						this));
		// The pay button starts disabled, and no code in this class enables it.
		payButton.setEnabled(false);
		titleText.setText("会员订单");
		backLayout.setOnClickListener(this);
		studentSelect.setOnClickListener(this);
		payButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
	}

	private void showStudentPicker() {
		ListDialogBuilder builder = new ListDialogBuilder(this);
		builder.setTitle(R.string.vip_order_select_student);
		for (int i = 0; i < this.students.size(); i++) {
			builder.addButton(((UserInfoBeanItem) this.students.get(i))
					.getName(), new VipOrderItemClickListener(this, i));
		}
		builder.setCancelable(true);
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_order);
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
		wxApi.registerApp(AppConfig.wxAppId);
		initViews();
		// A missing extra leaves students null, so no student is shown and studentId stays null.
		this.students = ((List) getIntent().getSerializableExtra("list"));
		if (this.students != null) {
			if (this.students.size() >= 2) {
				hasMultipleStudents = true;
			}
			showStudent(0);
		}
		initRequests();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.error(LOG_TAG, "onActivityResult===============requestCode is:"
				+ requestCode + "resultCode is:" + resultCode);
		// 101 is used as both request and result code for the coupon screen; any other pair is
		// passed to the superclass untouched.
		if (resultCode == 101 && requestCode == 101) {
			// result from coupon list
			selectedCoupon = data.getIntExtra("coupon", 0);
			// The plan id comes from the one-based selectedIndex, for example selectedIndex 3
			// gives comboIds[2].
			int comboId = comboIds[selectedIndex - 1];
			Logger.error(LOG_TAG, "onActivityResult ,this coupon is:"
					+ this.selectedCoupon + "this comboid is:" + comboId);
			if (this.selectedCoupon == 0) {
				// Picking no coupon (0) puts the label back to the count of usable coupons.
				couponText.setText(coupons.size() + " 张可用优惠券");
			} else {
				couponText.setText("已选择一张优惠券");
			}
			queryPrice(comboId, this.selectedCoupon);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void handleComboList(ComboListBean response) {
		Logger.error(LOG_TAG, LOG_TAG + "success!" + response.toString());
		dismissProgressDialog();
		List combo = null;
		if (response != null) {
			combo = response.getCombos();
			// All three arrays are sized to the server's plan count and filled in the same order,
			// so one index refers to the same plan in each.
			int len = combo.size();
			comboNames = new String[len];
			comboPrices = new String[len];
			comboIds = new int[len];
			int i = 0;
			while (i < combo.size()) {
				comboNames[i] = ((CouponInfo) combo.get(i)).getName();
				comboPrices[i] = ((CouponInfo) combo.get(i)).getMoney()
						.toString();
				comboIds[i] = ((CouponInfo) combo.get(i)).getId();
				i++;
			}
			// Three plans show all three radios and both plan layouts; two plans show the first
			// two radios and the first layout. Any other count leaves the radios as the layout
			// declares them.
			if (len == 3) {
				this.firstComboRadio.setVisibility(View.VISIBLE);
				this.secondComboRadio.setVisibility(View.VISIBLE);
				this.thirdComboRadio.setVisibility(View.VISIBLE);
				this.firstComboLayout.setVisibility(View.VISIBLE);
				this.secondComboLayout.setVisibility(View.VISIBLE);
				this.firstComboRadio.setText(comboNames[0] + "/"
						+ comboPrices[0] + "元");
				this.secondComboRadio.setText(comboNames[1] + "/"
						+ comboPrices[1] + "元");
				this.thirdComboRadio.setText(comboNames[2] + "/"
						+ comboPrices[2] + "元");
			} else if (len == 2) {
				this.firstComboRadio.setVisibility(View.VISIBLE);
				this.secondComboRadio.setVisibility(View.VISIBLE);
				this.firstComboLayout.setVisibility(View.VISIBLE);
				this.firstComboRadio.setText(comboNames[0] + "/"
						+ comboPrices[0] + "元");
				this.secondComboRadio.setText(comboNames[1] + "/"
						+ comboPrices[1] + "元");
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		case R.id.student_select:
			if (hasMultipleStudents) {
				showStudentPicker();
			}
			break;

		case R.id.ll_coupon:
			Intent it = new Intent(VipOrderActivity.this, CouponActivity2.class);
			// Null comboIds means the plan list has not loaded, so no coupon screen opens.
			if (this.comboIds != null) {
				if (this.firstComboRadio.isChecked()) {
					it.putExtra("combo", this.comboIds[0]);
				} else if (this.secondComboRadio.isChecked()) {
					it.putExtra("combo", this.comboIds[1]);
				} else if (this.thirdComboRadio.isChecked()) {
					it.putExtra("combo", this.comboIds[2]);
				} else {// 没有选择服务，要提示选择
					Toast.makeText(this, "请选择服务套餐", Toast.LENGTH_SHORT).show();
					// This break leaves the switch without starting the coupon screen.
					break;
				}
				// The chosen coupon comes back through onActivityResult with code 101.
				startActivityForResult(it, 101);
			} else {
				Toast.makeText(this, "暂无可用优惠券信息", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_vip_order_pay:
			if (comboIds != null) {
				// The dialog opens before the plan check, so the no-plan branch below has to
				// dismiss it again.
				this.showProgressDialog();
				HashMap<String, String> postMap = new HashMap<String, String>();
				postMap.put("accessToken", accessToken);
				if (firstComboRadio.isChecked()) {
					postMap.put("combo", String.valueOf(comboIds[0]));
				} else if (secondComboRadio.isChecked()) {
					postMap.put("combo", String.valueOf(comboIds[1]));
				} else if (thirdComboRadio.isChecked()) {
					postMap.put("combo", String.valueOf(comboIds[2]));
				} else {// 用户没有选择服务套餐，进行提示
					Toast.makeText(this, "请选择服务套餐", Toast.LENGTH_SHORT).show();
					dismissProgressDialog();
					break;
				}
				if (this.selectedCoupon != 0) {
					postMap.put("favorable", String.valueOf(selectedCoupon));
				}
				// The pay type is fixed to WECHATPAY for every order.
				postMap.put("payType", "WECHATPAY");
				postMap.put("student", String.valueOf(studentId));
				// The order reply goes to VipOrderSubmitCallback.
				createOrderRequest.payOrder(postMap,
						new VipOrderSubmitCallback(this));
			} else {
				Toast.makeText(this, "套餐信息获取失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Exception exception, int status) {
		Logger.error(LOG_TAG, "request error!");
		// Network errors only close the dialog, with no toast, unlike onFail.
		dismissProgressDialog();
	}

	@Override
	public void onSuccess(Object response) {
		// Only the plan-list request passes this activity as callback, so every success here
		// carries a ComboListBean.
		handleComboList((ComboListBean) response);
	}

	@Override
	public void onFail(String errorCode) {
		Logger.error(LOG_TAG, "request onfaiure!");
		this.dismissProgressDialog();
		Toast.makeText(this, ErrorMessages.getErrorMessage(errorCode, this),
				Toast.LENGTH_SHORT).show();
	}
}
