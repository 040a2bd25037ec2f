/*
 * Callback that receives the tab icon a user clicked.
 */
package com.veldebex.parent.ui.base.navigation;

/**
 * 接收点击事件
 */
public interface NavIconSelectListener
{
    public void onIconClick(NavigationBarIcon icon);
}
