package com.veldebex.ui.view;

import android.view.View;

/**
 * ScrollTopView passes a null view and the clicked Article as o.
 */
public interface OnItemClickListener {
	/**
	 * 点击
	 * @param view 点击的View
	 * @param o 被点击的文章
	 */
	public void onItemClick(View view, Object o);
}
