/*
 * Builds a horizontal row of two TextViews over a shared background: a fixed-width hint label on
 * the left and a value label on the right. XML attributes set the hint, the value and their
 * colours once, during construction. After that, only setText changes what the row shows.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

public class OrderItemView extends LinearLayout{
    private String hint;
    private String text;
    private int hintColor = Color.BLACK;
    private int hintSize = 14;
    private int textColor = 0xFF3399FF;
    private int textSize = 14;
    private Context context;
    private TextView tv_hint;
    private TextView tv_text;

    public OrderItemView(Context context) {
       this(context,null);
    }

    public OrderItemView(Context context,AttributeSet attrs) {
       this(context,attrs,0);
    }

    public OrderItemView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Indexes 0 to 3 are positions within the R.styleable.OrderItemView array, so the order of
     * that declaration decides which attribute each read gets. Without attributes, the field
     * defaults stay.
     */
    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.view_bg);
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.OrderItemView);
            hint = typedArray.getString(0);
            hintColor = typedArray.getColor(1,hintColor);
            text = typedArray.getString(2);
            textColor = typedArray.getColor(3,getResources().getColor(R.color.blue));
            typedArray.recycle();
        }
        tv_hint = new TextView(context);
        // The hint column is 80 dp wide whatever its text, so the values of stacked rows line up.
        tv_hint.setLayoutParams(new LinearLayoutCompat.LayoutParams(dip2px(80),LayoutParams.MATCH_PARENT));
        tv_hint.setText(hint);
        tv_hint.setTextColor(hintColor);
        tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP,hintSize);
        tv_hint.setGravity(Gravity.CENTER_VERTICAL);
        addView(tv_hint);

        tv_text = new TextView(context);
        tv_text.setText(text);
        tv_text.setTextColor(textColor);
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        tv_text.setGravity(Gravity.CENTER_VERTICAL);
        // 20 dp of left padding separates the value from the hint column.
        tv_text.setPadding(dip2px(20),0,0,0);
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        tv_text.setLayoutParams(lp);
        addView(tv_text);
    }
    /**
     * Changes only what tv_text shows; the text field keeps the attribute value.
     */
    public void setText(String text){
        tv_text.setText(text);
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 80 dp gives 120 + 0.5 = 120.5, cast to 120.
     */
    public int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dip * density) + 0.5f);
    }

}
