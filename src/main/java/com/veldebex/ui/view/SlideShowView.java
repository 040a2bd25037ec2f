/*
 * An image carousel: each URL becomes an ImageView page in a ViewPager plus a dot in dotLayout,
 * kept in two parallel lists, and MyPagerAdapter serves pages from the image list. The constructor
 * and setImageUrls build this through initUI and start a single-thread scheduler that runs
 * SlideShowAutoPlayTask every five seconds; SlideShowHandler moves the pager to currentItem.
 */
package com.veldebex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldebex.bus.parent.R;
import com.veldebex.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播控件
 * @describe 1.继承自 FrameLayout
 * 		 2.界面 :包含 ViewPager 和  LinearLayout 
 * 		 3.图片轮换默认间隔 5s
 */
public class SlideShowView extends FrameLayout{
	

	/**
	 * destoryBitmaps walks at most this many pages.
	 */
	private static final int	IMA_COUNT		= 5;
	/**
	 * When null or empty, initUI builds nothing and keeps the existing views.
	 */
	private String[] imageUrls;

	/** 滑动图片 */
	List imageViewsList;
	/** 对应的小圆点 */
	List dotViewsList;
	/** 管理界面 */
	ViewPager viewPager;
	/** 定时任务 */
	private ScheduledExecutorService scheduledExecutorService;
	/** 是否自动轮播 */
	boolean isAutoPlay = true;
	/** 当前Item */
	int currentItem = 0;
	/** 更新子View */
	Handler mHandler = new SlideShowHandler(SlideShowView.this);
	/**
	 * Seconds, used both as the first delay and as the period of the auto-play task.
	 */
	private static final int	TIME_INTERVAL	= 5;
	private Context mActivity;
	private ImageLoader	mImgLoader;

	public SlideShowView(Activity activity,  String[] imageUrls) {
		this(activity,null,imageUrls);
	}

	public SlideShowView(Activity activity, AttributeSet attrs,  String[] imageUrls) {
		this(activity,attrs,0,imageUrls);
	}

	public SlideShowView(Activity activity, AttributeSet attrs, int defStyleAttr,String[] imageUrls) {
		super(activity,attrs,defStyleAttr);
		mActivity = activity;
		this.imageUrls = imageUrls;
		// initUI calls mImgLoader.load and fills the lists, so the loader and the lists have to
		// exist first.
		initImageLoader(activity);
		initData();
		initUI(mActivity);
		// Auto-play starts only with at least one URL, since with none initUI builds no pager.
		if (isAutoPlay && imageUrls!=null && imageUrls.length > 0) {
			startPlay();
		}
	}
	
	/** 初始化图片和小圆点列表 */
	private void initData() {
		imageViewsList = new ArrayList();
		dotViewsList = new ArrayList();
	}
	
	/** 初始化图片加载器 */
	private void initImageLoader(Activity activity) {
		mImgLoader = new ImageLoader(activity);
		mImgLoader.setCropType(1);
	}
	
	/** 初始化Views等UI */
	private void initUI(Context context) {
		//UI数据不为空
		if (imageUrls!=null&&imageUrls.length!=0) {
		// 视图
		// A later call replaces the earlier layout, pages and dots.
		removeAllViews();
		imageViewsList.clear();
		dotViewsList.clear();
		// With attachToRoot true the slide_show_view layout goes inside this FrameLayout, so the
		// findViewById calls below search it.
		LayoutInflater.from(mActivity).inflate(R.layout.slide_show_view, this, true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		// 每张图片对应一个小圆点
		for (int i = 0; i < imageUrls.length; i++) {
			// Every image is requested here, at build time, not when its page is first shown.
			ImageView view =  new ImageView(mActivity);
			//网络图片
			mImgLoader.load(imageUrls[i], view);
			// 拉伸图片
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViewsList.add(view);
			ImageView dotView =  new ImageView(mActivity);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 4;
			layoutParams.rightMargin = 4;
			//热点视图
			dotLayout.addView(dotView, layoutParams);
			dotViewsList.add(dotView);
		}
		
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new SlideShowPageListener(this));
		}
	}

	/**
	 * 销毁图像缓存
	 */
	public void destoryBitmaps() {
		// Only the first IMA_COUNT pages are visited: with 8 pages, indexes 0 to 4.
		for (int i = 0; i < Math.min(IMA_COUNT, imageViewsList.size()); i++) {
			ImageView imageView = (ImageView) imageViewsList.get(i);
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}
	/**
	 * 设置图片链接并重新初始化UI
	 * @param imgUrlArray Url链接地址
	 */
	public void setImageUrls(String[] imgUrlArray){
		imageUrls = imgUrlArray;
		initUI(mActivity);
		if (isAutoPlay) {
			// Shutting down the old scheduler before startPlay keeps a single auto-play task
			// running.
			if (scheduledExecutorService!=null) {
				stopPlay();
				scheduledExecutorService=null;
			}
			startPlay();
		}
	}
	
	/** 开始轮播图切换 */
	public void startPlay() {
		// Each call creates a new executor and stopPlay reaches only the latest, so stop before
		// starting again.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The task runs on the executor's own thread, not on the view's thread.
		scheduledExecutorService.scheduleAtFixedRate(new SlideShowAutoPlayTask(this), TIME_INTERVAL, TIME_INTERVAL, TimeUnit.SECONDS);
	}

	/** 停止轮播图切换 */
	public void stopPlay() {
		// Requires startPlay to have run, since the executor is null until then; after shutdown
		// the periodic task no longer runs.
		scheduledExecutorService.shutdown();
	}


	/** 填充ViewPager的页面适配器 */
	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) imageViewsList.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		/**
		 * The page's ImageView itself is the key, which matches the identity check in
		 * isViewFromObject.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager)container).addView((View)imageViewsList.get(position));
			return imageViewsList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returns no saved state, so the adapter stores nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
