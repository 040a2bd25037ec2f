/*
 * Performs one Glide load of a source into an ImageView using the options held by its ImageLoader,
 * whose package-private fields it reads directly. A missing request manager, any exception or an
 * OutOfMemoryError while building the request all fall back to the loader's error image, and a
 * ImageRequestListener is attached so the loader's callback hears the outcome.
 */
package com.veldebex.util.image;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veldebex.common.logging.Logger;

public class ImageLoadTask {
	final ImageLoader loader;
	private Object source;
	private ImageView target;
	
	public ImageLoadTask(ImageLoader loader, Object source, ImageView target){
		this.loader = loader;
		this.source = source;
		this.target = target;
	}

	public void execute(){
		if(null == loader.requestManager){
			Logger.error(ImageLoader.TAG, " manager is null!");
			loader.showErrorImage(target);
			return;// if manager null, cannot load bitmap 
		}
		
		try {
				DrawableTypeRequest builder = loader.requestManager.load(this.source);
				builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
				builder.crossFade();
				
				// A positive corner radius replaces the plain crop with a new RoundedTransform
				// that crops and rounds, and it overwrites the loader's shared transformation;
				// crop types other than 0 and 1 get no crop here.
				if(loader.cornerRadius <= 0){
					if(loader.cropType == 1)
						builder.centerCrop();
					else if(loader.cropType == 0)
						builder.fitCenter();
				}else{
					loader.transformation = new RoundedTransform(loader.context, loader.cornerRadius, loader.cropType);
					builder.transform(loader.transformation);
				}
				
				if(loader.placeholderResId > 0)
					builder.placeholder(loader.placeholderResId);
				
				if(loader.errorResId > 0)
					builder.error(loader.errorResId);			
				
				builder.listener(new ImageRequestListener(this));
				builder.into(target);
		} catch (Exception e) {
			Logger.error(ImageLoader.TAG, " load img error ", e);
			loader.showErrorImage(target);
		} catch (OutOfMemoryError e) {
			Logger.error(ImageLoader.TAG, " load img out of memory error ", e);
			loader.showErrorImage(target);
		}
	}
}
