/*
 * Hosts the three-tab main screen on top of NavBarFragmentActivity, supplying the layout, the tab
 * configs, the tab ids 0 to 2 and a fragment for each id. currentPage records the tab requested
 * through the launching intent's page extra. onBackPressed uses it to steer back to that tab, or
 * to tab 0, before leaving. The personal tab is built only for a logged-in session; otherwise the
 * login screen is started instead.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.veldebex.bus.parent.AppConfig;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.parent.api.VersionManager;
import com.veldebex.parent.ui.base.navigation.NavBarFragmentActivity;
import com.veldebex.parent.ui.base.navigation.NavTabConfigs;
import com.veldebex.util.SessionManager;
import com.veldebex.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends NavBarFragmentActivity {

  private static final String logTag = BaseFragmentActivity.class.getSimpleName();

  private FrameLayout contentLayout;
  private LinearLayout tabContainer;
  private LinearLayout bottomContainer;

  private ViewStub marketingStub;

  private VersionManager versionManager;

  /**
   * The page requested at launch. setCurrentTab sets it back to 0 once tab 0 becomes current.
   */
  private int currentPage = 0;
  private Handler handler = new Handler(new MainHandlerCallback(this));

  private void bindViews() {

    contentLayout = (FrameLayout) findViewById(R.id.content_body);
    tabContainer = (LinearLayout) findViewById(R.id.tab_container);
    bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
    marketingStub = (ViewStub) findViewById(R.id.marketing_stub);
  }

  @Override
  public ViewGroup createContentView(Bundle savedInstanceState) {

    setContentView(R.layout.tab_fragment_activity);

    bindViews();

    // content_body is returned as the content view, while getContainerId names tab_container as
    // the fragment host.
    return contentLayout;
  }

  @Override
  public List getTabConfigs() {
    // Three configs are returned, matching in count the three ids from getTabIds.
    List configs = new ArrayList();

    configs.add(NavTabConfigs.createFirstTabConfig());
    configs.add(NavTabConfigs.createSecondTabConfig());
    configs.add(NavTabConfigs.createThirdTabConfig());
    return configs;
  }

  public void showFragment(int page) {
    currentPage = page;
  }

  @Override
  public int getContainerId() {
    return R.id.tab_container;
  }

  @Override
  public BaseFragment createFragment(int tabId) {
    BaseFragment fragment = null;
    Logger.error(logTag, " create fragment id: " + tabId);
    // Id 0 gives HomePageFragment, 1 gives BusInfoFragment, and 2 gives PersonalFragment for a
    // logged-in session. Ids outside 0 to 2 are logged and yield null.
    switch (tabId) {
    case 0:
      fragment = new HomePageFragment();
      break;
    case 1:
      fragment = new BusInfoFragment();
      break;
    case 2:
      if (SessionManager.isLoggedIn()) {
        fragment = new PersonalFragment();
        break;
      }
      startActivity(new Intent(MainFragmentActivity.this, LoginActivity.class));
      // falls through: not logged in, no fragment is created
    default:
      Logger.error(logTag, " no found fragment id=" + tabId);
      fragment = null;
      break;
    }

    return fragment;
  }

  @Override
  public void setCurrentTab(int index) {

    super.setCurrentTab(index);
    if (getCurrentTab() == 0 && currentPage != 0) {
      currentPage = 0;
    }
  }

  @Override
  public int[] getTabIds() {
    return new int[] { 0, 1, 2 };
  }

  @Override
  public String getFragmentTag(int tabId) {
    // For example, id 2 yields the tag MarketingTab2.
    return "MarketingTab" + tabId;
  }

  @Override
  public void onBackPressed() {

    // Four traces. Launched with page 2 and now on tab 1, back selects tab 2. With page 0 on tab
    // 2, back selects tab 0. With page 0 on tab 0, exitApp runs and then the default back
    // handling. With page 2 on tab 2, only the default handling runs.
    if (currentPage == 0) {
      if (getCurrentTab() != 0) {
        selectTab(0);

        return;
      } else {
        exitApp();
      }
    } else if (currentPage != getCurrentTab()) {
      selectTab(currentPage);
      return;
    }

    super.onBackPressed();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    StatusBarHelper.apply(this);

    int page = 0;

    Intent intent = getIntent();
    // Without extras, page stays 0 and showFragment is skipped, but selectTab below still runs, so
    // a tab is chosen on every start.
    if (intent != null && intent.getExtras() != null) {
      page = intent.getIntExtra("page", 0);
      showFragment(page);
    }
    selectTab(page);

    if (AppConfig.configReady) {
      versionManager = VersionManager.getInstance(this);
    }
  }

  @Override
  protected void onDestroy() {
    contentLayout.removeAllViews();
    tabContainer.removeAllViews();
    bottomContainer.removeAllViews();

    contentLayout = null;
    bottomContainer = null;
    marketingStub = null;
    super.onDestroy();

  }

  @Override
  protected void onPause() {

    super.onPause();
    MobclickAgent.a(this);
  }

  @Override
  protected void onResume() {

    super.onResume();
    MobclickAgent.b(this);
  }

}
