/*
 * Configures image loads for one Activity and starts an ImageLoadTask per load call. The Glide
 * request manager is bound to the activity at construction; if the activity is null or Glide
 * fails, it stays null and every task shows only the error image. Placeholder, error resource,
 * corner radius and crop type are package fields read by the task, and a resource id of 0 means
 * none.
 */
package com.veldebex.util.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.veldebex.common.logging.Logger;
import com.veldebex.util.AccessTokenStore;

public class ImageLoader {
	final static String TAG = ImageLoader.class.getSimpleName();
	Context context;
	RequestManager requestManager = null;
	int placeholderResId = 0;
	int errorResId = 0;
	private int shapeMode = 0;
	int cornerRadius = 0;
	int cropType = 0;
	
	RoundedTransform transformation;
	
	ImageLoadCallback callback;
	
	public ImageLoader(Activity activity){
		if(isContainerNull(activity))
			return;
		try{
			requestManager = Glide.with(activity);
			setContext(activity);
		}catch(Exception e){
			Logger.error(TAG, " init imageloader error ");
			requestManager = null;
		}
	}
	
	private void setContext(Context context){
		this.context = context;
		// The default transformation uses a 4 dp radius; ImageLoadTask replaces it with its own
		// when cornerRadius is positive.
		transformation = new RoundedTransform(context, cropType);
	}
	
	public void setCropType(int type){
		cropType = type;
		transformation = new RoundedTransform(context, cropType);
	}
	
	void showErrorImage(ImageView container){
		if(errorResId>0){
			try{
				container.setImageResource(errorResId);
			}catch(Exception e){
				Logger.error(TAG, "set errorImg error!", e);
			}
		}
	}
	
	private boolean isContainerNull(Object container){
		if(null == container){
			Logger.error(TAG, " container is error ");
			return true;
		}else
			return false;
	}
	
	private boolean isUriEmpty(String uri){
		if(AccessTokenStore.isBlank(uri)){
			Logger.error(TAG, " img uri is empty ");
			return true;
		}else 
			return false;
	}
	
	/**
	 * A null view is only logged; a blank uri shows the error image without starting a request.
	 */
	public void load(String uri, ImageView container){
		if(null == container){
			Logger.error(TAG, " ImageView is null ");
		} else if(isUriEmpty(uri)){
			Logger.warn(TAG, " img resource is null ");
			showErrorImage(container);
		} else {
			ImageLoadTask task = new ImageLoadTask(this, uri, container);
			task.execute();
		}
	}
	
}
