/*
 * Shows a logged-in parent's bus view for one child: a map with the device location, a scrolling
 * list of four daily trip slots and a ride panel. createRootView binds the views. When the user is
 * logged in, initMapAndSlots then starts the student list request. onSuccess passes the reply to
 * onBusListResult, which either shows the empty state or requests the first child's ride through
 * loadRideInfo. The map drives activate and deactivate as its LocationSource, and onPause also
 * calls deactivate, so the location client lives only while the fragment is resumed. Lifecycle
 * callbacks are forwarded to the MapView.
 */
package com.veldebex.bus.parent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Marker;
import com.umeng.analytics.MobclickAgent;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.ErrorUtils;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.ExtraApi;
import com.veldebex.parent.api.StudentBusApi;
import com.veldebex.parent.api.StudentListApi;
import com.veldebex.ui.dialog.ListDialogBuilder;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.ui.view.Article;
import com.veldebex.ui.view.ScrollTopView;
import com.veldebex.user.bean.BusListResponse;
import com.veldebex.user.bean.SimpleUserBean;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener, map location source, marker drag listener and callback for the
 * student list request; the ride request reports to a separate BusRouteCallback.
 */
public class BusInfoFragment extends BaseFragment implements   OnMarkerDragListener,LocationSource,StringCallback  {
	
   static final String TAG = BusInfoFragment.class.getSimpleName();  
   private final String fragmentName = "BusInfoFragment";
   /**
    * Package-visible and not assigned in this class; onClick offers the contact dialog only when
    * both are non-null.
    */
   String contactPhone,teacherPhone;
   /**
    * Set by activate and cleared by deactivate; it is the map's listener that location results are
    * delivered to.
    */
   OnLocationChangedListener locationListener;
   private ScrollTopView timeSlotView;
   private MapView mapView;
   AMap map;
   private AMapLocationClient locationClient;
   public AMapLocationClientOption locationOption = null;
   private UiSettings uiSettings;
   private ExtraApi busLocationRequester;
   private StudentBusApi busListRequester;
   private StudentListApi busLineRequester;
   private String accessToken;
   /**
    * Raw list of SimpleUserBean from the student list reply; it is null until the first reply and
    * is read by onClick and showChildDialog.
    */
   private List children;
   Dialog loadingDialog;
   private RelativeLayout emptyLayout,childLayout;
   private TextView titleText,emptyText,switchText;
   TextView childNameText,busNoText,driverText,stationText;
   private LinearLayout afternoonLayout,busInfoLayout,morningLayout,noBusLayout;
   private Button loginButton;
   private ImageButton callButton;
   /**
    * Built with the fragment, so the same listener is reused each time activate creates a new
    * location client.
    */
   private AMapLocationListener  locationCallback = new BusLocationListener(this);
	
   /**
    * The ride result goes to a BusRouteCallback holding this fragment, not to this class's
    * onSuccess.
    */
   void loadRideInfo(int studentId) {
	   busListRequester.fetchStudentOnBus(accessToken, studentId, new BusRouteCallback(this));
   }	
   
   /**
    * Looks up every view, routes clicks to onClick and picks the logged-in or logged-out layout.
    * It also creates the loading dialog and the three requesters, so it must run before any
    * request is sent.
    */
   private void bindViews(View v) {
	    emptyLayout = (RelativeLayout)v.findViewById(R.id.photo_back_layout);
	    childLayout = (RelativeLayout)v.findViewById(R.id.photo_more_layout);
	    switchText = (TextView)v.findViewById(R.id.photo_more_text);
		timeSlotView = (ScrollTopView)v.findViewById(R.id.info_list);
		mapView = (MapView) v.findViewById(R.id.map);
		emptyLayout.setVisibility(View.GONE);
		titleText = (TextView)v.findViewById(R.id.title_text);
		morningLayout = (LinearLayout)v.findViewById(R.id.bus_info_layout);
		noBusLayout = (LinearLayout)v.findViewById(R.id.no_info_layout);
		busInfoLayout = (LinearLayout)v.findViewById(R.id.bus_line_info_layout);
		afternoonLayout = (LinearLayout)v.findViewById(R.id.afternoon_bus_info_layout);
	    loginButton = (Button)v.findViewById(R.id.btn_user_login);
	    childNameText = (TextView)v.findViewById(R.id.child_name_text);
		stationText = (TextView)v.findViewById(R.id.station_text);
		busNoText = (TextView)v.findViewById(R.id.bus_no_text);
		driverText = (TextView)v.findViewById(R.id.driver_text);
		emptyText = (TextView)v.findViewById(R.id.empty_text);
		callButton = (ImageButton) v.findViewById(R.id.call_button);
	    
		switchText.setText("切换");
		titleText.setText("今日班车");
		loginButton.setOnClickListener(this);
		childLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);

		
		// When logged out, only the no-bus layout is made visible; the switch label and child
		// selector keep the visibility set in the layout.
		if (SessionManager.isLoggedIn()) {
			noBusLayout.setVisibility(View.GONE);
			morningLayout.setVisibility(View.VISIBLE);
			switchText.setVisibility(View.VISIBLE);
			childLayout.setVisibility(View.VISIBLE);
		} else {
			morningLayout.setVisibility(View.GONE);
			noBusLayout.setVisibility(View.VISIBLE);
		}

