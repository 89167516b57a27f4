/*
 * Builds a translucent black rounded box with three centred white TextViews: a symbol line hidden
 * until setType is called, the title, and a content line hidden until non-empty content is set.
 * show posts dismissTask on the root view to run after SHOW_TIME. A tap on the box or outside it
 * closes the dialog earlier.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

/**
 * Toast-like dialog: a dark box with a success or error mark, a title and an optional content
 * line. It closes itself after a short time or on a tap; dismiss listeners run then.
 */
public class ToastDialog extends Dialog {
    /**
     * Milliseconds before the dialog closes itself, counted from the latest show call.
     */
    private static final long SHOW_TIME = 2000;

    public enum ToastType {
        Success, Error
    }

    private final LinearLayout root;
    private final TextView tvIcon, tvTitle, tvContent;
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // If a tap already closed the dialog, the delayed task does nothing.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ToastDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (18 * d);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (140 * d));
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha gives black at about 80% opacity.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        root.setBackgroundDrawable(bg);
        tvIcon = text(context, 30);
        tvIcon.setVisibility(View.GONE);
        root.addView(tvIcon);
        tvTitle = text(context, 16);
        root.addView(tvTitle);
        tvContent = text(context, 13);
        tvContent.setPadding(0, (int) (6 * d), 0, 0);
        tvContent.setVisibility(View.GONE);
        root.addView(tvContent);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // A tap outside closes the dialog as well as a tap on the box.
        setCanceledOnTouchOutside(true);
    }

    private static TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setType(ToastType type) {
        tvIcon.setVisibility(View.VISIBLE);
        // The mark is a text glyph at 30 sp, a check for Success and a cross for Error.
        tvIcon.setText(type == ToastType.Success ? "\u2713" : "\u2715");
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setContentText(String content) {
        tvContent.setText(content);
        // TextUtils.isEmpty is true for both null and "", so either one hides the content line.
        isShowContent(!TextUtils.isEmpty(content));
    }

    public void isShowContent(boolean show) {
        tvContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        // Removing the pending task first means a second show restarts the timer instead of
        // queuing two dismissals.
        root.removeCallbacks(dismissTask);
        root.postDelayed(dismissTask, SHOW_TIME);
    }
}
