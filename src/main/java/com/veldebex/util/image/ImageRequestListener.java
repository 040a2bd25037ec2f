package com.veldebex.util.image;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.b.k;
import com.bumptech.glide.request.c;

/**
 * Forwards both outcomes to the loader's callback, if one is set when the call arrives.
 */
class ImageRequestListener implements c<Object, b> {
	final ImageLoadTask task;
	ImageRequestListener(ImageLoadTask task){
		this.task = task;
	}
	
	@Override
	public boolean a(b arg0, Object arg1, k arg2, boolean arg3, boolean arg4) {
		if(task.loader.callback != null){
			task.loader.callback.onResourceReady(arg0, arg1, arg2, arg3, arg4);
			// The callback's result is ignored. Both methods return false whether or not a
			// callback is set.
			return false;
		}
		return false;
	}
	
	@Override
	public boolean a(Exception arg0, Object arg1, k arg2, boolean arg3) {
		if(task.loader.callback != null){
			task.loader.callback.onException(arg0, arg1, arg2, arg3);
			return false;
		}
		return false;
	}
	
}
