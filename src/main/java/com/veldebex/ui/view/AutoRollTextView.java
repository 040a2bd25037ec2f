/*
 * A TextView that always reports itself focused, so marquee-ellipsized text keeps scrolling even
 * while another view holds focus.
 */
package com.veldebex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoRollTextView extends TextView{

	public AutoRollTextView(Context context) {
		super(context);
	}

	public AutoRollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoRollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}


}
