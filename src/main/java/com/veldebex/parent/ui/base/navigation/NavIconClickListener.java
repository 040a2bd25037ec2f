/*
 * Click listener shared by all tab icons. It passes a clicked NavigationBarIcon on to its
 * NavIconSelectListener and only logs clicks from any other view.
 */
package com.veldebex.parent.ui.base.navigation;

import android.view.View;

import com.veldebex.common.logging.Logger;

public class NavIconClickListener implements View.OnClickListener
{
    private static final String TAG = NavIconClickListener.class
            .getSimpleName();

    private NavIconSelectListener listener;

    public NavIconClickListener(NavIconSelectListener callback)
    {
        this.listener = callback;
    }

    @Override
    public void onClick(View view)
    {
        // Only a NavigationBarIcon carries the tab id the callback needs.
        if (view instanceof NavigationBarIcon)
        {
            NavigationBarIcon tabbarIconView = (NavigationBarIcon) view;
            listener.onIconClick(tabbarIconView);
        }
        else
        {
            Logger.error(TAG, " is not navbar icon ");
        }

    }

}
