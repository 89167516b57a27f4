/*
 * Shows a text-input dialog with a title, an editable field and cancel and confirm buttons,
 * animating its main layout in on show and out on dismissal. The isCancel flag records how the
 * user left. The cancel button, a click on the main layout and cancel() set it true, and the
 * confirm button sets it false. dismiss() is overridden to run the out animation and calls the
 * real Dialog.dismiss only when that animation ends. That call fires the dismiss listener, which
 * reports either onCanelClick or onConfirmationClick to the caller's listener.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.branobex.travel.app.R;
import com.branobex.travel.app.effects.BaseEffect;
import com.branobex.travel.app.effects.Effects;
import com.branobex.travel.app.util.SystemUtils;
import com.branobex.travel.app.widget.app.ClearEditText;

/**
 * 编辑对话框
 */
public class EditDialog extends Dialog{
	private Context context;
	private LinearLayout llMain;
	private TextView tvTitle;
	private ClearEditText etContent;
	private Button cancel;
	private Button confirmation;
	private Effects effects;
	/**
	 * Animation length applied to both effects. A value of -1 keeps the effect's own duration, and
	 * any other value is used by its absolute size.
	 */
	private int mDuration = 400;
	private OnButtonClickListener listener;
	private boolean isCancel;
	
	public EditDialog(Context context) {
		super(context, R.style.CustomDialogStyle);
		this.context = context;
		// The layout must be set before initLayout, because initLayout looks up every view by id
		// in it.
		setContentView(R.layout.dialog_edit);
		initLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// The height is 0.8 of the second value from SystemUtils.getResolution(), so 1920 gives
		// 1536. A width of -1 is MATCH_PARENT.
		params.height = (int)(SystemUtils.getResolution()[1] * 0.8);
		params.width = -1;
		this.getWindow().setAttributes(params);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 初始化UI控件
	 */
	private void initLayout() {
		llMain = (LinearLayout) findViewById(R.id.ll_main);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		etContent = (ClearEditText) findViewById(R.id.et_content);
		cancel = (Button) findViewById(R.id.cancel);
		confirmation = (Button) findViewById(R.id.confirmation);
		llMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click on the main container counts as a cancel, the same as the cancel button.
				isCancel = true;
				dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCancel = true;
				dismiss();
			}
		});
		confirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCancel = false;
				dismiss();
			}
		});
		// This runs only after the out animation ends, because the overridden dismiss() defers the
		// real dismissal. cancel() (back key or touching outside) sets isCancel first. Any other
		// dismissal keeps the last isCancel value, which is false at first.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (isCancel) {
					if (listener!= null) 
						listener.onCanelClick();
				}
				else {
					if (listener!= null) 
						listener.onConfirmationClick(EditDialog.this);
				}
			}
		});
		setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Falls back to scaleIn when no effect was chosen. dismiss() applies the same
				// fallback, so the in and out animations use one effect.
				if (effects == null) {
					effects = Effects.scaleIn;
				}
				startInAnim(effects);
			}
		});
	}
	
    /**
     * 入场动画
     * @param type
     */
	private void startInAnim(Effects type) {
		BaseEffect animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.in(llMain);
	}
	
	/**
     * 出场动画
     * @param type
     */
	private void startOutAnim(Effects type) {
		BaseEffect animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.out(llMain);
        // The listener is added after out() starts the set. Its onAnimationEnd calls
        // super.dismiss() to bypass this class's override, which would otherwise start the out
        // animation again.
        animator.mAnimatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				EditDialog.super.dismiss();
			}
		});
	}
	
	/**
	 * 设置EditText的输入类型
	 * @param inputType
	 */
	public void setInputText(int inputType) {
		if (etContent != null) {
			etContent.setInputType(inputType);
		}
	}
	
	/**
	 * 设置EditText只能输入设置好的字符
	 * @param digits
	 */
	public void setDigits(String digits) {
		// DigitsKeyListener.getInstance accepts only the characters in digits. An empty string is
		// ignored instead of blocking all input.
		if (!TextUtils.isEmpty(digits) && etContent != null) {
			etContent.setKeyListener(DigitsKeyListener.getInstance(digits));
		}
	}
	
	/**
	 * 设置EditText初始内容
	 * @param text
	 */
	public void setInitText(String text) {
		if (!TextUtils.isEmpty(text) && etContent != null) {
			etContent.setText(text);
		}
	}
	
	/**
	 * 设置EditText提示内容
	 * @param hint
	 */
	public void setTextHint(String hint) {
		if (!TextUtils.isEmpty(hint) && etContent != null) {
			etContent.setHint(hint);
		}
	}
	
	/**
	 * 设置Title的标题文字
	 * @param title 
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title) && tvTitle != null) {
			tvTitle.setText(title);
		}
	}
	
	/**
	 *  获取编辑框中的文字内容
	 * @return
	 */
	public String getContentText() {
		// Reads the field's current text. onConfirmationClick receives the dialog so that the
		// listener can call this.
		return etContent.getText().toString();
	}
	
	/**
	 *  设置按钮监听事件
	 * @param listener
	 */
	public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
	
	
	@Override
	public void cancel() {
		isCancel = true;
		super.cancel();
	}
	
	@Override
	public void dismiss() {
		if (effects == null) {
			effects = Effects.scaleIn;
		}
		startOutAnim(effects);
	}
	
	/**
	 * 对话框按钮点击接口
	 */
	public interface OnButtonClickListener {
		 void onCanelClick();
		 void onConfirmationClick(EditDialog dialog);
	}
	
}
