package com.veldebex.bus.parent.activity;

import android.view.View;

import com.veldebex.ui.view.Article;
import com.veldebex.ui.view.OnItemClickListener;

/**
 * Adapts the generic item click to the Article overload.
 */
class BusInfoItemListener implements OnItemClickListener {
    final BusInfoFragment fragment;

    BusInfoItemListener(BusInfoFragment busInfoFragment) {
        this.fragment = busInfoFragment;
    }

    public void onItemClick(View view, Article data) {
    }

    @Override
    public void onItemClick(View view, Object data) {
        // data must be an Article, or the cast throws ClassCastException.
        onItemClick(view, (Article) data);
    }
}
