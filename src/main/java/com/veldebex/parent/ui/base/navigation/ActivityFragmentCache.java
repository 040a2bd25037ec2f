/*
 * Supplies FragmentCache with its fragment factory by passing each creation request for a tag to
 * the owning NavBarFragmentActivity's createFragment.
 */
package com.veldebex.parent.ui.base.navigation;

import com.veldebex.bus.parent.activity.BaseFragment;

public class ActivityFragmentCache extends FragmentCache
{
    final NavBarFragmentActivity activity;

    public ActivityFragmentCache(NavBarFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(int tag)
    {
        return activity.createFragment(tag);
    }

}
