/*
 * Shows a combo's coupons under three tabs: unused, expired and used. onCreate reads the combo id,
 * binds the tab headers with zero counts, sends one coupon request and opens tab 0. A tab's
 * fragment is created the first time it is selected and is only hidden or shown afterwards, so
 * every created fragment stays in the content container. When the reply arrives,
 * onCouponListResult writes per-status counts into the headers and passes the full list to each
 * created fragment whose coupons are set.
 */
package com.veldebex.bus.parent.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.ComboFavorableRequest;
import com.veldebex.user.bean.ComboFavorableBean;
import com.veldebex.user.bean.VoucherInfo;
import com.veldebex.util.AccessTokenStore;

/**
 * Handles its own clicks and receives the coupon reply through onSuccess, onError and onFail.
 */
public class CouponActivity extends BaseActivity implements StringCallback {
	
	private static final String TAG = CouponActivity.class.getSimpleName();
	private TextView titleText;
	private TextView unusedTab,usedTab,staleTab;
	private TextView unusedCountText,usedCountText,staleCountText;
	private FragmentManager fragmentManager;
	private UnusedCouponFragment unusedFragment;
	private StaleCouponFragment staleFragment;
	private UsedCouponFragment usedFragment;
	private RelativeLayout backLayout;
	private ComboFavorableRequest couponRequester;
	/**
	 * Starts empty and is replaced by the reply's list; fragments receive this whole list, not a
	 * per-tab subset.
	 */
	List<VoucherInfo> vouchers = new ArrayList<VoucherInfo>();
	
	private void initViews() {
		backLayout = (RelativeLayout)findViewById(R.id.photo_back_layout);
		unusedTab = (TextView)findViewById(R.id.bottom_my_money_layout);
		staleTab = (TextView)findViewById(R.id.bottom_back_money_layout);
		usedTab = (TextView)findViewById(R.id.bottom_policy_box_layout);
		unusedCountText = (TextView)findViewById(R.id.bottom_my_money_count_text);
		staleCountText = (TextView)findViewById(R.id.bottom_back_money_count_text);
		usedCountText = (TextView)findViewById(R.id.bottom_policy_count_text);
		titleText = (TextView)findViewById(R.id.title_text);
	    titleText.setText("优惠券");
		unusedCountText.setText(wrapCount("0"));
		usedCountText.setText(wrapCount("0"));
		staleCountText.setText(wrapCount("0"));
		backLayout.setOnClickListener(this);
		unusedTab.setOnClickListener(this);
		staleTab.setOnClickListener(this);
		usedTab.setOnClickListener(this);
	}
	
	private void loadCoupons(int comboId) {
		String accessToken = AccessTokenStore.getAccessToken(this);
		// A new requester is made on each call, and the reply comes back to this activity's
		// callback methods.
		couponRequester = new ComboFavorableRequest(this);
		couponRequester.getComboFavorable(accessToken, comboId, this);
	}
	
	/**
	 * Fragments that were never created are null and are skipped; hiding all of them before
	 * showing one leaves a single tab visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (unusedFragment != null) {
            transaction.hide(unusedFragment);
        }
        if (usedFragment != null) {
            transaction.hide(usedFragment);
        }
        if (staleFragment != null) {
            transaction.hide(staleFragment);
        }
	}
	
	/**
	 * Example: wrapCount("3") returns "(3)".
	 */
	private String wrapCount(String count) {
	      StringBuilder sb = new StringBuilder();
	      sb.append("(")
	        .append(count)
	        .append(")");
	      return sb.toString();
	   }
	
