/*
 * Builds the row of tab icons from the tab configs and tracks which icon is selected. The
 * constructor asks the subclass for its configs and wraps them in an adapter. It adds one icon
 * view per adapter position to a new NavigationBarView and indexes each icon by its id. Icon
 * clicks arrive through NavIconClickListener at onIconClick, which highlights the icon through
 * selectIcon and then reports the tag to onTabSelected.
 */
package com.veldebex.parent.ui.base.navigation;

import android.content.Context;
import android.util.SparseArray;

import com.veldebex.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class NavBarController implements NavIconSelectListener
{
    private static String TAG = NavBarController.class
            .getSimpleName();

    protected NavigationBarIcon selectedIcon;

    protected SparseArray iconsById = new SparseArray();

    protected Context context;
    protected NavigationBarViewAdapter adapter;
    protected List tabConfigs = new ArrayList();

    protected NavigationBarView navigationBar;

    protected NavIconClickListener clickListener;

    /**
     * selectedTabId stays -1 until selectIcon finds an icon. hasSelectedTab is set by any
     * onIconClick or setCurrentTab that goes through, even when no icon matched.
     */
    protected int selectedTabId = -1;
    protected boolean hasSelectedTab = false;

    public NavBarController(Context context)
    {
        this.context = context;
        iconsById.clear();

        // getTabConfigs is abstract and runs inside this constructor, before any subclass field
        // initialisers. A null result becomes an empty list, which gives an empty bar.
        tabConfigs = getTabConfigs();
        if (tabConfigs == null)
        {
            tabConfigs = new ArrayList();
        }
        adapter = new NavigationBarViewAdapter(this.context, tabConfigs);

        navigationBar = new NavigationBarView(this.context);

        clickListener = new NavIconClickListener(this);

        initIcons();
    }

    /**
     * 刷新图标
     */
    private void switchIcon(NavigationBarIcon selectIcon,
            NavigationBarIcon unselectIcon)
    {
        // 选中取消
        if (unselectIcon != null)
        {
            setIconSelected(unselectIcon, false);
        }

        if (selectIcon != null)
        {
            setIconSelected(selectIcon, true);
        }
    }

    /**
     * 设置图标是否被选中
     * 
     * @param view
     * @param selected
     */
    private void setIconSelected(NavigationBarIcon view, boolean selected)
    {
        if (view != null)
        {
            view.setIsSelect(selected);
        }
    }

    public abstract List getTabConfigs();

    public abstract void onTabSelected(int tag);

    @Override
    public void onIconClick(NavigationBarIcon icon)
    {
        int currentId = icon.getNavBarIconId();

        // Once any tab has been selected, a click on the tab already selected is ignored. Example:
        // onCreate's setCurrentTab(-1) sets hasSelectedTab while selectedTabId is still -1.
        // Tapping id 0 then selects it, and tapping 0 again does nothing.
        if (selectedTabId != currentId || !hasSelectedTab)
        {
            selectIcon(currentId);
            onTabSelected(currentId);
            hasSelectedTab = true;
        }
    }

    public void release()
    {
        if (navigationBar != null)
        {
            navigationBar.removeAllViews();
            navigationBar = null;
        }

        clickListener = null;

        iconsById.clear();
        tabConfigs.clear();

        adapter = null;
        context = null;
        selectedIcon = null;
    }

    /**
     * 选中指定id的图标
     * 
     * @param tagId
     */
    public void selectIcon(int tagId)
    {
        Logger.debug(TAG, " select icon: "
                + tagId);

        NavigationBarIcon newIcon = (NavigationBarIcon) iconsById
                .get(tagId);

        if (newIcon != null)
        {
            // The old icon is cleared before the new one is set, so reselecting the same icon
            // leaves it selected. An unknown id leaves all state untouched.
            switchIcon(newIcon, selectedIcon);
            selectedIcon = newIcon;
            selectedTabId = tagId;
        }
    }

    protected void initIcons()
    {
        if (adapter.getCount() > 0)
        {
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++)
            {
                // Each adapter view is cast to NavigationBarIcon and shares one click listener. If
                // two icons share an id, both are added to the bar but the map keeps only the
                // later one.
                NavigationBarIcon tabBarIcon = (NavigationBarIcon) adapter.getView(i,
                        null, this.navigationBar);
                tabBarIcon.setOnClickListener(clickListener);
                this.navigationBar.addIconView(tabBarIcon);

                // 进行缓存
                iconsById.put(tabBarIcon.getNavBarIconId(), tabBarIcon);
            }
        }
    }

    public void setCurrentTab(int tag)
    {
        selectIcon(tag);
        onTabSelected(tag);
        hasSelectedTab = true;
    }

    /**
     * 获取导航栏
     */
    public NavigationBarView getNavigationBar()
    {
        return navigationBar;
    }
}
