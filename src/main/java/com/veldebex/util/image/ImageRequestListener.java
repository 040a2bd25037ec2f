/*
 * Forwards Glide success and failure to the loader's optional ImageLoadCallback, reading that
 * field when each event arrives. Both methods return false whatever the callback returns, so Glide
 * still sets the drawable or error image on the target itself.
 */
package com.veldebex.util.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageRequestListener implements RequestListener<Object, GlideDrawable> {
	final ImageLoadTask task;
	ImageRequestListener(ImageLoadTask task){
		this.task = task;
	}
	
	@Override
	public boolean onResourceReady(GlideDrawable resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
		if(task.loader.callback != null){
			task.loader.callback.onResourceReady(resource, model, target, isFirstResource, isFromMemoryCache);
			return false;
		}
		return false;
	}
	
	@Override
	public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
		if(task.loader.callback != null){
			task.loader.callback.onException(e, model, target, isFirstResource);
			return false;
		}
		return false;
	}
	
}
