/*
 * TextView that shortens long text and switches between the short and full versions on click,
 * drawing an expand or collapse icon in its bottom-right corner. setExpandCollapseText decides
 * whether shortening is needed and turns the icon and click handling on or off. The selected state
 * records which version is shown. onMeasure adds room for the icon, and onDraw picks the drawable
 * from the selected state.
 */
package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.mob.util.StringUtil;

public class ExpandCollapseTextView extends TextView implements View.OnClickListener{
	/**
	 * Intrinsic height of the expand icon; it is added to the measured height so the icon fits
	 * below the text.
	 */
	private int expandcollapseHeight = 0;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;
	
	private int mPaddingBottom = 0;
	private int mPaddingRight = 0;

	private boolean isShowExpandCollapseIcon = false;

	private String mExpandText = null;
	private String mCollapseText = null;
	
    public ExpandCollapseTextView(Context context) {
		super(context);
		
		init(context);
	}

	public ExpandCollapseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
		
	}

	public ExpandCollapseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	private void init(Context context){
		expandDrawable = context.getResources().getDrawable(R.drawable.btn_expand_1);
		collapseDrawable = context.getResources().getDrawable(R.drawable.btn_expand_2);
		expandcollapseHeight = expandDrawable.getIntrinsicHeight();
		// Paddings are read once here, so later padding changes do not move the icon.
		mPaddingRight = getPaddingRight();
		mPaddingBottom = getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (isShowExpandCollapseIcon) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			setMeasuredDimension(width, expandcollapseHeight + height);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (isShowExpandCollapseIcon) {
			// Not selected means the short text is shown, so the expand icon is drawn.
			if (!isSelected()) {
				int width = expandDrawable.getIntrinsicWidth();
				int height = expandDrawable.getIntrinsicHeight();
				int parentW = getWidth();
				int parentH = getHeight();
				
				// Example: with a 500x200 view, a 40x40 icon and paddings of 10, the bounds are
				// (450,150) to (490,190).
				expandDrawable.setBounds(parentW - width - mPaddingRight, parentH
						- height - mPaddingBottom, parentW - mPaddingRight,
						parentH - mPaddingBottom);
				expandDrawable.draw(canvas);
			} else {
				int width = collapseDrawable.getIntrinsicWidth();
				int height = collapseDrawable.getIntrinsicHeight();
				int parentW = getWidth();
				int parentH = getHeight();
				
				collapseDrawable.setBounds(parentW - width - mPaddingRight, parentH
						- height - mPaddingBottom, parentW - mPaddingRight,
						parentH - mPaddingBottom);
				collapseDrawable.draw(canvas);
			}
		}
	}

	public void setExpandCollapseText(String text, int length){
		mExpandText = text;
		if (mExpandText.length() > length) {
			// The text is cut to length characters and the omission string is appended. Selected
			// is set to false to mark the short version.
			mCollapseText = StringUtil.subString(mExpandText, length) + getResources().getString(R.string.omission);
			setText(mCollapseText);
			setShowExpandCollapseIcon(true);
			setSelected(false);
			setOnClickListener(this);
		} else {
			// Short enough already: no icon, no click handling, and the full text is shown.
			setText(mExpandText);
			setShowExpandCollapseIcon(false);
			setOnClickListener(null);
		}
	}

	private void setShowExpandCollapseIcon(boolean isShow){
		this.isShowExpandCollapseIcon = isShow;
	}

    @Override
    public void onClick(View v) {
		boolean isSelected = isSelected();

		// Selected means the full text is showing, so a click goes back to the short text; the
		// state is then flipped.
		if (isSelected) {
			setText(mCollapseText);
		} else {
			setText(mExpandText);
		}
		setSelected(!isSelected);
    }

}
