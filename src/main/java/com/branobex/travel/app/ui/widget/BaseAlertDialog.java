/*
 * Base for centered dialogs whose layout comes from a subclass. The constructor sets the content
 * view and centers the window. Unless isFullScreen is overridden to return false, it also
 * stretches the window to full width. Losing window focus dismisses the dialog.
 */
package com.branobex.travel.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.branobex.travel.app.R;

public abstract class BaseAlertDialog extends Dialog {

	public BaseAlertDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	public BaseAlertDialog(Context context, int theme) {
		super(context, theme);

		// getContentView runs inside this superclass constructor, so subclass fields are not yet
		// initialized when it is called.
		setContentView(getContentView());
		if (getWindow() != null) {
			getWindow().getAttributes().gravity = Gravity.CENTER;
		}
		if (isFullScreen()) {
			setFullScreen();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			dismiss();
		}
	}

	protected abstract View getContentView();

	protected boolean isFullScreen() {
		return true;
	}

	/**
	 * 设置对话框的宽度
	 * 
	 * @param width
	 */
	public void setDialogWidth(int width) {
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = width;
			window.setAttributes(params);
		}
	}

	private void setFullScreen() {
		if (getWindow() != null) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Full screen here means full width only; the height still follows the content.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes(lp);
		}
	}
}
