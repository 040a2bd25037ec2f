package com.veldebex.util.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Forwards both outcomes to the loader's callback, if one is set when the call arrives.
 */
class ImageRequestListener implements RequestListener<Object, GlideDrawable> {
	final ImageLoadTask task;
	ImageRequestListener(ImageLoadTask task){
		this.task = task;
	}
	
	@Override
	public boolean onResourceReady(GlideDrawable arg0, Object arg1, Target arg2, boolean arg3, boolean arg4) {
		if(task.loader.callback != null){
			task.loader.callback.onResourceReady(arg0, arg1, arg2, arg3, arg4);
			// The callback's result is ignored. Both methods return false whether or not a
			// callback is set.
			return false;
		}
		return false;
	}
	
	@Override
	public boolean onException(Exception arg0, Object arg1, Target arg2, boolean arg3) {
		if(task.loader.callback != null){
			task.loader.callback.onException(arg0, arg1, arg2, arg3);
			return false;
		}
		return false;
	}
	
}
