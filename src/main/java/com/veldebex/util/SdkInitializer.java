/*
 * Singleton, reached through SingletonHolder, that keeps the context's DisplayMetrics. init must
 * run before getScreenSize; otherwise the sizes come from the DisplayMetrics made at construction.
 */
package com.veldebex.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class SdkInitializer {

    private static final String TAG = SdkInitializer.class.getSimpleName();

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public static SdkInitializer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * 获取屏幕尺寸 返回数据为int[]: {height, width}
     */
    public int[] getScreenSize() {
        return new int[]{displayMetrics.heightPixels,
                displayMetrics.widthPixels};
    }
}
