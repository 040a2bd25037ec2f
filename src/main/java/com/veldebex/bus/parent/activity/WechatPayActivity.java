/*
 * Activity with no behaviour of its own: onCreate only calls the base class and sets no layout.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;

public class WechatPayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
