package org.android.agoo.reflect;

import android.content.Context;
import android.util.Log;

public class ProxyFactory {

	/**
	 * Yields null on any failure; errors are logged, never thrown.
	 */
	public static final Object getInstance(Context context,String className) {
		Object object = null;
		try {
			object = createInstance(context, className, object);
		}catch (Throwable t) {
			Log.w("ProxyFactroy","instance_update", t);
		}
		return object;
	}
	
	
	
	 private static Object createInstance(Context context,String className, Object object) {
		try {
			Log.v("ProxyFactroy", "getInstance[base] successfully");
			// className goes to Class.forName, so it must be a fully qualified class name with a
			// no-argument constructor.
			object = Class.forName(className).newInstance();

		} catch (Throwable t) {
			Log.w("ProxyFactroy", "instance_base", t);

		}
		return object;
		
	}
	
}
