/*
 * Passes its article to the ScrollTopView's click listener with a null view, and does nothing when
 * no listener is set.
 */
package com.veldebex.ui.view;

import android.view.View;

class ArticleClickListener implements View.OnClickListener { final ScrollTopView scrollView;

	private final Article article;

	ArticleClickListener(ScrollTopView scrollview, Article article) {
		scrollView = scrollview;
		this.article = article;
	}


	 

		@Override
		public void onClick(View v) {
			if (scrollView.click != null) {
				scrollView.click.onItemClick(null, article);
			}
		}
}
