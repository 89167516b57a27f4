/*
 * GridView that sizes itself to show every row at once rather than scrolling. During measurement
 * it takes the height of the adapter's first item and multiplies it by the row count. It adds row
 * gaps according to ItemRowSpaceType and caps the item count at itemCount when that is non-zero.
 * The visible-position overrides report the whole range as visible. An adapter with at least one
 * item and a positive column count must be set before the first measure.
 */
package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

public class FixHeightGridView extends GridView {
	/**
	 * Controls how many row gaps count toward the height: NOT_TOP and NOT_BUTTOM count one per
	 * row, NOT_TOP_AND_BUTTOM counts rows minus one, and TOP_AND_BUTTOM counts rows plus one.
	 */
	public enum ItemRowSpaceType{
		NOT_TOP,
		NOT_BUTTOM,
		NOT_TOP_AND_BUTTOM,
		TOP_AND_BUTTOM
	}
	
	private int childHeight;
	private int columnNum;
	/**
	 * Zero means no cap, and the adapter's count is used instead.
	 */
	private int itemCount;
	private int itemRowPadding;// 行间距
	/**
	 * The first item's view is created once and reused for every measure, so every row is assumed
	 * to be as tall as this one item.
	 */
	private View itemView;
	private ItemRowSpaceType mItemRowSpaceType;
	
	public FixHeightGridView(Context context, int columnNum, int itemRowPadding) {
		super(context);
		init(context, columnNum, 0, itemRowPadding, ItemRowSpaceType.TOP_AND_BUTTOM);
	}

	public FixHeightGridView(Context context, int columnNum, int itemRowPadding, ItemRowSpaceType itemRowSpaceType) {
		super(context);
		init(context, columnNum, 0, itemRowPadding, itemRowSpaceType);
	}
	
	public FixHeightGridView(Context context, int columnNum, int itemCount,
			int itemRowPadding) {
		super(context);
		init(context, columnNum, itemCount, itemRowPadding, ItemRowSpaceType.TOP_AND_BUTTOM);
	}
	
	private void init(Context context, int columnNum, int itemCount,
			int itemRowPadding, ItemRowSpaceType itemRowSpaceType) {
		setFocusable(false);
		setFocusableInTouchMode(false);
		setFadingEdgeLength(0);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		this.columnNum = columnNum;
		this.itemCount = itemCount;
		this.itemRowPadding = itemRowPadding;
		this.mItemRowSpaceType = itemRowSpaceType;
	}

	@Override
	public int getFirstVisiblePosition() {
		return 0;
	}

	@Override
	public int getLastVisiblePosition() {
		// Reports every item as visible, so the last position is count minus one; with no items it
		// returns -1.
		int count = itemCount;
		if(count == 0)
			count = getAdapter().getCount();
		
		return getFirstVisiblePosition() + count -1;
	}
	
	
    private void measureScrapChild(View child, int widthMeasureSpec) {
	    AbsListView.LayoutParams p = (AbsListView.LayoutParams) child.getLayoutParams();
	    if (p == null) {
	        // A child without layout params gets full-width, wrap-height params so it can be
	        // measured.
	        p = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 0);
	        child.setLayoutParams(p);
	    }
	
	    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, p.width);
	    int lpHeight = p.height;
	    int childHeightSpec;
	    // A positive fixed height is measured exactly; otherwise the spec is unspecified so the
	    // child takes its natural height.
	    if (lpHeight > 0) {
	        childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
	    } else {
	        childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	    }
	    child.measure(childWidthSpec, childHeightSpec);
	}
	
	@Override
	public void setNumColumns(int numColumns) {
		 // columnNum is kept in sync because onMeasure uses it for the row math.
		 columnNum = numColumns;
	     super.setNumColumns(numColumns);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 if(itemView == null)
			 itemView = getAdapter().getView(0, null, this);
		
		 int widthSize = widthMeasureSpec;
		 int heightSize = 0;
	       
		 
		 int specMode = MeasureSpec.getMode(widthSize);
		 int specSize = MeasureSpec.getSize(widthSize);
	
		 int childSize = specSize;
		 // Only an exact width is split per column; otherwise the whole width is used as the
		 // column width.
		 if(specMode == MeasureSpec.EXACTLY){
			 childSize /= columnNum;  //这里把宽度平均分成了numColums分
		 }
		 measureScrapChild(itemView, MeasureSpec.makeMeasureSpec(childSize,MeasureSpec.EXACTLY));  //重新测量其中一个子View的宽度值
		 
		 childHeight = itemView.getMeasuredHeight();  //获取其中的一个View对象高度
		 
		 int size = getAdapter().getCount();
		 
		 int maxCount = itemCount;
		 if(maxCount == 0)
			 maxCount = getAdapter().getCount();
		 
		 //如果获取的适配器项目数量大于固定显示的数量则优选固定项目数
		 if(size >= maxCount) 
			 size = maxCount;
		 
		 // Ceiling division. Example: 7 items in 3 columns gives 2 + 1 = 3 rows; with
		 // TOP_AND_BUTTOM and a padding of 10 that is 40 of gaps, and with 100-high items the
		 // height is 340.
		 int row = size / columnNum + (size % columnNum > 0 ? 1 : 0) ;  //计算出行数
		 int itemRowPaddings = 0;
		 switch (mItemRowSpaceType){
		 	case NOT_TOP:
		 		itemRowPaddings = itemRowPadding * row;
		 		break;
		 	case NOT_BUTTOM:
		 		itemRowPaddings = itemRowPadding * row;
		 		break;
		 	case NOT_TOP_AND_BUTTOM:
		 		itemRowPaddings = itemRowPadding * (row - 1);
		 		break;
		 	case TOP_AND_BUTTOM:
		 		itemRowPaddings = itemRowPadding * (row + 1);
		 		break;
		 	default:
		 		break;
		 }
	

		 // With zero rows, NOT_TOP_AND_BUTTOM yields a negative gap total, which is clamped to 0
		 // here.
		 heightSize = childHeight * row + (itemRowPaddings >= 0 ? itemRowPaddings : 0);   // 计算出控件总高度
		 // A zero height, from no items or a zero-height item, falls back to the parent's own
		 // spec.
		 if(heightSize > 0){
			 super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize,MeasureSpec.EXACTLY));//设置控件高度
		 }else{
			 super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		 }	 
	}
}
