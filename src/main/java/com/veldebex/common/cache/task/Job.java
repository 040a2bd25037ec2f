/*
 * Abstract unit of work whose only required operation is cancel.
 */
package com.veldebex.common.cache.task;

public abstract class Job {
	public abstract void cancel();
}
