/*
 * Shows a horizontal counter made in code from a minus button, a text field with the count and a
 * plus button. The click handlers change the stored number, update the text and then notify the
 * registered listener. The count never goes below zero through the minus button and has no upper
 * limit. setNumber changes the value directly without notifying the listener.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

/**
 * 数字加减
 */

public class NumberSelectedView extends LinearLayout {
    private Context context;
    private TextView tv_content;
    private ImageView iv_add, iv_sub;
    private int number = 0;
    private OnNumberChangeListener onNumberChangeListener;

    public NumberSelectedView(Context context) {
        this(context, null);
    }

    public NumberSelectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // All sizes are converted from dp with dip2px, so the row keeps the same physical size
        // across screen densities.
        int dip_5 = dip2px(5);
        iv_sub = new ImageView(context);
        iv_sub.setImageResource(R.drawable.icon_sub);
        iv_sub.setBackgroundColor(getResources().getColor(R.color.drak_blue));
        iv_sub.setPadding(dip_5, dip_5, dip_5, dip_5);
        // Each button is 25dp wide and 30dp high, matching the 30dp height of the count text
        // between them.
        iv_sub.setLayoutParams(new LayoutParams(dip2px(25), dip2px(30)));
        addView(iv_sub);

        tv_content = new TextView(context);
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setText("" + number);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_content.setTextColor(getResources().getColor(R.color.drak_blue));
        tv_content.setLayoutParams(new LayoutParams(dip2px(40), dip2px(30)));
        tv_content.setBackgroundColor(getResources().getColor(R.color.white_gray));
        addView(tv_content);

        iv_add = new ImageView(context);
        iv_add.setImageResource(R.drawable.icon_add);
        iv_add.setBackgroundColor(getResources().getColor(R.color.drak_blue));
        iv_add.setPadding(dip_5, dip_5, dip_5, dip_5);
        iv_add.setLayoutParams(new LayoutParams(dip2px(25), dip2px(30)));
        addView(iv_add);

        iv_sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement then clamp: at 0 a click gives -1, which is reset to 0, and the
                // listener is still called with 0.
                number--;
                if (number < 0) number = 0;
                tv_content.setText(number + "");
                if (onNumberChangeListener != null)
                    onNumberChangeListener.onChange(NumberSelectedView.this, number);

            }
        });
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked; each click adds one and reports the new value.
                number++;
                tv_content.setText(number + "");
                if (onNumberChangeListener != null)
                    onNumberChangeListener.onChange(NumberSelectedView.this, number);
            }
        });
    }

    public int getNumber() {
        return number;
    }

    /**
     * Accepts any value, including negatives, and does not call the listener, so only button
     * clicks notify.
     */
    public void setNumber(int number) {
        this.number = number;
        tv_content.setText(number + "");
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public int dip2px(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 5dp gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dipValue * scale + 0.5f);
    }

    public interface OnNumberChangeListener {
        void onChange(NumberSelectedView view, int number);
    }
}
