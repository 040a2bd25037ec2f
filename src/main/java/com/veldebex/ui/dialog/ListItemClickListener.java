/*
 * Wraps a list-dialog button's listener so that a click first runs that listener with the clicked
 * view and then dismisses the dialog.
 */
package com.veldebex.ui.dialog;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {
	private final ThemeDialog dialog;
	private final View.OnClickListener listener;
	final ListDialogBuilder builder;

	ListItemClickListener(ListDialogBuilder builder, View.OnClickListener listener, ThemeDialog dialog) {
		this.builder=builder;
		this.listener = listener;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		listener.onClick(v);
		dialog.dismiss();
		

	}
}
