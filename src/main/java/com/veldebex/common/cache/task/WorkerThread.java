package com.veldebex.common.cache.task;

import com.veldebex.common.logging.Logger;

/**
 * The queue's worker: it takes jobs with poll while the queue runs, waits on itself when there is
 * none, and ends once shutdown has stopped the queue and woken it, cancelling the jobs left.
 */
class WorkerThread extends Thread {

	private final TaskQueue queue;

	WorkerThread(TaskQueue queue) {
		super(TaskQueue.TAG);
		this.queue = queue;
	}

	@Override
	public void run() {
		while (!queue.stopped) {
			Job job = queue.poll();
			if (job != null) {
				queue.lastRunTime = System.currentTimeMillis();
				continue;
			}
			synchronized (this) {
				// stopped is checked under the monitor that shutdown notifies on, so its wake-up
				// is not lost.
				if (!queue.stopped) {
					try {
						wait();
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		}
		for (Job job = queue.poll(); job != null; job = queue.poll()) {
			job.cancel();
		}
		Logger.info(TaskQueue.TAG, " worker ended");
	}
}
