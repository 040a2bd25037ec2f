/*
 * A callback interface with one method, onFinish, taking no arguments and returning nothing.
 */
package com.veldebex.ui.view;

public interface CountdownCallback {

	void onFinish();
	
}
