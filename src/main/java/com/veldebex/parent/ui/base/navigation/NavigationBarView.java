/*
 * Horizontal container for the tab icons. It inflates a layout and adds each icon to the inner
 * LinearLayout with equal weight.
 */
package com.veldebex.parent.ui.base.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veldebex.bus.parent.R;

/**
 * 导航页面视图
 */
public class NavigationBarView extends FrameLayout
{

    private LinearLayout mContentLy;

    public NavigationBarView(Context context)
    {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.navigationbar_view, this,
                true);
        mContentLy = (LinearLayout) findViewById(R.id.ll_navigationbar_Content);
    }

    public void addIconView(NavigationBarIcon mTabBarIconView)
    {
        // Width 0 with weight 1 splits the row equally; with three icons, each gets a third of the
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        mContentLy.addView(mTabBarIconView, params);
        mContentLy.invalidate();
    }

    public void removeAllIconView()
    {
        // Clears only the inner row, whereas removeAllViews, which release uses, removes the
        // inflated layout itself.
        mContentLy.removeAllViews();
    }
}
