package com.veldebex.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veldebex.bus.parent.R;

//   定义一个ViewPager页面改变监听器
class SlideShowPageListener implements ViewPager.OnPageChangeListener {

	final SlideShowView	slideShow;

	/**
	 * 试图轮播类SlideShow赋给这里
	 * 
	 * @param slideShow
	 */
	SlideShowPageListener(SlideShowView slideShow) {

		this.slideShow = slideShow;

	}

	/**
	 * Dragging clears isAutoPlay, so the auto-play task stops sending its advance message while
	 * the user drags. Settling means the page moved, and idle wraps around only after a drag that
	 * could not move, then sets isAutoPlay back to true.
	 */
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
			slideShow.isAutoPlay = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
			slideShow.isAutoPlay = true;
			break;
		case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
			// 当前为最后一张，此时从右向左滑，则切换到第一张
			if (slideShow.viewPager.getCurrentItem() == slideShow.viewPager.getAdapter().getCount() - 1
					&& !slideShow.isAutoPlay) {
				slideShow.viewPager.setCurrentItem(0);
			}
			// 当前为第一张，此时从左向右滑，则切换到最后一张
			else if (slideShow.viewPager.getCurrentItem() == 0 && !slideShow.isAutoPlay) {
				slideShow.viewPager.setCurrentItem(slideShow.viewPager.getAdapter().getCount() - 1);
			}
			slideShow.isAutoPlay = true;
			break;
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Stores pos so auto-play advances from the page the user chose. Only the dot at pos gets the
	 * current-page background. If pos is past the end of dotViewsList, no dot is marked.
	 */
	public void onPageSelected(int pos) {
		slideShow.currentItem = pos;
		for (int i = 0; i < slideShow.dotViewsList.size(); i++) {
			if (i == pos) {
				// 当前页的圆点
				((View) slideShow.dotViewsList.get(pos)).setBackgroundResource(R.drawable.banner_point_active);
			} else {
				// 其他页的圆点
				((View) slideShow.dotViewsList.get(i)).setBackgroundResource(R.drawable.banner_point_inactive);
			}
		}
	}

}
