/*
 * Shows an about screen: its title is set in code, and tapping the back area closes it. onCreate
 * must set the content view before initViews, because the views are looked up from that layout.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

public class AboutUsActivity extends BaseActivity
{
    private RelativeLayout backLayout;
    private TextView titleView;

    private static final String TAG = StudentInfoActivity.class.getSimpleName();

    private void initViews()
    {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        // The activity is its own click listener through BaseActivity, so the back tap arrives in
        // onClick below.
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("关于我们");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        initViews();
    }

}
