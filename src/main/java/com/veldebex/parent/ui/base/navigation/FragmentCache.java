/*
 * Keeps each integer tab tag's fragment in a SparseArray, along with the fragment currently shown,
 * so a tab's fragment can be reused instead of rebuilt. Subclasses supply createFragment, and
 * getOrCreateFragment stores what it returns. The map is recreated on demand after release, so the
 * cache stays usable.
 */
package com.veldebex.parent.ui.base.navigation;

import android.util.SparseArray;

import com.veldebex.bus.parent.activity.BaseFragment;
import com.veldebex.common.logging.Logger;

/**
 * 保存已创建的fragment
 */
public abstract class FragmentCache
{
    private final static String TAG = FragmentCache.class.getSimpleName();

    protected SparseArray fragments = new SparseArray();

    protected BaseFragment currentFragment;

    public abstract BaseFragment createFragment(int tag);

    protected void cacheFragment(int tag, BaseFragment fragment)
    {
        // Recreates the map lazily because release sets it to null.
        if (fragments == null)
        {
            fragments = new SparseArray();
        }

        fragments.put(tag, fragment);
    }

    public BaseFragment getCurrentFragment()
    {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment newFragment)
    {
        currentFragment = newFragment;
    }

    /**
     * 创建指定tag的fragment并缓存
     * 
     * @param tag
     * @return Fragment
     */
    public BaseFragment getOrCreateFragment(int tag)
    {
        Logger.debug(TAG, " create fragment "
                + tag);
        // Always calls createFragment, even when the tag is already cached; callers that want
        // reuse check getCachedFragment first, as showFragment does. A null result is returned but
        // not stored.
        BaseFragment fragment = createFragment(tag);
        if (fragment != null)
        {
            cacheFragment(tag, fragment);
        }
        return fragment;
    }

    /**
     * 释放空间
     */
    public void release()
    {
        if (fragments != null)
        {
            fragments.clear();
            fragments = null;
        }
        currentFragment = null;
    }

    public BaseFragment getCachedFragment(int tag)
    {
        return findCachedFragment(tag);
    }

    protected BaseFragment findCachedFragment(int tag)
    {
        if (fragments == null)
        {
            fragments = new SparseArray();
        }

        // Returns null for a tag that was never cached; the cast is needed because the SparseArray
        // is raw.
        return (BaseFragment) fragments.get(tag);
    }

}
