/*
 * Builds the home tab: a hidden back bar, a title, a banner slide area, a scrolling announcement
 * view and two shortcut tiles. createRootView wires the views and then starts two requests. The ad
 * list returns to this fragment's StringCallback methods, which turn the ads into image URLs and
 * build the slide show. The notice request reports to an AnnouncementCallback. The tiles switch to
 * tab 1 of the navigation bar or open the list of opened lines, and onPause and onResume pass
 * fragmentTag to the analytics agent.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.AdListApi;
import com.veldebex.parent.api.NoticeApi;
import com.veldebex.parent.ui.base.navigation.NavBarFragmentActivity;
import com.veldebex.ui.view.AutoRollTextView;
import com.veldebex.ui.view.SlideShowView;
import com.veldebex.user.bean.AdBean;
import com.veldebex.user.bean.AdListInfo;
import com.veldebex.util.DisplayUtil;

import java.util.List;

public class HomePageFragment extends BaseFragment implements StringCallback {

  private static final String logTag = HomePageFragment.class.getSimpleName();
  private RelativeLayout topLayout;
  private TextView titleView;
  private LinearLayout slideContainer;
  private RelativeLayout busInfoLayout;
  private RelativeLayout openLineLayout;
  AutoRollTextView noticeView;
  private AdListApi bannerRequest;
  private NoticeApi newsRequest;
  private final String fragmentTag = "HomePageFragment";
  SlideShowView slideShowView;
  /**
   * Banner height in dp. showSlides converts it with DisplayUtil.dpToPx and uses the result for
   * both the slide view and the row that holds it.
   */
  private float slideHeight = 180;
  private int currentIndex = 0;

  public HomePageFragment() {
  }

  /**
   * The request objects are created from getActivity on every call, so this must run while the
   * fragment is attached. createRootView calls it after initViews so the views are bound before
   * results arrive.
   */
  private void loadContent() {
    bannerRequest = new AdListApi(getActivity());
    newsRequest = new NoticeApi(getActivity());

    bannerRequest.fetchAdList(this);
    newsRequest.getNotice(new AnnouncementCallback(this));
  }

  private void initViews(View view) {
    topLayout = (RelativeLayout) view.findViewById(R.id.return_bar_parent);
    topLayout.setVisibility(View.GONE);

    titleView = (TextView) view.findViewById(R.id.title);

    slideContainer = (LinearLayout) view.findViewById(R.id.slide_images);

    busInfoLayout = (RelativeLayout) view.findViewById(R.id.bus_info);
    openLineLayout = (RelativeLayout) view.findViewById(R.id.open_line);

    noticeView = (AutoRollTextView) view.findViewById(R.id.announcement);

    titleView.setText("青禾巴士");

    busInfoLayout.setOnClickListener(this);
    openLineLayout.setOnClickListener(this);

  }

  /**
   * Each call appends one new block to the container. The block is a FrameLayout holding the
   * SlideShowView at full width and itemHeight, with a background strip of the indicator height
   * added after it at the frame's top edge. The URLs are handed over through ImageUrlsUpdater,
   * posted 200 ms later rather than set at once.
   */
  private void showSlides(LinearLayout container, String[] adItems) {

    slideShowView = new SlideShowView(getActivity(), null);
    int itemHeight = DisplayUtil.dpToPx(slideHeight);

    FrameLayout slideLayout = new FrameLayout(getActivity());
    FrameLayout.LayoutParams slideLayoutParams =
        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
    slideLayout.addView(slideShowView, slideLayoutParams);

    LinearLayout backLayout = new LinearLayout(getActivity());
    backLayout.setBackgroundResource(R.drawable.slide_background);
    slideLayout.addView(backLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, this
        .getResources().getDimensionPixelSize(R.dimen.slide_show_indicator_height)));

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);

    container.addView(slideLayout, layoutParams);

    ImageUrlsUpdater imgsUpdater = new ImageUrlsUpdater(this, adItems);
    this.postDelayed(imgsUpdater, 200);
  }

  @Override
  public View createRootView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_home, null);
    initViews(view);
    loadContent();
    return view;

  }

  /**
   * A null result or an empty ad list leaves the slide area empty. Otherwise each ad's image URL
   * is copied in order, so three ads give a three-element array passed to showSlides.
   */
  public void handleBanners(AdListInfo ads) {
    if (ads != null) {
      List<AdBean> banners = ads.getAds();
      if (banners.size() > 0) {
        String[] bannerUrls = new String[banners.size()];
        for (int i = 0; i < banners.size(); ++i) {
          bannerUrls[i] = banners.get(i).getImg();
          Logger.error(logTag, banners.get(i).getImg());
        }
        showSlides(slideContainer, bannerUrls);
      }
    }

  }

  @Override
  public void onError(Exception e, int code) {
    // Transport errors are mapped from the numeric code, while onFail below maps the server's
    // message string through ErrorMessages.
    Toast.makeText(getActivity(), ErrorUtils.getErrorMessage(code, getActivity()),
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(Object result) {
    handleBanners((AdListInfo) result);
  }

  @Override
  public void onFail(String msg) {
    Toast.makeText(getActivity(), ErrorMessages.getErrorMessage(msg, getActivity()),
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.bus_info:
      // Tab 1 is the id that MainFragmentActivity.createFragment turns into a BusInfoFragment.
      NavBarFragmentActivity.selectTab(1);
      break;

    case R.id.open_line:
      startActivity(new Intent(getActivity(), OpenBusLineActivity.class));
      break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.b(fragmentTag);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.a(fragmentTag);
  }

}