   /**
    * Tab numbers are 0 unused, 1 expired (stale) and 2 used; any other number resets the headers
    * and commits a transaction that only hides. resetTabs must run first so that only the chosen
    * tab ends up highlighted.
    */
   private void showTab(int tabNum) {
		resetTabs();
	      FragmentTransaction transaction = fragmentManager.beginTransaction();
	      
	      hideFragments(transaction);
	      
	      switch(tabNum) {
	         case 0:
	            unusedTab.setTextColor(getResources().getColor(R.color.white));
	            unusedCountText.setTextColor(getResources().getColor(R.color.white));
	            findViewById(R.id.bottom_my_money_layout_ind)
	                .setVisibility(View.VISIBLE);
	            // Each fragment is added once; later selections use show, so the fragment keeps
	            // its state.
	            if (unusedFragment == null) {
	               unusedFragment = new UnusedCouponFragment();
	               transaction.add(R.id.content, unusedFragment);
	            } else {
	               transaction.show(unusedFragment);
	            }
	            break;
	   
	         case 1:
	        	staleTab.setTextColor(getResources().getColor(R.color.white));
	        	staleCountText.setTextColor(getResources().getColor(R.color.white));
	            findViewById(R.id.bottom_back_money_layout_ind)
	                  .setVisibility(View.VISIBLE);
	            if (staleFragment == null) {
	               staleFragment = new StaleCouponFragment();
	               transaction.add(R.id.content, staleFragment);
	            } else {
	               transaction.show(staleFragment);
	            }
	            break;
	            
	          case 2:
	            usedTab.setTextColor(getResources().getColor(R.color.white));
	            usedCountText.setTextColor(getResources().getColor(R.color.white));
	            findViewById(R.id.bottom_policy_box_layout_ind)
	                  .setVisibility(View.VISIBLE);
	            if (usedFragment == null) {
	               usedFragment = new UsedCouponFragment();
	               transaction.add(R.id.content, usedFragment);
	            } else {
	               transaction.show(usedFragment);
	            }
	            break;
	      }
	      transaction.commit();
	   }

	@SuppressWarnings("deprecation")
	private void resetTabs() {  
		usedTab.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		unusedTab.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		staleTab.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		staleCountText.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		unusedCountText.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		usedCountText.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
		findViewById(R.id.bottom_my_money_layout_ind).setVisibility(View.INVISIBLE);
		findViewById(R.id.bottom_back_money_layout_ind).setVisibility(View.INVISIBLE);
		findViewById(R.id.bottom_policy_box_layout_ind).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Example: statuses 1, 1 and 3 produce (2) unused, (0) used and (1) expired; counts[0]
	 * collects status 0 but is never displayed. A status outside 0 to 3 indexes past the array and
	 * throws.
	 */
	public void onCouponListResult(ComboFavorableBean response) {
		Logger.error(TAG, "request onResult!");
		this.dismissProgressDialog();
		vouchers = response.getVouchers();
		// User status 1 is unused, 2 used and 3 expired; each tab counts and lists its own.
		int[] counts = new int[4];
		for (VoucherInfo voucher : vouchers) {
			counts[voucher.getUserStatus()]++;
		}
		unusedCountText.setText(wrapCount(String.valueOf(counts[1])));
		usedCountText.setText(wrapCount(String.valueOf(counts[2])));
		staleCountText.setText(wrapCount(String.valueOf(counts[3])));
		// Only created fragments whose coupons field is non-null are refreshed, and each receives
		// the full voucher list.
		for (UnusedCouponFragment tab : new UnusedCouponFragment[] {unusedFragment, usedFragment, staleFragment}) {
			if (tab != null && tab.coupons != null) {
				tab.showCoupons(vouchers);
			}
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
		case R.id.bottom_my_money_layout:
			showTab(0);
	        break;
		case R.id.bottom_back_money_layout:
			showTab(1);
	        break;
		case R.id.bottom_policy_box_layout:
			showTab(2);
	        break;

		default:
			break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_coupon);
		// The extra key is "comboId", with 0 when it is missing. fragmentManager must be set
		// before showTab, and views must exist before initViews sets their text.
		int combo = getIntent().getIntExtra("comboId", 0);
		fragmentManager = getFragmentManager();
		initViews();
	    loadCoupons(combo);
		// Tab 0 opens right away, while the coupon counts arrive later from the reply.
		showTab(0);
	}
}
