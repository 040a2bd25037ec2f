/*
 * Tests ImageLoader's fallback and RoundedTransform under native graphics, so the pixels and alpha
 * read back are real. A loader with a request manager gets a blank URI and one built with null
 * gets a real URL, and both end on errorResId. The transform is checked for cropping and for
 * fitting, for its id, and with a source already at the asked size.
 */
package com.veldebex.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.veldebex.bus.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoader's error image, and RoundedTransform's crops and round corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderRulesTest {

    @Test
    public void anEmptyUriOrNoManagerShowsTheErrorImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (ImageLoader loader : new ImageLoader[] {new ImageLoader(activity), new ImageLoader(null)}) {
            loader.errorResId = R.drawable.banner_point_inactive;
            ImageView view = new ImageView(activity);
            // Only the loader without a manager gets the URL, so each loader reaches the error
            // image by a different path: a blank URI with a manager, or no manager with a valid
            // URI.
            loader.load(loader.requestManager == null ? "http://127.0.0.1:1/a.png" : " ", view);
            assertEquals(R.drawable.banner_point_inactive, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void cropTypesCropOrFitThenRoundTheCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // With 1 as the last argument, the 100 by 50 source is cropped to fill 40 by 40; pixel
        // (0,0) lies outside the rounded corner and is transparent, while (20,20) stays red.
        Bitmap cropped = new RoundedTransform(activity, 4, 1).transform(new BitmapPoolAdapter(), source, 40, 40);
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(0, Color.alpha(cropped.getPixel(0, 0)));
        assertEquals(Color.RED, cropped.getPixel(20, 20));

        Bitmap wide = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // With 0 instead, the 2:1 source is fitted inside 40 by 40: width 40 and height 50 × 40 /
        // 100 = 20.
        Bitmap fitted = new RoundedTransform(activity, 4, 0).transform(new BitmapPoolAdapter(), wide, 40, 40);
        assertEquals(40, fitted.getWidth());
        assertEquals(20, fitted.getHeight());
        // The id starts with the class's full name.
        assertTrue(new RoundedTransform(activity, 4, 0).getId().startsWith(RoundedTransform.class.getName()));

        // A source already at the asked size is the library's own bitmap, and stays usable.
        Bitmap exact = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new RoundedTransform(activity, 4, 1).transform(new BitmapPoolAdapter(), exact, 40, 40);
        assertFalse(exact.isRecycled());
    }
}
