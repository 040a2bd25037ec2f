/*
 * Builds a ThemeDialog from the list_dialog layout whose lower panel gets one full-width
 * single-line button per addButton call, in call order, with 1-pixel lines between them. Texts and
 * listeners sit in two SparseArrays under the same index, and create() walks indexes 0 to
 * buttonCount-1. Clicks go through ListItemClickListener, which runs the caller's listener and
 * then dismisses the dialog.
 */
package com.veldebex.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.util.ImageUtils;
import com.veldebex.util.SdkInitializer;

public class ListDialogBuilder {
	private Context context;
	private String title;
	private Drawable icon;
	private boolean cancelable;
	private boolean showIcon;
	/**
	 * Next free index; both SparseArrays hold entries for exactly the keys 0 to buttonCount-1, and
	 * a listener entry may be null.
	 */
	private int buttonCount = 0;
	private SparseArray buttonTexts = new SparseArray();
	private SparseArray buttonListeners = new SparseArray();
	private DialogInterface.OnCancelListener cancelListener;

	public ListDialogBuilder(Context context) {
		this.context = context;
		cancelable = false;
		showIcon = false;
	}

	public ThemeDialog create() {
		final ThemeDialog dialog = new ThemeDialog(context,
				R.style.ConfirmDialogTheme);
		dialog.setContentView(R.layout.list_dialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog width is 75% of the value at index 1 of SdkInitializer's screen size array:
		// 1000 gives 750.
		params.width = (int) (0.75 * SdkInitializer.getInstance().getScreenSize()[1]);
		window.setAttributes(params);
		// 设置图标
		if (showIcon) {
			ImageView iv = (ImageView) dialog.findViewById(R.id.dialog_icon);
			if (icon == null) {
				iv.setVisibility(View.GONE);
			} else {
				ImageUtils.setImageDrawable(iv, icon);
			}
		}
		// 设置标题内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
		LinearLayout l = (LinearLayout) dialog.findViewById(R.id.lowerPanLay);
		if (this.buttonCount > 0) {
			for (int i = 0; i < buttonCount; i++) {

				Button button = new Button(context);
				button.setSingleLine();
				button.setText((CharSequence) this.buttonTexts.get(i));
				button.setBackgroundResource(R.color.common_transparent);
				button.setTextColor(context.getResources().getColorStateList(
						R.drawable.list_text_selector));
				button.setTextSize(14);
				button.setGravity(Gravity.CENTER);
				// A null listener leaves the button with no click handler, so clicking it neither
				// runs code nor dismisses the dialog.
				if (this.buttonListeners.get(i) != null) {

					View.OnClickListener listener = (View.OnClickListener) buttonListeners.get(i);

					button.setOnClickListener(new ListItemClickListener(this,
							listener, dialog));

				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes raw pixels: 5 above and 5 below each button.
				layoutParams.setMargins(0, 5, 0, 5);
				l.addView(button, layoutParams);

				// Lines go only between buttons: three buttons get two lines.
				if (i < buttonCount - 1) {
					LinearLayout line = new LinearLayout(context);
					line.setOrientation(LinearLayout.VERTICAL);
					line.setBackgroundResource(R.color.zb_line_color2);

					l.addView(line, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 1));

				}

			}
		}
		// Cancelable stays false unless setCancelable(true) was called.
		dialog.setCancelable(cancelable);
		if (this.cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}

		return dialog;
	}

	public ListDialogBuilder setTitle(int titleResId) {
		this.title = (String) context.getText(titleResId);
		return this;
	}

	public ListDialogBuilder addButton(int resId,
			final View.OnClickListener listener) {
		// Unlike the String overload, this adds the resource text even when it is empty.
		this.buttonTexts.put(buttonCount, (String) context.getText(resId));
		this.buttonListeners.put(buttonCount, listener);
		buttonCount++;
		return this;
	}
	
	public ListDialogBuilder addButton(final String str,
			final View.OnClickListener listener) {
		// Null or empty text is dropped without using an index, so the indexes stay contiguous.
		if (!TextUtils.isEmpty(str)) {
		this.buttonTexts.put(buttonCount, str);
		this.buttonListeners.put(buttonCount, listener);
		buttonCount++;
		}
		return this;
	}

	public ListDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

}
