/*
 * An indeterminate spinner: each constructor runs initView, which sets the progressbar_style
 * drawable and 34 dp square layout params centered in a RelativeLayout parent.
 */
package com.veldebex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.veldebex.bus.parent.R;
import com.veldebex.util.DisplayUtil;

/**
 * 自定义进度条
 */
public class XnProgressBar extends ProgressBar {

	public XnProgressBar(Context context) {
		super(context);
		initView();
	}
	public XnProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public XnProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	private void initView(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(34.0f), DisplayUtil.dpToPx(34.0f));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These params hold when the bar is added in code without params; when it is inflated from
		// XML, the layout's params replace them.
		this.setLayoutParams(params);
		this.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
        this.setIndeterminate(true);
	}
}
