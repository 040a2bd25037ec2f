/*
 * Forwards a click on the confirm dialog's positive button to the builder's positiveListener with
 * the dialog and BUTTON_POSITIVE; the field is read at click time, and the dialog is not dismissed
 * here.
 */
package com.veldebex.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
	private final PlainDialog dialog;
	final ConfirmDialogBuilder builder;

	PositiveButtonListener(ConfirmDialogBuilder confirmDialogBuilder, PlainDialog dialog) {
		this.builder=confirmDialogBuilder;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		builder.positiveListener.onClick(dialog, 
				DialogInterface.BUTTON_POSITIVE);

	}
}
