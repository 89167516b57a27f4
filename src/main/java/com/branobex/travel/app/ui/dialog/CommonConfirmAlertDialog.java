/*
 * Shows a centered confirm dialog with either a message or custom content, a cancel button and a
 * confirm button. Callers set the text and attach DialogInterface listeners, and each button
 * passes this dialog and 0 to its listener. Cancel then always dismisses, while confirm dismisses
 * only while isConfirmClickDismiss is true.
 */
package com.branobex.travel.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;

public class CommonConfirmAlertDialog extends BaseAlertDialog {

    private TextView messageText;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private View divider;
    private RelativeLayout container;
    private boolean isConfirmClickDismiss = true;

	/**
	 * Holds this dialog so the anonymous click listeners can pass it to DialogInterface callbacks.
	 */
	private Dialog dialog;

    public CommonConfirmAlertDialog(Context context) {
        super(context);
		dialog = this;
        messageText = (TextView) findViewById(R.id.message);
        cancelBtn = (TextView) findViewById(R.id.cancel);
        confirmBtn = (TextView) findViewById(R.id.confirm);
		divider = findViewById(R.id.divider);
		container = (RelativeLayout) findViewById(R.id.container);
	}

    @Override
    protected View getContentView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.common_alert_dialog_view, null);
		return view;
    }

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	/**
	 * The message and the custom content are shown one at a time, and each setter hides the other.
	 */
	public void setMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
		container.setVisibility(View.GONE);
	}

	public void addContentView(View view) {
		messageText.setVisibility(View.GONE);
		// Views are appended, so calling this twice shows both.
		container.addView(view);
		container.setVisibility(View.VISIBLE);
	}

	public void setCancelBtnText(String name) {
		cancelBtn.setText(name);
	}

	public void setConfirmBtnText(String name) {
		confirmBtn.setText(name);
	}

	public void setOnCancelBtnListener(final DialogInterface.OnClickListener listener) {
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, 0);
				dialog.dismiss();
			}
		});
	}

    /**
     * The flag is read at click time, so it can be set before or after setOnConfirmBtnListener.
     */
    public void setConfirmClickDismiss(boolean dismiss) {
        isConfirmClickDismiss = dismiss;
    }

    public void setConfirmBtnBackground(int resid) {
		confirmBtn.setBackgroundResource(resid);
	}

    /**
     * Takes a View visibility value such as View.GONE.
     */
    public void setDividerVisiable(int visiable) {
        divider.setVisibility(visiable);
    }

	public void setOnConfirmBtnListener(final DialogInterface.OnClickListener listener) {
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, 0);
                if (isConfirmClickDismiss) {
                    dialog.dismiss();
                }
			}
		});
	}

}
