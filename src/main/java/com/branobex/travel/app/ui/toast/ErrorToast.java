/*
 * Dialog toast built from the error layout. setMessage fills the message and shows tips only when
 * non-empty, and updateIcon sets the icon's background.
 */
package com.branobex.travel.app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.mob.util.StringUtil;

public class ErrorToast extends BaseDialogToast {

	public ErrorToast(Context context) {
		super(context);
	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.toast_icon_title_desc_error_view, null);
	}
	
	public void setMessage(String message,String tips){
		TextView mTitle = (TextView) findViewById(R.id.message);
		TextView mDesc  = (TextView) findViewById(R.id.tips);
		
		mTitle.setText(message);
		
		// Empty tips are hidden with GONE, so the layout gives them no space.
		if(StringUtil.isEmptyString(tips)){
			mDesc.setVisibility(View.GONE);
		}else{
			mDesc.setVisibility(View.VISIBLE);
			mDesc.setText(tips);
		}
	}
	
	public void updateIcon(int drawId){
		ImageView mIcon = (ImageView) findViewById(R.id.icon);
		mIcon.setBackgroundResource(drawId);
	}
}
