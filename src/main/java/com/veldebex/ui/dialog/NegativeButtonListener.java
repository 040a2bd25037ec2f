/*
 * Forwards a click on the confirm dialog's negative button to the builder's negativeListener with
 * the dialog and BUTTON_NEGATIVE; the field is read at click time, and the dialog is not dismissed
 * here.
 */
package com.veldebex.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	private final PlainDialog dialog;
	final ConfirmDialogBuilder builder;

	NegativeButtonListener(ConfirmDialogBuilder confirmDialogBuilder, PlainDialog dialog) {
		this.builder=confirmDialogBuilder;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);

	}
}
