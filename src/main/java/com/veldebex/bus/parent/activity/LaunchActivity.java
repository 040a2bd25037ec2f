/*
 * Shows the launch layout and posts a LaunchRedirect to run 1500 ms later, then sets up analytics
 * and logs whether AppConfig marks a production build.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.veldebex.bus.parent.AppConfig;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;

public class LaunchActivity extends BaseActivity {

  private static final String logTag = LaunchActivity.class.getSimpleName();
  public Handler handler = new Handler();

  private void scheduleNavigation() {
    handler.postDelayed(new LaunchRedirect(this), 1500L);
  }

  @Override
  public void onBackPressed() {
    // Back sends the user to the home screen instead of finishing this activity. The redirect
    // posted in onCreate therefore stays queued on the handler.
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    home.addCategory(Intent.CATEGORY_HOME);
    startActivity(home);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launch);

    scheduleNavigation();

    MobclickAgent.a(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    Logger.error(logTag, " is product: " + AppConfig.isProduct);
    MobclickAgent.a(true);
  }

}
