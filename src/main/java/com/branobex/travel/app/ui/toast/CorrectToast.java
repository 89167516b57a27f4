/*
 * Dialog toast with an icon, a message and an optional tips line. setMessage and updateIcon look
 * their views up by id on each call.
 */
package com.branobex.travel.app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.mob.util.StringUtil;

public class CorrectToast extends BaseDialogToast {
	
	private ImageView mIcon;

	public CorrectToast(Context context) {
		super(context);
		// Replaces the view that BaseDialogToast already set with a new inflation of the same
		// layout.
		setContentView(R.layout.toast_icon_title_desc_view);
		initView();
	}
	
	private void initView(){
		
	}
	
	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.toast_icon_title_desc_view, null);
	}
	
	public void setMessage(String message,String tips){
		TextView mTitle = (TextView) findViewById(R.id.message);
		TextView mDesc  = (TextView) findViewById(R.id.tips);
		
		mTitle.setText(message);
		
		// Empty tips set GONE, so no blank line keeps its space.
		if(StringUtil.isEmptyString(tips)){
			mDesc.setVisibility(View.GONE);
		}else{
			mDesc.setVisibility(View.VISIBLE);
			mDesc.setText(tips);
		}
	}
	
	public void updateIcon(int drawId){
		mIcon = (ImageView) findViewById(R.id.icon);
		// Sets the drawable as the background, not as the image source.
		mIcon.setBackgroundResource(drawId);
	}

}
