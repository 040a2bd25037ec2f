package com.veldebex.bus.parent.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldebex.bus.parent.R;
import com.veldebex.user.bean.VoucherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unused coupon tab built on the shared coupon layout. The used and expired tabs are the same list
 * with another user status.
 */
public class UnusedCouponFragment extends Fragment  {
	private static final String LOG_TAG = UnusedCouponFragment.class
			.getSimpleName();
	private ListView couponListView;
	private UnusedCouponAdapter couponAdapter;
	List<VoucherInfo> coupons;
	/** The user status of the coupons that this tab lists: 1 unused. */
	int userStatus = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon, container, false);
		couponListView=(ListView) view.findViewById(R.id.lv_coupon_list);
		coupons = new ArrayList();
		// The adapter is given the fragment, not coupons, and the list created above starts empty.
		couponAdapter = new UnusedCouponAdapter(this);
		couponListView.setAdapter(couponAdapter);
		showCoupons(((CouponActivity) getActivity()).vouchers);
		return view;
	}

	/** Lists the coupons of this tab's user status, out of all the user's coupons. */
	void showCoupons(List<VoucherInfo> all) {
		coupons.clear();
		for (VoucherInfo voucher : all) {
			if (voucher.getUserStatus() == userStatus) {
				coupons.add(voucher);
			}
		}
		couponAdapter.notifyDataSetChanged();
	}
}
