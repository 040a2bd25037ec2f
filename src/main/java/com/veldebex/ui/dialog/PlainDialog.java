/*
 * A Dialog subclass that only passes its context and theme resource to Dialog.
 */
package com.veldebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class PlainDialog extends Dialog {

	public PlainDialog(Context context, int theme) {
		super(context, theme);
	}
}
