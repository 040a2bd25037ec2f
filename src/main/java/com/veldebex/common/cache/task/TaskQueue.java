/*
 * Process-wide job queue that starts its worker thread as soon as it is built. getInstance creates
 * it lazily. shutdown flags it stopped, wakes whatever waits on the worker's monitor and clears
 * the singleton, so the next getInstance builds a new queue and thread. poll takes the head job
 * under the jobs lock.
 */
package com.veldebex.common.cache.task;

import android.annotation.TargetApi;
import android.os.Build;

import com.veldebex.common.logging.Logger;

import java.util.LinkedList;

/**
 * Queue of jobs with its own worker thread.
 */
public class TaskQueue {
	final static String TAG = TaskQueue.class.getSimpleName();
	private static TaskQueue instance;
	
	boolean stopped = false;
	long startTime = 0;
	long lastRunTime = 0;
	
	private Thread worker;
	private final LinkedList jobs;
	
	private TaskQueue() {
		this.stopped = false;
		this.jobs = new LinkedList();
		this.worker = new WorkerThread(this);
		this.worker.start();
		this.startTime = System.currentTimeMillis();
	}
	
	/**
	 * The running queue, created with its worker on first use and again after a shutdown.
	 */
	public static synchronized TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}

	public void shutdown() {
		stopped = true;
		synchronized (worker) {
			worker.notify();
		}
		instance = null;
	}

	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Job poll() {
		Job job = null;
		int sz;
		synchronized (jobs) {
			sz = jobs.size();
			if (sz > 0) {
				// LinkedList.pop exists from API 9 (Gingerbread). Below that, the head is removed
				// with removeFirst but not returned, so job stays null.
				int sdk = Build.VERSION.SDK_INT;
				if (sdk >= Build.VERSION_CODES.GINGERBREAD) {
					job = (Job) jobs.pop();
				} else {
					jobs.removeFirst();
				}
			}
		}
		
		if(sz > 0 && job == null && jobs.size() > 0) {
			Logger.error(TAG, " pop operation is null!");
			job = poll();
		}
		return job;
	}

}
