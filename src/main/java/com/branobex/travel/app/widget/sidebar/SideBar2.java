/*
 * Builds a vertical index bar in which each string given to setIndexText becomes a centered
 * TextView, stacked in a LinearLayout that is centered vertically in this FrameLayout. Touching a
 * row sends its string to the listener and shows it in an optional external TextView. Releasing or
 * cancelling hides that view. updateLayout reads indexStrings, so setIndexText must be called
 * first.
 */
package com.branobex.travel.app.widget.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar2 extends FrameLayout
{

	/**
	 * Stays null until a listener is set, and the null checks then skip the callback.
	 */
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/**
	 * 文本颜色
	 */
	private int textColor = 0xff00bfff;


	private LinearLayout ll_main;

	private List<TextView> textViews;
	/**
	 * The caller's list is kept by reference, so later edits to it appear only after updateLayout
	 * runs again.
	 */
	private List<String> indexStrings;

	public SideBar2(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}




	public SideBar2(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SideBar2(Context context)
	{
		this(context, null);
	}




	private void init()
	{
		setBackgroundColor(getResources().getColor(R.color.transparent));

		ll_main = new LinearLayout(getContext());
		// Full width with wrapped height and CENTER_VERTICAL keeps the column of entries centered
		// when the bar is taller than its rows.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		ll_main.setLayoutParams(lp);
		ll_main.setOrientation(LinearLayout.VERTICAL);
		addView(ll_main);

		textViews = new ArrayList<TextView>();
	}
	
	/**
	 * Caller-supplied view that shows the touched string. It may stay null.
	 */
	private TextView mTextDialog;
	
	public void setTextView (TextView textView) {
		mTextDialog = textView;
	}

	public void setIndexText(ArrayList<String> indexText) {
		indexStrings = indexText;
		updateLayout();
	}

	@SuppressWarnings("deprecation")
	public void updateLayout()
	{
		// Clearing both first lets setIndexText run repeatedly without duplicating rows.
		ll_main.removeAllViews();
		textViews.clear();
		
		for (int i = 0; i < indexStrings.size(); i++) {
			TextView tv = new TextView(getContext());
			
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
			tv.setTextColor(textColor);
			tv.setText(indexStrings.get(i));
			tv.setGravity(Gravity.CENTER);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Padding is in raw pixels, 10 above and 10 below, so unlike the sp text size it does
			// not scale with density.
			tv.setPadding(0, 10, 0, 10);
			tv.setLayoutParams(lp);
			
			// The tag holds the row index. For example, with ["A","B","C"] the row tagged 2
			// reports "C".
			tv.setTag(i);
			tv.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int position = (Integer)v.getTag();
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							// On release or cancel the bar returns to the transparent background
							// set in init.
							setBackgroundColor(getResources().getColor(R.color.transparent));
							if (mTextDialog != null) {
								mTextDialog.setVisibility(View.GONE);					
							}
							
							break;
						// Every action but UP and CANCEL lands here, so the listener is called again for each
						// MOVE with the same string and must tolerate repeats.
						default:
							if (onTouchingLetterChangedListener != null) {
								onTouchingLetterChangedListener.onTouchingLetterChanged(indexStrings.get(position));
							}							
							if (mTextDialog != null) {
								mTextDialog.setText(indexStrings.get(position));
								mTextDialog.setVisibility(android.view.View.VISIBLE);								
							}
							
							break;
					}
					
					
					// Consuming the down event sends the later MOVE, UP and CANCEL events to this
					// same row, so dragging keeps reporting the first row touched.
					return true;
				}
			});
			
			ll_main.addView(tv);
			textViews.add(tv);
		}
	}


	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
