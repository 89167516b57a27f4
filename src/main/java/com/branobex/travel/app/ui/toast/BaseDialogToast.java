/*
 * Shows a dialog styled as a toast that hides itself after a delay. The constructor sets the view
 * from the subclass's getContentView, centers the window and lets the back key dismiss it.
 * showToast shows the dialog and posts dismissToast after mShowTime milliseconds. dismissToast
 * removes every pending callback, so closing it by hand also cancels the timer.
 */
package com.branobex.travel.app.ui.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.branobex.travel.app.R;

public abstract class BaseDialogToast extends Dialog {
	
	private Handler mHandler ;
	/**
	 * Delay in milliseconds, read when showToast posts; change it with setShowTime before calling
	 * showToast.
	 */
	private int mShowTime = 3000;
	
	public BaseDialogToast(@NonNull Context context) {
        super(context, R.style.CustomProgressDialog);
        // getContentView runs during super-construction, before any subclass field initializers.
        setContentView(getContentView());
        initData();
        mHandler = new Handler();
    }
	
	private void initData(){
		Window window = getWindow();
		if(window!=null){
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			window.setAttributes(layoutParams);
			this.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK: // 返回键关闭
							try {
								dismiss();
							} catch (Exception e) {
							}
							break;
						}
					}
					// Returning false leaves the key event unconsumed even after dismissing.
					return false;
				}
			});
		}
		
	}
	
	public void setShowTime(int showTime){
		mShowTime = showTime;
	}
	
	public void showToast(){
		show();
		// Calling showToast twice posts two runnables; the first to run dismisses and removes the
		// rest.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				dismissToast();
			}
		}, mShowTime);
	}
	
	protected abstract View getContentView();

	/**
	 * dismiss弹出的toast
	 */
	public void dismissToast(){
		if(isShowing()){
			try {
				dismiss();
			} catch (Exception e) {
			}
			mHandler.removeCallbacksAndMessages(null);
		}
	}
}
