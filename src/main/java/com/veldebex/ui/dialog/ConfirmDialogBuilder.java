/*
 * Collects a title, an HTML message and up to two labelled buttons through chained setters;
 * create() inflates the confirm_dialog layout into a PlainDialog and shows only the parts that
 * were set. Button clicks go through PositiveButtonListener and NegativeButtonListener, which read
 * this builder's listener fields at the moment of the click.
 */
package com.veldebex.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

public class ConfirmDialogBuilder {
	private Context context;
	private String positiveText;
	private String negativeText;
	private String message;
	private String title;
	private View contentView;
	/**
	 * Package-visible so the button listener classes can read them when clicked; if a listener was
	 * set when create() ran, a later setPositiveButton or setNegativeButton on this builder
	 * changes what that dialog calls.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public ConfirmDialogBuilder(Context context) {
		this.context = context;
	}

	public PlainDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final PlainDialog dialog = new PlainDialog(context,
				R.style.ConfirmDialogTheme);
		View layout = inflater.inflate(R.layout.confirm_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 设置标题内容
		((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
		// 设置确定按钮
		if (positiveText!=null) {
			((Button) layout.findViewById(R.id.positive_button))
					.setText(positiveText);
			// With text but no listener the button is shown with no click handler; nothing here
			// dismisses the dialog, so closing it is left to the listener.
			if (positiveListener!=null) {
				((Button) layout.findViewById(R.id.positive_button))
				.setOnClickListener(new PositiveButtonListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.positive_button).setVisibility(View.GONE);
		}
		// 设置取消按钮
		if (negativeText!=null) {
			((Button) layout.findViewById(R.id.negative_button))
					.setText(negativeText);
			if (negativeListener!=null) {
				((Button) layout.findViewById(R.id.negative_button))
				.setOnClickListener(new NegativeButtonListener(this,
						dialog));
			}
		} else {
			layout.findViewById(R.id.negative_button).setVisibility(View.GONE);
		}
		// 设置分割线
		if (negativeText!=null && positiveText!=null) {
			layout.findViewById(R.id.split_line).setVisibility(View.VISIBLE);
		} else {
			layout.findViewById(R.id.split_line).setVisibility(View.GONE);
		}
		// 设置消息提示文本
		if (message!= null) {
			((TextView) layout.findViewById(R.id.message)).setText(Html
					.fromHtml(message));
		} else if (contentView!=null) {
			((LinearLayout) layout.findViewById(R.id.enter_area)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.enter_area)).addView(contentView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Back and outside touches cannot close the dialog, so a button listener or the code
		// holding the dialog must dismiss it.
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * create() parses this text as HTML with Html.fromHtml, so markup such as bold tags is
	 * rendered and a literal angle bracket must be escaped.
	 */
	public ConfirmDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}



	/**
	 * Null text hides this button in create(); the listener receives the dialog and
	 * DialogInterface.BUTTON_POSITIVE.
	 */
	public ConfirmDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public ConfirmDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}



	public ConfirmDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}
}
