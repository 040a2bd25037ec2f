/*
 * Drives ScrollTopView's rotation: each message schedules the next one after DURING_TIME, scrolls
 * the view by 60 dp and rotates the article rows.
 */
package com.veldebex.ui.view;

import android.os.Handler;
import android.os.Message;

import com.veldebex.util.DisplayUtil;

class ScrollTopHandler extends Handler { final ScrollTopView scrollView;

	ScrollTopHandler(ScrollTopView scrollview) {
		scrollView = scrollview;
	}

		@Override
		public void handleMessage(Message msg) {
			// Removing before reposting keeps at most one tick pending.
			scrollView.mHandler.removeMessages(0);
			scrollView.mHandler.sendEmptyMessageDelayed(0, scrollView.DURING_TIME);
			scrollView.smoothScrollBy(0, DisplayUtil.dpToPx(60.0f));
			scrollView.resetView();
		}
}
