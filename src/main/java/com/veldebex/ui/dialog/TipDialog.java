/*
 * Shows one piece of text in either a simple or a wide layout and ties the back key to its
 * activity. create() picks the style and layout, centers the window and blocks cancelling by
 * outside touch; onKeyDown then finishes the activity or dismisses the dialog, according to the
 * flag given at construction.
 */
package com.veldebex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.util.DisplayUtil;

public class TipDialog extends Dialog {

	private Activity activity;
	private boolean finishActivityOnBack;

	public TipDialog(Activity act, int theme, boolean finishActivityOnBack) {
		super(act, theme);
		this.activity = act;
		this.finishActivityOnBack = finishActivityOnBack;
	}

	public static TipDialog create(String text, int alertType,
			Activity activity, boolean finish) {
		TipDialog dialog;
		View v;
		// alertType 0 chooses the simple style and layout; every other value chooses the full
		// variant.
		if (alertType == 0) {
			dialog = new TipDialog(activity, R.style.ActivitySimpleDialog,
					finish);
			v = View.inflate(activity, R.layout.activity_simple_alert_dialog,
					null);
		} else {
			dialog = new TipDialog(activity, R.style.ActivityFullDialog, finish);
			v = View.inflate(activity,
					R.layout.activity_full_alert_dialog, null);
			LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.dialog_layout);
			LinearLayout.LayoutParams  params = (android.widget.LinearLayout.LayoutParams) linearLayout.getLayoutParams();
			// The full variant is 60% of the screen width wide: 1080 pixels gives 648.
			params.width=(int) (DisplayUtil.getScreenWidth() * 0.6);
			linearLayout.setLayoutParams(params);
		}
		TextView textView = (TextView) v.findViewById(R.id.text);
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
		dialog.setContentView(v);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void dismiss() {
		// Any exception from Dialog.dismiss is printed and swallowed, so callers of dismiss never
		// receive it.
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (finishActivityOnBack) {
				activity.finish();
			} else {
				this.dismiss();
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Back is handled above without calling Dialog.onKeyDown; every other key goes to it.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
