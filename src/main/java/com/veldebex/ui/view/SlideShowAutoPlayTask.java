/*
 * Advances the shared slide index under the pager's lock, wrapping to zero after the last image,
 * then posts a handler message only while auto-play is on.
 */
package com.veldebex.ui.view;

/**
 * 自动轮播任务
 */
class SlideShowAutoPlayTask implements Runnable {

	final SlideShowView	slideShow;

	/**
	 * 将试图轮播类SlideShow赋给这里
	 * 
	 * @param slideShow
	 */
	SlideShowAutoPlayTask(SlideShowView slideShow) {

		this.slideShow = slideShow;
	}

	public void run() {

		synchronized (slideShow.viewPager) {//多线程同步
			slideShow.currentItem = (slideShow.currentItem + 1) % slideShow.imageViewsList.size();
			if (slideShow.isAutoPlay) {
				slideShow.mHandler.obtainMessage().sendToTarget();//发送信息
			}
		}
	}
}
