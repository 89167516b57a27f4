package com.branobex.travel.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "- n +" stepper. The buttons move the quantity by one inside [min, max] and report the new value
 * (programmatically = false); a tap past a limit reports onLimitReached instead. setQuantity only
 * shows the value the caller already holds in its model, so it reports nothing: a recycled row
 * then never writes into the item it showed before.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        void onLimitReached();
    }

    private final TextView minusView;
    private final TextView quantityText;
    private final TextView plusView;
    private int quantity;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener onQuantityChangeListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        minusView = addCell("-", size);
        quantityText = addCell("0", size);
        plusView = addCell("+", size);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
    }

    private TextView addCell(String text, int size) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinWidth(size);
        cell.setText(text);
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        return cell;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.onQuantityChangeListener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityText.setText(String.valueOf(quantity));
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    @Override
    public void onClick(View v) {
        int newQuantity = quantity + (v == plusView ? 1 : -1);
        if (newQuantity > maxQuantity || newQuantity < minQuantity) {
            if (onQuantityChangeListener != null) {
                onQuantityChangeListener.onLimitReached();
            }
            return;
        }
        setQuantity(newQuantity);
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(newQuantity, false);
        }
    }
}
