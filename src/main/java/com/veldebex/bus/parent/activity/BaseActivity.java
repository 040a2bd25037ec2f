/*
 * Common base for activities in this app. On create it sets up the activity through ActivitySetup,
 * adds it to ActivityStack, makes the status and navigation bars translucent and reports app start
 * to PushAgent. On destroy it removes the activity from the stack again. Resume and pause are
 * reported to MobclickAgent. It also keeps one progress dialog that subclasses show and dismiss
 * around requests. onClick does nothing here, so subclasses override it when they register
 * themselves as the click listener.
 */
package com.veldebex.bus.parent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.veldebex.bus.parent.R;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.util.ActivitySetup;
import com.veldebex.util.ActivityStack;

public class BaseActivity extends Activity implements View.OnClickListener
{
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected TipDialog progressDialog;

    /**
     * The dialog is created on first use. Because dismiss sets it back to null, the next show
     * builds a new one. It always shows the add_child_ing text, whoever calls it.
     */
    protected void showProgressDialog()
    {
        if (progressDialog == null)
        {
            progressDialog = TipDialog.create(getResources().getString(R.string.add_child_ing), 0, this, false);
        }
        progressDialog.show();
    }

    protected void dismissProgressDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivitySetup.setUp(this);
        ActivityStack.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy()
    {
        // A dialog that is still showing is closed before the activity goes, so it does not
        // outlive the activity's window.
        ActivityStack.getInstance().removeActivity(this);
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
