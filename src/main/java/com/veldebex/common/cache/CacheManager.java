/*
 * Keeps one process-wide instance that holds a Context and the shared TaskQueue. initialize shuts
 * down the previous instance's queue before building a new one, and because shutdown clears
 * TaskQueue's singleton, the new constructor's getInstance call starts a fresh queue and worker.
 */
package com.veldebex.common.cache;

import android.content.Context;

import com.veldebex.common.cache.task.TaskQueue;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;

import java.util.LinkedList;

public class CacheManager {
	private static final String TAG = CacheManager.class.getSimpleName();

	/**
	 * Read once when this class initializes, so StoragePaths.init must already have run or this
	 * stays null.
	 */
	private static final String apkDir = StoragePaths.apkDir ;
	private static CacheManager instance;
	
	private Context context;

	private TaskQueue task;	
	public final LinkedList queue;
	private final int limit = 1;
			
	private boolean paused = false;
	
	private CacheManager(Context context) {
		this.context = context;
		queue = new LinkedList();
		task = TaskQueue.getInstance();
	}
	
	
	private void releaseResources() {
		Logger.info(TAG, " release download res!");
		releaseTask();
	}
	
	//单例方法
	public static synchronized void initialize(Context context) {
		if(instance != null) {
			instance.releaseResources();
			instance = null;
		}
		instance = new CacheManager(context);
	}

	private void releaseTask() {
		if(task != null) {
			task.shutdown();
			task = null;
		}
	}
	
}
