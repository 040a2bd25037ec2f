package com.veldebex.bus.parent.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldebex.bus.parent.R;

/**
 * Inflates the shared coupon layout with no adapter attached.
 */
public class StaleCouponFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coupon, container, false);
	}
}
