/*
 * Builds the whole dialog in code: a white, rounded, vertical box holding a title TextView, a 40
 * dp CircleProgressBar and a content TextView, all sized from the display density. create
 * constructs the dialog and fills both texts, but the caller still has to call show. setTitle is
 * overridden so that the usual Dialog title call writes into the custom title view.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.CircleProgressBar;

/**
 * Waiting dialog shown while an order is being placed: a title, a spinner and a line saying what
 * is being done. The back key closes it (dismiss listeners run), a tap outside does not.
 */
public class OrderLoadingDialog extends Dialog {
    private final TextView tvTitle, tvContent;

    public OrderLoadingDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        // Density converts dp to pixels; at density 2, pad becomes 40 px and the minimum width 480
        // px.
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (240 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackgroundDrawable(bg);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        root.addView(tvTitle);
        CircleProgressBar progress = new CircleProgressBar(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d));
        // The spinner gets pad above and below, which separates it from both texts.
        lp.setMargins(0, pad, 0, pad);
        root.addView(progress, lp);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(context.getResources().getColor(R.color.dark_gray));
        root.addView(tvContent);
        setContentView(root);
        // Only taps outside the box are ignored; cancelling by key is left enabled.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the dialog without showing it.
     */
    public static OrderLoadingDialog create(Context context, String title, String content) {
        OrderLoadingDialog dialog = new OrderLoadingDialog(context);
        dialog.setTitle(title);
        dialog.setContentText(content);
        return dialog;
    }

    @Override
    public void setTitle(CharSequence title) {
        // super is not called, so the title appears only in the custom TextView.
        tvTitle.setText(title);
    }

    public void setContentText(String content) {
        tvContent.setText(content);
    }
}
