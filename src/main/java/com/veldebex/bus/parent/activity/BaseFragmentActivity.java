package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.veldebex.util.ActivityStack;

/**
 * Shared base for the activities that host BaseFragments. Like BaseActivity it is registered in
 * ActivityStack while it lives; it posts its fragments' delayed work on its own Handler.
 */
public class BaseFragmentActivity extends FragmentActivity
{
    private final Handler handler = new Handler();

    public void postDelayed(Runnable runnable, int delayMillis)
    {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * A shown fragment's root takes the touches on it, so none reach a hidden tab below.
     */
    public void prepareRootView(ViewGroup rootView)
    {
        if (rootView != null)
        {
            rootView.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy()
    {
        handler.removeCallbacksAndMessages(null);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
