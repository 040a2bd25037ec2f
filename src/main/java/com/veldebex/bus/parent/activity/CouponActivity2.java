/*
 * Lets the user pick one unused coupon for a combo and hands it back to the calling screen.
 * onCreate reads the combo id and sends the coupon request. onCouponListResult keeps only coupons
 * with user status 1, shows them through MyAdapter and enables confirm. Confirming reads the
 * adapter's checked positions, stores the chosen coupon's favorable value in the result and
 * finishes.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.adapter.MyAdapter;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.ComboFavorableRequest;
import com.veldebex.user.bean.ComboFavorableBean;
import com.veldebex.user.bean.VoucherInfo;
import com.veldebex.util.AccessTokenStore;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity2 extends BaseActivity implements StringCallback {
	
	private static final String TAG = CouponActivity2.class.getSimpleName();
	private TextView titleText,confirmText;
	private ListView couponList;
	private RelativeLayout backLayout,confirmLayout;
	private ComboFavorableRequest couponRequester;
	/**
	 * Stays 0 when no position is checked, so the caller then receives 0.
	 */
	private int selectedCouponId = 0;
	private int comboId;
	private List<VoucherInfo> availableCoupons;
	private MyAdapter couponAdapter;
	
	private void initViews() {
		backLayout = (RelativeLayout)findViewById(R.id.photo_back_layout);
		titleText = (TextView)findViewById(R.id.title_text);
	    confirmLayout = (RelativeLayout)findViewById(R.id.photo_more_layout);
		confirmText = (TextView)findViewById(R.id.photo_more_text);
		couponList = (ListView) findViewById(R.id.coupon_listView);
		backLayout.setOnClickListener(this);
		confirmText.setVisibility(View.VISIBLE);
		confirmLayout.setVisibility(View.VISIBLE);
		confirmLayout.setOnClickListener(this);
	    titleText.setText("选择优惠券");
	    confirmText.setText("确定");
	    // Confirm stays disabled until showCoupons creates the adapter that returnSelection reads.
	    confirmLayout.setEnabled(false);
	    couponRequester = new ComboFavorableRequest(this);
	   
		}
	
	private void loadCoupons(int comboId) {
		String accessToken = AccessTokenStore.getAccessToken(this);
		couponRequester.getComboFavorable(accessToken, comboId, this);
	}
	
	private void showCoupons(List<VoucherInfo> coupons) {
		couponAdapter = new MyAdapter(this, coupons);
		couponList.setAdapter(couponAdapter);
		confirmLayout.setEnabled(true);
	}
	
	/**
	 * SparseBooleanArray keeps its keys in ascending order, so with several checked positions the
	 * highest one wins. Positions index availableCoupons, the filtered list, not the reply's list.
	 * The result uses code 101 and the extra "coupon".
	 */
	private void returnSelection() {
		Intent intent = new Intent();
		SparseBooleanArray positions = couponAdapter.getSpaList();
		for (int i = 0; i < positions.size(); i++) {
			if (positions.valueAt(i)) {
			this.selectedCouponId = availableCoupons.get(positions.keyAt(i)).getFavorable();
			Logger.error(TAG, "couponId is ====================" + this.selectedCouponId);
			}
		}
		intent.putExtra("coupon", this.selectedCouponId);
		setResult(101, intent);
	}
	
	public void onCouponListResult(ComboFavorableBean response) {
		Logger.error(TAG, "request onResult!");
		this.dismissProgressDialog();
		// Example: statuses 1, 2, 1 keep the first and third coupons, which land at adapter
		// positions 0 and 1. A null reply leaves confirm disabled.
		if (response != null) {
			List<VoucherInfo> coupons = response.getVouchers();
			availableCoupons = new ArrayList<VoucherInfo>();
			for (int i = 0; i < coupons.size(); i++) {
				if (coupons.get(i).getUserStatus() == 1) {
					availableCoupons.add(coupons.get(i));
				}
			}
			showCoupons(availableCoupons);
		}
	}
	
	@Override
	public void onError(Exception ex, int errorCode) {
		Logger.error(TAG, "request error!");
		this.dismissProgressDialog();
	}

	@Override
	public void onSuccess(Object responseEntity) {
		ComboFavorableBean response = (ComboFavorableBean) responseEntity;
		onCouponListResult(response);
	}

	@Override
	public void onFail(String errorMsg) {
		this.dismissProgressDialog();
	    Logger.error(TAG, "request onfaiure!");
	    Toast.makeText(this,
				ErrorMessages.getErrorMessage(errorMsg,this),
				Toast.LENGTH_SHORT).show();
		
	}
	
	@Override
	public void onClick(final View v) {
		int viewId = v.getId();
		
		switch (viewId) {
		case R.id.photo_back_layout:
			finish();
			break;
		case R.id.photo_more_layout:
			// The result is set before finish so the caller receives it; the back layout finishes
			// without setting a result.
			returnSelection();
			finish();
			break;
			
	        default:
	            break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_select_coupon);
		// This screen reads the extra "combo", with 0 when it is missing.
		comboId = getIntent().getIntExtra("combo", 0);
		initViews();
	    loadCoupons(comboId);
	}
}
