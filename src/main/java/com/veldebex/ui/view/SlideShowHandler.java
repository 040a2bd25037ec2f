/*
 * For any message, moves the owning SlideShowView's pager to its currentItem on this handler's
 * thread.
 */
package com.veldebex.ui.view;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler { final SlideShowView slideShowView;

	SlideShowHandler(SlideShowView slideshowview) {
		slideShowView = slideshowview;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		slideShowView.viewPager.setCurrentItem(slideShowView.currentItem);
	}
}
