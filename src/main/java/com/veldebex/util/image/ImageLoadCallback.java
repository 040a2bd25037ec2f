/*
 * Receives Glide load results forwarded by ImageRequestListener; that listener ignores its boolean
 * returns.
 */
package com.veldebex.util.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public interface ImageLoadCallback {
	boolean onResourceReady(Drawable resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache);
	boolean onException(Exception e, Object model, Target target, boolean isFirstResource);
}
