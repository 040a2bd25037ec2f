/*
 * Base activity that pairs the bottom navigation bar with one fragment per tab and shows one
 * fragment at a time in a container. onCreate builds the content view, the static controller and
 * the fragment cache. It then restores fragments after recreation, attaches the bar and selects
 * the starting tab. A tab change, from an icon click or selectTab, passes through the controller
 * to setCurrentTab. showFragment then hides the previous fragment and shows the tab's cached or
 * newly created one in a single transaction.
 */
package com.veldebex.parent.ui.base.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldebex.bus.parent.MyApplication;
import com.veldebex.bus.parent.activity.BaseFragment;
import com.veldebex.bus.parent.activity.BaseFragmentActivity;
import com.veldebex.common.logging.Logger;
import com.veldebex.util.ActivityStack;

import java.util.List;

/**
 * 使用菜单的基类 主要用来处理 NavigationBar 的状态、与选定的fragment
 */
public abstract class NavBarFragmentActivity extends BaseFragmentActivity
{
    private final static String TAG = NavBarFragmentActivity.class
            .getSimpleName();

    /**
     * Static so selectTab can reach it without an activity reference. onCreate replaces it, and
     * the onDestroy of the instance that made it sets it to null, so selectTab works only between
     * those two.
     */
    private static NavBarController navController;

    private ViewGroup contentContainer;

    private NavigationBarView navigationBar;
    /**
     * 创建并缓存Fragment
     */
    private FragmentCache fragmentCache;

    /**
     * Stays -1 until a tab is set; onCreate passes this initial value to selectTab.
     */
    private int currentTabId = -1;

