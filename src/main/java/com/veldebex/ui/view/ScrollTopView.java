/*
 * A ticker of article rows: setData binds up to four rows and, for more than three articles,
 * starts a 3-second cycle run by ScrollTopHandler. Each cycle calls smoothScrollBy, which the
 * Scroller animates through computeScroll, and resetView, which moves the first article to the end
 * and rebinds the four rows. cancelAuto stops the cycle.
 */
package com.veldebex.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.util.DisplayUtil;

import java.util.List;

public class ScrollTopView extends LinearLayout {

	private Scroller mScroller;
	/**
	 * Milliseconds between ticks, read by ScrollTopHandler.
	 */
	final int DURING_TIME = 3000;

	/** 要显示的内容 */
	private List articleList;

	OnItemClickListener click;

	/**
	 * Created with the view, so it runs on the looper of the thread that constructs the view.
	 */
	Handler mHandler = new ScrollTopHandler(ScrollTopView.this);

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollTopView(Context context) {
		super(context);
		init();
	}

	/** 更新文章的显示信息 */
	private void addContentView(int index) {
		// 使用ViewHolder缓存文章的Title和Summary用于更新
		ArticleViewHolder viewHolder = null;
		// Rows are only appended, so index may be at most getChildCount(); callers go upward from
		// 0.
		if (index >= getChildCount()) {
			viewHolder = new ArticleViewHolder(this);
			// 如果该视图未缓存过， 创建该视图
			View article = View.inflate(getContext(),
					R.layout.activity_community_top_article_item, null);
			viewHolder.titleView = (TextView) article
					.findViewById(R.id.text_title);
			viewHolder.summaryView = (TextView) article
					.findViewById(R.id.text_summary);
			article.setTag(viewHolder);
			addView(article, LinearLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dpToPx(60.0f));
		}else {
		viewHolder = (ArticleViewHolder) getChildAt(index).getTag();
		}
		
		Article article = (Article) articleList.get(index);
		viewHolder.titleView.setText(article.getTitle());
		viewHolder.summaryView.setText(article.getSummary());
		// 设置点击监听器
		viewHolder.titleView
				.setOnClickListener(new ArticleClickListener(this, article));
	}

	private void init() {
		mScroller = new Scroller(getContext());
	}

	/** 将第一篇文章移到末尾并刷新显示 */
	final void resetView() {
		// Needs at least four articles, as the cycle is only started for more than three:
		// [A,B,C,D,E] becomes [B,C,D,E,A].
		Article first = (Article) articleList.get(0);
		articleList.remove(0);
		articleList.add(first);
		for (int i = 0; i < 4; i++) {
			addContentView(i);
		}
	}

	/**
	 * 取消定时器
	 */
	public void cancelAuto() {
		mHandler.removeMessages(0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setClickListener(OnItemClickListener click) {
		this.click = click;
	}

	/** 设置要显示的标题和概要，并创建视图 */
	public void setData(List list) {
		this.articleList = list;
		// Removing any pending tick first means repeated setData calls leave at most one scheduled
		// scroll, and none for a list of three articles or fewer.
		cancelAuto();
		if (list != null) {
			removeAllViews();
			// A list of 2 gives 2 rows; any list longer than 3 gives exactly 4.
			int length = list.size() > 3 ? 4 : list.size();
			for (int i = 0; i < length; i++) {
				addContentView(i);
			}
			if (list.size() > 3) {
				// getLayoutParams() must be non-null here, as it is once the view is inflated from
				// XML.
				getLayoutParams().height=DisplayUtil.dpToPx(55.0f);
				mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
			}
		}
	}

	public void smoothScrollBy(int dx, int dy) {
		// Each scroll starts at vertical offset 0 and the scroller's last final x and moves dy
		// over 1000 ms; invalidate leads to computeScroll.
		mScroller.startScroll(mScroller.getFinalX(), 0, dx, dy, 1000);
		invalidate();
	}
}
