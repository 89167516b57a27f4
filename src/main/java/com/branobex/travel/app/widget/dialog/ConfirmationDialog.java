/*
 * Lays out the title, the message, a thin line, then a button row of left button, vertical divider
 * and right button, with both buttons weighted to share the width. The constructor ends in
 * TwoButton mode. setType hides or shows the left button and the divider together, so in Simple
 * mode the right button fills the row. One shared onClick serves both buttons: it dismisses first,
 * then calls onConfirmationClick for the right button and onCanelClick for any other click.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

/**
 * Alert with an optional title, a message and one (Simple: confirm only) or two buttons (TwoButton:
 * cancel on the left, confirm on the right). Either button closes the dialog, then reports to the
 * listener.
 */
public class ConfirmationDialog extends Dialog implements View.OnClickListener {

    public enum ConfirmationType {
        Simple, TwoButton
    }

    public interface OnButtonClickListener {
        void onConfirmationClick();

        void onCanelClick();
    }

    private final TextView tvTitle, tvContent, btnLeft, btnRight;
    private final View divider;
    /**
     * May stay null; clicks then only close the dialog.
     */
    private OnButtonClickListener onButtonClickListener;

    public ConfirmationDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (270 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackgroundDrawable(bg);

        tvTitle = text(context, 18, context.getResources().getColor(R.color.black));
        tvTitle.setPadding(pad, pad, pad, 0);
        root.addView(tvTitle);
        tvContent = text(context, 15, context.getResources().getColor(R.color.dark_gray));
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent);
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.divie_line));
        // The line is one density unit thick, but at least 1 px, so it still shows on low-density
        // screens.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));

        LinearLayout buttons = new LinearLayout(context);
        btnLeft = text(context, 16, context.getResources().getColor(R.color.gray));
        // Default label, replaced by setLeftButtonText; the right button's default is replaced by
        // setRightButtonText.
        btnLeft.setText("取消");
        btnRight = text(context, 16, context.getResources().getColor(R.color.appColor));
        btnRight.setText("确定");
        divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.divie_line));
        int h = (int) (46 * d);
        // Width 0 with weight 1 on both buttons splits whatever width the divider leaves equally
        // between them.
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, h, 1));
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) d), h));
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, h, 1));
        root.addView(buttons);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        setContentView(root);
        // TwoButton stays in force until setType is called with another value.
        setType(ConfirmationType.TwoButton);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setType(ConfirmationType type) {
        boolean two = type == ConfirmationType.TwoButton;
        btnLeft.setVisibility(two ? View.VISIBLE : View.GONE);
        // GONE removes the views from layout, so the weighted right button takes the whole row.
        divider.setVisibility(two ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite its name, this sets the title's visibility and returns nothing.
     */
    public void isShowTitle(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        // Setting any title makes the title view visible again, even after isShowTitle(false).
        isShowTitle(true);
    }

    public void setContentText(String text) {
        tvContent.setText(text);
    }

    /**
     * color is a packed ARGB int, not a resource id, and it stays in effect for later
     * setContentText calls.
     */
    public void setContentText(int color, String text) {
        tvContent.setTextColor(color);
        tvContent.setText(text);
    }

    public void setLeftButtonText(String text) {
        btnLeft.setText(text);
    }

    public void setRightButtonText(String text) {
        btnRight.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the dialog closes even with no listener, and a
        // listener that opens another dialog does so after this one is gone.
        dismiss();
        if (onButtonClickListener == null) {
            return;
        }
        // Only the right button counts as confirm; the left button is the only other view with
        // this listener.
        if (v == btnRight) {
            onButtonClickListener.onConfirmationClick();
        } else {
            onButtonClickListener.onCanelClick();
        }
    }
}
