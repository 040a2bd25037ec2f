/*
 * Shows the opened bus lines in a pull-to-refresh list. onCreate binds the views, attaches a
 * RefreshListener for pulls at both ends, and sends one route query with this activity as the
 * callback. A successful reply replaces lines with the returned companies and installs a new
 * LineAdapter. Errors and failures only close the progress dialog, and failures are also shown as
 * a toast.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.RouteQueryApi;
import com.veldebex.user.bean.CompanyInfo;
import com.veldebex.user.bean.CompanyInfoList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OpenBusLineActivity extends BaseActivity implements StringCallback {

  private static final String logTag = OpenBusLineActivity.class.getSimpleName();
  private RelativeLayout backLayout;
  private TextView titleView;
  /**
   * listView, dateFormat and lines are package-private, so other classes in this package can reach
   * them.
   */
  PullToRefreshListView listView;
  private LineAdapter lineAdapter;
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  List<CompanyInfo> lines;
  private RouteQueryApi lineRequest;

  private void initData() {
    // Starts as an empty list so it is non-null before the first reply. onLinesLoaded later
    // replaces the whole reference rather than adding to it.
    lines = new ArrayList();
    lineRequest = new RouteQueryApi(this);

    lineRequest.queryRoute(1, 1, this);
  }

  private void initList() {
    listView.setMode(PullToRefreshBase.Mode.BOTH);

    // Set a listener to be invoked when the list should be refreshed.
    listView.setOnRefreshListener(new RefreshListener(this));
  }

  private void initViews() {
    backLayout = (RelativeLayout) findViewById(R.id.return_bar_parent);
    listView = (PullToRefreshListView) findViewById(R.id.route_list);
    // 为返回按钮添加事件
    backLayout.setOnClickListener(this);

    titleView = (TextView) findViewById(R.id.title);
    titleView.setText("已开通路线");

  }

  public void onLinesLoaded(CompanyInfoList result) {
    Logger.error(logTag, "openBusline success!" + result.toString());

    dismissProgressDialog();
    lines = result.getCompanies();
    // Each successful load builds a fresh adapter from this activity and sets it on the list,
    // instead of updating an existing one.
    lineAdapter = new LineAdapter(this);
    listView.setAdapter(lineAdapter);

  }

  @Override
  public void onError(Exception e, int code) {
    Logger.error(logTag, " openBusline error!");

    dismissProgressDialog();
  }

  @Override
  public void onSuccess(Object result) {
    onLinesLoaded((CompanyInfoList) result);
  }

  @Override
  public void onFail(String msg) {
    Logger.error(logTag, " openBusline onFailure!");
    dismissProgressDialog();
    Toast.makeText(this, ErrorMessages.getErrorMessage(msg, this), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.return_bar_parent:
      finish();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_bus_line);

    initViews();
    initList();
    initData();
  }

}
