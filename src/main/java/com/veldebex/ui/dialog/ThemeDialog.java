/*
 * Like PlainDialog, a Dialog built from a context and theme resource, adding nothing.
 */
package com.veldebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class ThemeDialog extends Dialog {

	public ThemeDialog(Context context, int theme) {
		super(context, theme);
	}
}
