/*
 * Shows a modal loading indicator with one line of text, and falls back to a default message
 * whenever no text is given.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.FlippingImageView;

/**
 * Loading等待对话框
 */
public class LoadingDialog extends Dialog{
	private FlippingImageView iv_logo;
	private CircleProgressBar circleProgressBar;
	private TextView tv_text;
	private View view;
	private String defaultText="正在加载中...";
	private String text;

	public LoadingDialog(Context context) {
		super(context, R.style.CustomDialogStyle);
		init();
	}
	public LoadingDialog(Context context, String text) {
		super(context,R.style.CustomDialogStyle);
		// The text must be assigned before init(), since init() reads it to choose the label.
		this.text = text;
		init();
	}
	/**
	 * Returns null for a null context. An empty text selects the one-argument constructor, which
	 * leaves text null so that init() shows defaultText.
	 */
	public static LoadingDialog create(Context context, String text) {
		if (context != null) {
			if (!TextUtils.isEmpty(text)) {
				return new LoadingDialog(context, text);
			}
			return new LoadingDialog(context);
		}
		return null;
	}
	private void init(){
		setContentView(R.layout.loading_dialog);
		iv_logo=(FlippingImageView)findViewById(R.id.iv_logo);
		circleProgressBar=(CircleProgressBar)findViewById(R.id.iv_logo2);
		tv_text=(TextView)findViewById(R.id.tv_text);
		if(tv_text!=null){
			if (!TextUtils.isEmpty(text)) { 
				tv_text.setText(text);
			}
			else {
				tv_text.setText(defaultText);
			}
		}
	}
	/**
	 * @Title: setText
	 * @Description: 设置加载文字
	 * @param text
	 */
	public void setText(String text){
		// Empty text is ignored, so the current label stays. getText reads the label back from the
		// view, not from the text field.
		if (!TextUtils.isEmpty(text)) {
			this.text = text;
			tv_text.setText(text);
		}
	}
	/**
	 * @Title: getText
	 * @Description: 获取到loading的文字
	 */
	public String getText(){
		return this.tv_text.getText().toString();
	}

}
