/*
 * Glide bitmap transformation that first fits the image to the requested size and then draws it
 * with rounded corners into a new ARGB_8888 bitmap. transform picks center-crop for type 1,
 * fit-center for type 0 and no crop otherwise, then passes the result to roundCorners. getId
 * encodes radius and crop type so Glide caches differently configured transforms separately.
 */
package com.veldebex.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.veldebex.common.logging.Logger;

public class RoundedTransform extends BitmapTransformation {
	private static final String TAG = RoundedTransform.class.getSimpleName();
    private float radius = 0f;
    private int cropType = 0;
	private Context context;

    public RoundedTransform(final Context context, final int cropType) {
        this(context, 4, cropType);
    }

    public RoundedTransform(final Context context, final int radius, int cropType) {
        super(context);
        // The radius is given in dp and scaled by the system display density; for example 4 at
        // density 2.0 gives 8 px.
        final Resources resources = Resources.getSystem();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        this.radius = metrics.density * radius;
        this.cropType = cropType;
        this.context = context;        
    }

	private Bitmap roundCorners(BitmapPool pool, Bitmap sourceBitmap, Bitmap.Config config, Bitmap libraryInput) {
		  Bitmap output = null;
		  if (sourceBitmap != null){
			  try{
				  // The output is always ARGB_8888 and the size of the source, taken from the pool
				  // when one is available and otherwise newly allocated.
				  output = pool.get(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				  if(output == null)
					  output = Bitmap.createBitmap(sourceBitmap.getWidth(),  sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	
				  Canvas canvas = new Canvas(output);
				  Paint paint = new Paint();
				  // The CLAMP shader paints the source pixels through the round rectangle, so only
				  // pixels inside its rounded corners are drawn.
				  final BitmapShader shader = new BitmapShader(sourceBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
				  paint.setShader(shader);
				  paint.setAntiAlias(true);
				  RectF rectF = new RectF(0f, 0f, sourceBitmap.getWidth(), sourceBitmap.getHeight());
				  canvas.drawRoundRect(rectF, radius , radius , paint);

				  // The source is recycled only after drawing into a different bitmap, and never when
				  // it is the library's own input. On failure it is kept, and output may be null or
				  // undrawn.
				  if(sourceBitmap != null && sourceBitmap != output && sourceBitmap != libraryInput)
					  sourceBitmap.recycle();
			  }catch(Exception e){
				  	Logger.error(TAG, " roundCrop error ", e); 
			  }catch(OutOfMemoryError e){
				  Logger.error(TAG, " roundCrop OutOfMemoryError ", e); 
			  }
		  }
		  return output;
	}
     
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		Bitmap croppedBitmap = null;
		Bitmap.Config sourceConfig = toTransform.getConfig();
		
		if(cropType == 1){
			// Center crop draws into a pooled bitmap of the target size when one is available,
			// using ARGB_8888 when the source reports no config.
			Bitmap reuse = pool.get(outWidth, outHeight, sourceConfig != null ? sourceConfig : Bitmap.Config.ARGB_8888);
	        croppedBitmap = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
	        // If centerCrop did not return reuse, reuse is passed to pool.put and recycled when that
	        // returns false.
	        if(reuse != null && reuse != croppedBitmap){
	        	if(!pool.put(reuse))
	        		reuse.recycle();
	        }
		}else if(cropType == 0){
			croppedBitmap = TransformationUtils.fitCenter(toTransform, pool, outWidth, outHeight);
		}
		
		// For other crop types, or a null crop result, the untouched input is rounded;
		// roundCorners is told which bitmap is the input so it never recycles it.
		if(croppedBitmap == null)
			croppedBitmap = toTransform;
		
		return roundCorners(pool, croppedBitmap, sourceConfig, toTransform);
	}

	@Override
	public String getId() {
		// E.g. radius 8.0f and crop type 1 give the class name followed by "8_1".
		return "" + getClass().getName() + Math.round(radius) + "_" + cropType;
	}
}
