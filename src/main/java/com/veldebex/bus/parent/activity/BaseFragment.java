/*
 * Base for fragments hosted in a BaseFragmentActivity. The root view is built once in onCreate
 * through createRootView, and onCreateView returns that same view every time. A view can have only
 * one parent, so the root is removed from its parent in onDestroyView, and also in onStop when
 * detachOnStop is true. onStart adds it back to the parent that was remembered. onResume hands the
 * root to the activity's prepareRootView. postDelayed goes through the activity when there is one,
 * and through a local Handler otherwise.
 */
package com.veldebex.bus.parent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldebex.common.logging.Logger;

public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Set only in onAttach, and only when the host is a BaseFragmentActivity; otherwise it stays
     * null.
     */
    public BaseFragmentActivity activity;
    private View rootView;
    private ViewGroup rootParent;
    /**
     * Subclasses can set this to false to keep the view attached while stopped; onDestroyView
     * still detaches it.
     */
    protected boolean detachOnStop = true;

    private Handler handler = new Handler();
    /**
     * True once detachRootView has actually removed the view. onStart uses it to decide whether to
     * reattach.
     */
    private boolean viewDetached = false;

    /**
     * Exceptions are swallowed, so a failed detach leaves the view where it was, and nothing is
     * logged.
     */
    private void detachRootView()
    {
        try
        {
            if (rootView != null)
            {
                // rootParent is overwritten on each call, so it becomes null when the view has no
                // parent at that moment.
                rootParent = (ViewGroup) rootView.getParent();
                if (rootParent != null)
                {
                    viewDetached = true;
                    rootParent.removeView(rootView);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    public abstract View createRootView(LayoutInflater inflater);

    public void postDelayed(Runnable runnable, int delayMillis)
    {
        if (activity != null)
        {
            activity.postDelayed(runnable, delayMillis);
        }
        else
        {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, " onActivityResult ");
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof BaseFragmentActivity)
        {
            try
            {
                this.activity = (BaseFragmentActivity) activity;
            }
            catch (Exception e)
            {
                Logger.error(TAG, "change to BaseFragmentActivity error!");
            }
        }
        else
        {
            Logger.error(TAG, "is no BaseFragmentActivity!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Uses the activity's inflater instead of the one given to onCreateView. If the host
            // is not a BaseFragmentActivity, activity is null, the call throws, the error is
            // logged, and rootView stays null.
            rootView = createRootView(activity.getLayoutInflater());
        }
        catch (Throwable e)
        {
            Logger.error(TAG, " init root view error ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning the same instance each time is why it must be detached first: adding a view
        // that still has a parent throws.
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        detachRootView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        activity.prepareRootView((ViewGroup) rootView);
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            // Reattaches only when the view was detached earlier and still has no parent.
            if (viewDetached && rootView != null && rootView.getParent() == null)
            {
                if (rootParent != null)
                {
                    // The view is removed before being added again, so addView is not called while
                    // it is already a child.
                    rootParent.removeView(rootView);
                    rootParent.addView(rootView);
                }
                else
                {
                    // This fallback clears the detached flag and uses the parent of the fragment's
                    // current view. The branch above leaves the flag set.
                    viewDetached = false;
                    ViewGroup rvp = (ViewGroup) getView().getParent();
                    if (rvp != null)
                    {

                        rvp.removeView(rootView);
                        rvp.addView(rootView);
                    }
                }
            }
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (detachOnStop)
        {
            detachRootView();
        }
    }

    /**
     * Support Fragment throws if arguments are set while the fragment is already active. That
     * error is swallowed here, so the old arguments stay in place with no error shown.
     */
    @Override
    public void setArguments(Bundle args)
    {
        try
        {
            super.setArguments(args);
        }
        catch (Throwable e)
        {

        }
    }
}
