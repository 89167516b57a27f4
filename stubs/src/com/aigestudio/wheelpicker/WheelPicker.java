// Stand-in for aigestudio WheelPicker: a wheel of text items with one selected in the middle.
// Dragging turns the wheel (it snaps to the nearest item on release), tapping an item above or
// below the middle turns it there; either way OnItemSelectedListener hears the new item.
// setSelectedItemPosition moves the wheel quietly. Drawn entirely in code.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View implements IWheelPicker, IDebug {
    public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2;
    /**
     * There is no scrolling-state constant: without fling, listeners only ever hear idle and
     * dragging, whereas the library also reports a settling scroll as a third state.
     */
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private List mData = new ArrayList();
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;
    private int mSelected, mVisibleCount = 7, mItemTextSize, mItemSpace, mItemTextColor = 0xff888888,
            mSelectedItemTextColor = 0xff333333, mIndicatorSize, mIndicatorColor = 0xffee3333,
            mCurtainColor = 0x88ffffff, mAlign = ALIGN_CENTER, mMaxWidthPosition = -1;
    private boolean mCyclic, mIndicator, mCurtain, mAtmospheric, mCurved, mSameWidth, mDebug;
    private String mMaxWidthText;
    private Typeface mTypeface;
    private float mDownY, mDragOffset;
    private boolean mDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // Only View reads attrs here, so wheel settings given in XML are ignored, whereas the
        // library reads its own styleable attributes; everything else comes from the defaults
        // below and the setters.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemTextSize = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        mItemSpace = (int) (12 * density);
        mIndicatorSize = Math.max(1, (int) density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int itemHeight() {
        return Math.max(1, mItemTextSize + mItemSpace);
    }

    /** Position reached by moving {@code steps} items from the selection; -1 when off the ends. */
    private int positionAt(int steps) {
        int n = mData.size();
        if (n == 0) return -1;
        int p = mSelected + steps;
        if (mCyclic) return ((p % n) + n) % n;
        return p < 0 || p >= n ? -1 : p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mItemTextSize);
        mPaint.setTypeface(mTypeface);
        float textWidth = 0;
        if (mMaxWidthText != null) {
            textWidth = mPaint.measureText(mMaxWidthText);
        } else if (mMaxWidthPosition >= 0 && mMaxWidthPosition < mData.size()) {
            textWidth = mPaint.measureText(String.valueOf(mData.get(mMaxWidthPosition)));
        } else {
            for (Object o : mData) textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(o)));
        }
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * mVisibleCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ih = itemHeight();
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        mPaint.setTextSize(mItemTextSize);
        mPaint.setTypeface(mTypeface);
        mPaint.setTextAlign(mAlign == ALIGN_LEFT ? Paint.Align.LEFT : mAlign == ALIGN_RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float x = mAlign == ALIGN_LEFT ? left : mAlign == ALIGN_RIGHT ? right : (left + right) / 2f;
        if (mCurtain) {
            mPaint.setColor(mCurtainColor);
            canvas.drawRect(left, centerY - ih / 2f, right, centerY + ih / 2f, mPaint);
        }
        int half = mVisibleCount / 2 + 2;
        for (int i = -half; i <= half; i++) {
            int p = positionAt(i);
            if (p < 0) continue;
            float y = centerY + i * ih + mDragOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (ih * (mVisibleCount / 2f + 0.5f)));
            if (distance >= 1f) continue;
            // Curved: items shrink towards the edges; atmospheric: they fade.
            mPaint.setTextSize(mCurved ? mItemTextSize * (1f - 0.3f * distance) : mItemTextSize);
            mPaint.setColor(Math.abs(y - centerY) < ih / 2f ? mSelectedItemTextColor : mItemTextColor);
            if (mAtmospheric) mPaint.setAlpha((int) (255 * (1f - distance)));
            float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(p)), x, baseline, mPaint);
        }
        if (mIndicator) {
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(left, centerY - ih / 2f, right, centerY - ih / 2f + mIndicatorSize, mPaint);
            canvas.drawRect(left, centerY + ih / 2f - mIndicatorSize, right, centerY + ih / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                if (mDragging) {
                    mDragOffset = event.getY() - mDownY;
                    if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrolled((int) mDragOffset);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps at once with no momentum or animation, unlike the library, which
                // flings the wheel with the release velocity and scrolls it smoothly to the
                // nearest item.
                int steps;
                if (mDragging) {
                    steps = Math.round(-mDragOffset / itemHeight());
                } else {
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    steps = Math.round((event.getY() - centerY) / itemHeight());
                    if (steps == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                mDragOffset = 0;
                if (mDragging && mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                mDragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) turn(steps);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the selection by steps (stopping at the ends unless cyclic) and tells the listeners. */
    private void turn(int steps) {
        int n = mData.size();
        int p = mCyclic ? positionAt(steps) : Math.max(0, Math.min(n - 1, mSelected + steps));
        if (p < 0 || p == mSelected) return;
        mSelected = p;
        invalidate();
        if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelSelected(p);
        if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(this, mData.get(p), p);
    }

    @Override
    public int getVisibleItemCount() {
        return mVisibleCount;
    }

    @Override
    public void setVisibleItemCount(int count) {
        // Any count from 1 up is kept, even counts included, unlike the library, which rejects
        // counts below 2 and adds one to an even count to make it odd.
        mVisibleCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    @Override
    public boolean isCyclic() {
        return mCyclic;
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public int getSelectedItemPosition() {
        return mSelected;
    }

    /** Moves the wheel to the position (kept within the data) without calling the listeners. */
    @Override
    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    @Override
    public int getCurrentItemPosition() {
        int p = positionAt(Math.round(-mDragOffset / itemHeight()));
        return p < 0 ? mSelected : p;
    }

    @Override
    public List getData() {
        return mData;
    }

    @Override
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void setSameWidth(boolean hasSameSize) {
        // Only stored: onMeasure never reads it, whereas the library then sizes the wheel by the
        // width of its first item.
        mSameWidth = hasSameSize;
    }

    @Override
    public boolean hasSameWidth() {
        return mSameWidth;
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    @Override
    public String getMaximumWidthText() {
        return mMaxWidthText;
    }

    @Override
    public void setMaximumWidthText(String text) {
        mMaxWidthText = text;
        requestLayout();
    }

    @Override
    public int getMaximumWidthTextPosition() {
        return mMaxWidthPosition;
    }

    @Override
    public void setMaximumWidthTextPosition(int position) {
        mMaxWidthPosition = position;
        requestLayout();
    }

    @Override
    public int getSelectedItemTextColor() {
        return mSelectedItemTextColor;
    }

    @Override
    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    @Override
    public int getItemTextColor() {
        return mItemTextColor;
    }

    @Override
    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    @Override
    public int getItemTextSize() {
        return mItemTextSize;
    }

    /** Size in pixels. */
    @Override
    public void setItemTextSize(int size) {
        mItemTextSize = size;
        requestLayout();
        invalidate();
    }

    @Override
    public int getItemSpace() {
        return mItemSpace;
    }

    @Override
    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
        invalidate();
    }

    @Override
    public void setIndicator(boolean hasIndicator) {
        mIndicator = hasIndicator;
        invalidate();
    }

    @Override
    public boolean hasIndicator() {
        return mIndicator;
    }

    @Override
    public int getIndicatorSize() {
        return mIndicatorSize;
    }

    @Override
    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        invalidate();
    }

    @Override
    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    @Override
    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    @Override
    public void setCurtain(boolean hasCurtain) {
        mCurtain = hasCurtain;
        invalidate();
    }

    @Override
    public boolean hasCurtain() {
        return mCurtain;
    }

    @Override
    public int getCurtainColor() {
        return mCurtainColor;
    }

    @Override
    public void setCurtainColor(int color) {
        mCurtainColor = color;
        invalidate();
    }

    @Override
    public void setAtmospheric(boolean hasAtmospheric) {
        mAtmospheric = hasAtmospheric;
        invalidate();
    }

    @Override
    public boolean hasAtmospheric() {
        return mAtmospheric;
    }

    @Override
    public boolean isCurved() {
        return mCurved;
    }

    @Override
    public void setCurved(boolean isCurved) {
        mCurved = isCurved;
        invalidate();
    }

    @Override
    public int getItemAlign() {
        return mAlign;
    }

    @Override
    public void setItemAlign(int align) {
        mAlign = align;
        invalidate();
    }

    @Override
    public Typeface getTypeface() {
        return mTypeface;
    }

    @Override
    public void setTypeface(Typeface tf) {
        mTypeface = tf;
        requestLayout();
        invalidate();
    }

    @Override
    public void setDebug(boolean isDebug) {
        mDebug = isDebug;
    }
}
