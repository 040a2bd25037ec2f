package com.veldebex.bus.parent.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldebex.bus.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Unused coupon tab built on the shared coupon layout.
 */
public class UnusedCouponFragment extends Fragment  {
	private static final String LOG_TAG = UnusedCouponFragment.class
			.getSimpleName();
	private ListView couponListView;
	private UnusedCouponAdapter couponAdapter;
	List coupons;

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
		return view;
	}
}