    /**
     * 添加fragment（显示fragment)
     */
    private void showFragment(int tag)
    {
        boolean isCached = false;

        // 获取要显示的fragment
        BaseFragment newFragment = fragmentCache
                .getCachedFragment(currentTabId);

        if (newFragment != null)
        {
            // fragment已存在
            isCached = true;
        }
        else
        {
            // 获得fragment
            newFragment = fragmentCache
                    .getOrCreateFragment(currentTabId);
        }

        if (newFragment != null)
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            // hide 当前显示的fragment
            BaseFragment currentFragment = fragmentCache
                    .getCurrentFragment();
            if (currentFragment
                    != null)
            {
                // Hiding and showing in one transaction keeps only one tab fragment visible.
                // Reselecting the current tab hides and then shows the same fragment.
                fragmentTransaction.hide(currentFragment);
            }

            // 若fragment未存在，将其添加至容器中
            if (!isCached)
            {
                try
                {
                    // New fragments are added under getFragmentTag(tag), the tag restoreFragments
                    // looks up after recreation. A failed add is logged and the show still runs.
                    addFragment(fragmentTransaction, newFragment,
                            getContainerId(), tag);
                }
                catch (Exception e)
                {
                    Logger.error(TAG, " add fragment " + currentTabId
                            + " error!", e);
                }
            }

            // 显示fragment
            fragmentTransaction.show(newFragment);
            // commitAllowingStateLoss lets the switch commit even after the activity state has
            // been saved, though the change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();

            fragmentCache.setCurrentFragment(newFragment);
            Logger.debug(TAG, " show fragment(" + currentTabId
                    + ") success");
        }
        else
        {
            Logger.warn(TAG, " create fragment(" + currentTabId
                    + ") is null!");
        }
    }

    private void attachNavigationBar(ViewGroup root)
    {
        if (root != null)
        {
            // The bar is laid out at the full size of the root; with a null root the bar is never
            // attached.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(navigationBar, params);
            root.invalidate();
        }
    }

    /**
     * 选择要显示的tab
     * 
     * @param index
     */
    public static void selectTab(int index)
    {
        navController.setCurrentTab(index);
    }

    /**
     * 恢复所有添加的Fragments
     */
    private void restoreFragments()
    {
        // After recreation the FragmentManager already holds the earlier fragments. Each one is
        // hidden and cached under its id, so showFragment reuses it instead of adding a second
        // copy. Ids with a null tag, or whose fragment is not a BaseFragment, are skipped.
        int[] ids = getTabIds();
        if (ids != null && ids.length > 0)
        {
            final int count = ids.length;
            // 查找已存在的fragment,并设置为 hidden 状态
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            for (int i = 0; i < count; i++)
            {
                String tag = getFragmentTag(ids[i]);
                if (tag != null)
                {
                    Fragment fragment = getSupportFragmentManager()
                            .findFragmentByTag(tag);
                    if (fragment != null && fragment instanceof BaseFragment)
                    {
                        Logger.info(TAG, " find fg: "
                                + tag);
                        BaseFragment newFragment = (BaseFragment) fragment;
                        fragmentTransaction.hide(newFragment);
                        fragmentCache.cacheFragment(ids[i], newFragment);
                    }
                }
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 创建用于填充导航栏的Fragment
     * 
     * @return BaseFragment
     */
    public abstract BaseFragment createFragment(int tag);

    /**
     * 获取Tabwidget
     * 
     * @return ViewGroup
     */
    public abstract ViewGroup createContentView(Bundle savedInstanceState);

    /**
     * 获取所有Tab的id
     * 
     * @return int[]
     */
    public abstract int[] getTabIds();

    public abstract List getTabConfigs();

    /**
     * 获取容器Id
     * 
     * @return int
     */
    public abstract int getContainerId();

    public abstract String getFragmentTag(int tag);

    public void exitApp()
    {
        // Calls the application's onExit hook before finishing every activity held by
        // ActivityStack.
        MyApplication.getInstance().onExit();
        ActivityStack.getInstance().finishAll();
    }
    
    /**
     * 获取当前Tab的tag
     */
    public int getCurrentTab()
    {
        return currentTabId;
    }

    /**
     * 将fragment添加到容器中
     */
    public void addFragment(FragmentTransaction fragmentTransaction,
            BaseFragment newFragment,
            int containerId, int tag)
    {
        // Fragments are tagged through getFragmentTag. An override should keep that tag so
        // restoreFragments can still find them.
        fragmentTransaction.add(containerId, newFragment,
                getFragmentTag(tag));
    }

    /**
     * 设置当前tab并显示对应的fragment
     */
    public void setCurrentTab(int tag)
    {
        // Entry point from the controller's onTabSelected. It does not touch the icons, so calling
        // it directly leaves the bar highlight unchanged.
        currentTabId = tag;
        showFragment(currentTabId);
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The content view comes first because attachNavigationBar adds the bar into it.
        contentContainer = createContentView(savedInstanceState);

        // 实例化controller
        navController = new ActivityNavBarController(this);

        // 获取NavigationBar
        navigationBar = navController
                .getNavigationBar();

        // 缓存fragments
        fragmentCache = new ActivityFragmentCache(this);
        // recreate 时恢复已添加的fragment
        if (savedInstanceState != null)
        {
            restoreFragments();
        }

        attachNavigationBar(contentContainer);

        // Trace: currentTabId is -1 here, so the controller finds no icon with that id unless a
        // tab uses -1, and it sets hasSelectedTab. setCurrentTab(-1) then asks the cache and
        // createFragment for tag -1; a null fragment is only logged.
        selectTab(currentTabId);
    }

    @Override
    protected void onDestroy()
    {
        // Releases the static controller when this instance made it; selectTab must not be called
        // after this. A newer instance keeps its own.
        if (navController != null && navController.getNavigationBar() == navigationBar)
        {
            navController.release();
            navController = null;
        }

        if (fragmentCache != null)
        {
            // Release clears only the map and the current fragment reference; the fragments
            // themselves stay with the FragmentManager.
            fragmentCache.release();
            fragmentCache = null;
        }

        if (navigationBar != null)
        {
            navigationBar.removeAllViews();
            navigationBar = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * 内部类: NavBarController 的构造方法中已会调用 getTabConfigs，
     * 外部 activity 的引用在此之前即可使用
     */
    public class ActivityNavBarController extends NavBarController
    {
        public ActivityNavBarController(Context context)
        {
            super(context);
        }

        @Override
        public List getTabConfigs()
        {
            return NavBarFragmentActivity.this.getTabConfigs();
        }

        @Override
        public void onTabSelected(int tag)
        {
            // Links icon selection to fragment switching: the controller's onIconClick and
            // setCurrentTab both end here.
            NavBarFragmentActivity.this.setCurrentTab(tag);
        }
    }
}