	    String showLoadingText = getResources().getString(
				R.string.user_info_empty_text);
	    loadingDialog = TipDialog.create(showLoadingText, 0
			, getActivity(), false);
	    
	    // requestBusList and loadRideInfo use these requesters, so both depend on createRootView
	    // having run first.
	    busLocationRequester = new ExtraApi(getActivity());
	    busListRequester = new StudentBusApi(getActivity());
	    busLineRequester = new StudentListApi(getActivity());
	}
   
   @Override
   public View createRootView(LayoutInflater inflater) {	
      View  rootView = inflater.inflate(R.layout.tab_bus_schedule, null);
	  bindViews(rootView); 
	  // The token is read before initMapAndSlots because requestBusList sends it immediately.
	  accessToken = AccessTokenStore.getAccessToken(getActivity());
	  
	  if (SessionManager.isLoggedIn()) {
	      initMapAndSlots();
	  }

      return rootView;
   }

   /**
    * The loading dialog shown here is dismissed by onError, by onFail or by the no-children branch
    * of onBusListResult.
    */
   private void requestBusList() {
	   loadingDialog.show();
	   busLineRequester.fetchStudentList(accessToken, this);
   }
   
   /**
    * Starts the student request first. The request is asynchronous, so the slot list and map are
    * set up before any reply arrives.
    */
   private void initMapAndSlots() {
	  requestBusList();

	  List<Article> articles = new ArrayList<Article>();
	  Article amSchool = new Article("上午上学", "上午上学任务已结束");
      Article amGetOff = new Article("上午放学", "上午放学任务已结束");
      Article pmSchool = new Article("下午上学", "下午上学任务已结束");
      Article pmGetOff = new Article("下午放学", "下午放学任务已结束");
      
      // The articles are added in the order amGetOff, pmSchool, pmGetOff, amSchool, not in the
      // order they were created.
      articles.add(amGetOff);
      articles.add(pmSchool);
      articles.add(pmGetOff);
      articles.add(amSchool);

      timeSlotView.setData(articles);
      timeSlotView.setClickListener(new BusInfoItemListener(BusInfoFragment.this));
      	      
      // Obtain the map and its UI settings only once
        if (map == null) {
        	map = mapView.getMap();
        	uiSettings = map.getUiSettings();
        }
        	// These settings run on every call, not only when the map is first obtained.
        	uiSettings.setZoomControlsEnabled(true);
        	uiSettings.setZoomGesturesEnabled(true);
        	uiSettings.setMyLocationButtonEnabled(true);
          	// Registering this fragment makes the map call activate, which starts the location
          	// client.
          	map.setLocationSource(this);// 设置定位监听
          	map.setMyLocationEnabled(true);
        	map.setMyLocationType(2);
     }
   
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    	return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
        // deactivate sets locationClient to null, so this destroys only a client that is still
        // held at this point.
        mapView.onDestroy();
        if (locationClient!=null) {
            locationClient.onDestroy();
        }
   }

   /**
    * Example: with two students the layouts are shown and the first student's ride is requested.
    * With a null or empty student list the dialog is dismissed, the ride layouts are hidden and
    * the empty text is shown.
    */
   public void onBusListResult(BusListResponse busListResponse) {
       
       Logger.error(TAG, "request success!" + busListResponse);
       
    		   // A null reply changes nothing, so the loading dialog stays up.
    		   if (busListResponse != null) {
    			   children = busListResponse.getStudents();
    			   // Returning here means loadRideInfo is never called without a first child.
    			   if (children == null || children.size() == 0 ) {
    				   if (loadingDialog != null && loadingDialog.isShowing()) {
        					loadingDialog.dismiss();
        				}
    				   busInfoLayout.setVisibility(View.GONE);
    				   afternoonLayout.setVisibility(View.GONE);
    				   emptyText.setVisibility(View.VISIBLE);
    				   return;
    			   } 

    			   afternoonLayout.setVisibility(View.VISIBLE);
    			   busInfoLayout.setVisibility(View.VISIBLE);
    			   // The first child is the default; picking another child goes through
    			   // showChildDialog.
    			   loadRideInfo(((SimpleUserBean)children.get(0)).getId());
			   } 
	}

   @Override
   public void onError(Exception ex, int errorCode) {
       Logger.error(TAG, "request error!");
	   if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
	   }
	   Toast.makeText(this.getActivity(), ErrorUtils.getErrorMessage(errorCode,this.getActivity()), Toast.LENGTH_SHORT).show();
   }
   
   @Override
   public void activate(OnLocationChangedListener listener) {
		
		locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationCallback);
            locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
	}
 
   @Override
   public void deactivate() {
        locationListener = null;
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
   }
   
   @Override
   public void onMarkerDrag(Marker marker) {
		Logger.error(TAG, "onMarkerDrag");
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		Logger.error(TAG, "onMarkerDragEnd");
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		Logger.error(TAG, "onMarkerDragStart");
	}
	
   @Override
   public void onResume() {
	  super.onResume();
      mapView.onResume();
  	  MobclickAgent.a(fragmentName);
   }

   @Override
   public void onPause() {
      super.onPause();
      mapView.onPause();
      MobclickAgent.b(fragmentName);
      // Stopping location on pause means a new fix is requested only when the map next calls
      // activate.
      deactivate();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The MapView stores its own state in the same bundle.
      mapView.onSaveInstanceState(outState);
   }
   
   /**
    * Reached only when both contactPhone and teacherPhone are non-null (see onClick).
    */
   private void showContactDialog() {
		ListDialogBuilder dialog = new ListDialogBuilder(this.getActivity());
		dialog.setTitle(R.string.contact_title);
		dialog.addButton(R.string.contact_call, new ContactCallListener(this));
		dialog.addButton(R.string.contact_sms, new ContactSmsListener(this));
		dialog.setCancelable(true);
		dialog.create().show();
	}
  
   /**
    * Adds one button per child, each carrying that child's id to a BusInfoClickListener; onClick
    * opens this only when there are two or more children.
    */
   private void showChildDialog() {
		ListDialogBuilder dialog = new ListDialogBuilder(this.getActivity());
		dialog.setTitle(R.string.select_child);
		for (int i=0; i<children.size(); i++) {
			int studentId = ((SimpleUserBean)children.get(i)).getId();
			dialog.addButton(((SimpleUserBean)children.get(i)).getName(), new BusInfoClickListener(this, studentId));
		}
		dialog.setCancelable(true);
		dialog.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_user_login:
			startActivity(new Intent(this.getActivity(), LoginActivity.class));
			break;
		case R.id.photo_more_layout:
			// A null list, no children or a single child all produce the toast; two or more open
			// the child dialog.
			if (children == null || children.size() <= 1 ) {
				Toast.makeText(this.getActivity(), "没有更多孩子了", Toast.LENGTH_SHORT).show();
		    } else if (children.size() >= 2) {
		    	showChildDialog();
		    }
			break;
			
		case R.id.call_button:
			// If either number is missing, the failure toast is shown instead of the dialog.
			if (contactPhone == null || teacherPhone == null) {
				Toast.makeText(this.getActivity(), "联系方式获取失败", Toast.LENGTH_SHORT).show();
			} else {
				showContactDialog();
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onSuccess(Object responseEntity) {
		// The cast relies on the student list request being the only one that reports to this
		// callback.
		BusListResponse response = (BusListResponse) responseEntity;
		onBusListResult(response);
	}

	@Override
	public void onFail(String errorMsg) {
		// Dismisses the loading dialog and shows the server message mapped by ErrorMessages.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	    Logger.error(TAG, "request onfaiure!");
	    Toast.makeText(this.getActivity(),
				ErrorMessages.getErrorMessage(errorMsg,this.getActivity()),
				Toast.LENGTH_SHORT).show();
		
	}
}
