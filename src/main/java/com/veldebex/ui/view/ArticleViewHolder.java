/*
 * Caches one row's title and summary TextViews; the row keeps it as its tag.
 */
package com.veldebex.ui.view;

import android.widget.TextView;

class ArticleViewHolder { TextView titleView; TextView summaryView;
	final ScrollTopView scrollView;

	ArticleViewHolder(ScrollTopView scrollview) {
		scrollView = scrollview;
	}

}
