/*
 * Builds a themed Dialog from one of two inflated layouts, with chained setters for a title, a
 * message or custom view, and up to three buttons. The constructor hides every optional part, so
 * each element shows only once its setter runs, and the first button set also reveals the button
 * bar. The Dialog is created in the constructor, and build returns that same object without
 * showing it, so setters called after build still change it. The message setters hide the
 * custom-view frame, while setView hides the message label.
 */
package com.branobex.travel.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

public class MAlertDialogBuilder {
    /**
     * Selects the neutral_alert_dialog layout in getDialogView.
     */
    public static final int DIALOG_TYPE_NORMAL = 0;

    /**
     * Selects the block_alert_dialog layout in getDialogView.
     */
    public static final int DIALOG_TYPE_BLOCK = 1;

    protected TextView dialogTitle;

    protected View titleLine;

    protected ViewGroup dialogContentFrame;

    protected LinearLayout alertDialogBody;

    protected TextView contentTextView;

    protected ViewGroup dialogBtnLayout;

    protected TextView positiveBtn;

    protected TextView neutralBtn;

    protected TextView negativeBtn;

    protected Dialog dialog;

    /**
     * Uses DIALOG_TYPE_NORMAL, so the neutral layout.
     */
    public MAlertDialogBuilder(Context context, int theme) {
        this(context, theme, DIALOG_TYPE_NORMAL);
    }

    public MAlertDialogBuilder(Context imContext, int theme, int dialogType) {
        // Only DIALOG_TYPE_NORMAL and DIALOG_TYPE_BLOCK produce a layout. Any other value yields
        // null, and the first findViewById below throws NullPointerException.
        View layout = getDialogView(imContext, dialogType);
        this.dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        // The title, title line, message, button bar and all three buttons start hidden, and each
        // becomes visible only through its own setter.
        dialogTitle.setVisibility(View.GONE);
        this.titleLine = layout.findViewById(R.id.dialog_title_line);
        titleLine.setVisibility(View.GONE);
        this.dialogContentFrame = (ViewGroup) layout.findViewById(R.id.dialogContentFrame);
        this.alertDialogBody = (LinearLayout) layout.findViewById(R.id.concreteContentAreaLayout);
        this.contentTextView = (TextView) layout.findViewById(R.id.dialogMessageInfoLabel);
        this.contentTextView.setVisibility(View.GONE);
        this.dialogBtnLayout = (ViewGroup) layout.findViewById(R.id.dialog_btn_layout);
        this.dialogBtnLayout.setVisibility(View.GONE);
        this.positiveBtn = (TextView) layout.findViewById(R.id.positiveBtn);
        this.positiveBtn.setVisibility(View.GONE);
        this.neutralBtn = (TextView) layout.findViewById(R.id.neutralBtn);
        this.neutralBtn.setVisibility(View.GONE);
        this.negativeBtn = (TextView) layout.findViewById(R.id.negativeBtn);
        this.negativeBtn.setVisibility(View.GONE);

        this.dialog = new Dialog(imContext, theme);
        // The layout has its own title view, so the platform title bar is turned off;
        // requestWindowFeature must be called before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(layout);
    }

    private View getDialogView(Context imContext, int dialogType) {
        View dialogView = null;
        switch (dialogType) {
        case DIALOG_TYPE_NORMAL:
            dialogView = LayoutInflater.from(imContext).inflate(R.layout.neutral_alert_dialog, null);
            break;
        case DIALOG_TYPE_BLOCK:
            dialogView = LayoutInflater.from(imContext).inflate(R.layout.block_alert_dialog, null);
            break;
        }
        return dialogView;
    }

    /**
     * Adds v to the content frame, so repeated calls stack views. It hides the message label but
     * leaves the frame's visibility alone, so the view stays hidden if a message setter ran
     * earlier.
     */
    public MAlertDialogBuilder setView(View v) {
        dialogContentFrame.addView(v);
        contentTextView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows the message label with the text of string resource resId and hides the custom-view
     * frame.
     */
    public MAlertDialogBuilder setMessage(int resId) {
        contentTextView.setText(resId);
        contentTextView.setVisibility(View.VISIBLE);
        dialogContentFrame.setVisibility(View.GONE);
        return this;
    }
    
    /**
     * Switches the content area to the message label just as setMessage does, even when no text
     * has been set yet.
     */
    public MAlertDialogBuilder setMessageGravity(int gravity) {
        contentTextView.setGravity(gravity);
        contentTextView.setVisibility(View.VISIBLE);
        dialogContentFrame.setVisibility(View.GONE);
        return this;
    }

    public MAlertDialogBuilder setMessage(CharSequence text) {
        contentTextView.setText(text);
        contentTextView.setVisibility(View.VISIBLE);
        dialogContentFrame.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows the title; the line under it stays hidden unless showTitleLine is called.
     */
    public MAlertDialogBuilder setTitle(CharSequence title) {
        dialogTitle.setText(title);
        dialogTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MAlertDialogBuilder setTitle(int resId) {
        dialogTitle.setText(resId);
        dialogTitle.setVisibility(View.VISIBLE);
        return this;
    }
    
    /**
     * Not chainable; this call is the only way to make the title line appear.
     */
    public void showTitleLine(){
        titleLine.setVisibility(View.VISIBLE);
    }

    /**
     * A click calls listener with the dialog and 0 as the button index. It does not dismiss the
     * dialog, so the listener must do that if needed. A null listener fails only at click time,
     * with NullPointerException.
     */
    public MAlertDialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        positiveBtn.setText(text);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        // The first button of any kind reveals the shared button bar; later calls find it already
        // visible.
        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        positiveBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public MAlertDialogBuilder setPositiveButton(int resId, final DialogInterface.OnClickListener listener) {
        positiveBtn.setText(resId);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        positiveBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Works like the positive button, including the index 0, so a listener shared by several
     * buttons cannot tell them apart by that argument.
     */
    public MAlertDialogBuilder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        neutralBtn.setText(text);
        neutralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        neutralBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public MAlertDialogBuilder setNeutralButton(int resId, final DialogInterface.OnClickListener listener) {
        neutralBtn.setText(resId);
        neutralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        neutralBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also reports index 0, like the other two buttons.
     */
    public MAlertDialogBuilder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        negativeBtn.setText(text);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        negativeBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public MAlertDialogBuilder setNegativeButton(int resId, final DialogInterface.OnClickListener listener) {
        negativeBtn.setText(resId);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 0);
            }
        });

        if (dialogBtnLayout.getVisibility() != View.VISIBLE) {
            dialogBtnLayout.setVisibility(View.VISIBLE);
        }
        negativeBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Passed straight to the Dialog, where it decides whether the back key can cancel it.
     */
    public MAlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
    
    /**
     * The height is in pixels, as View.setMinimumHeight takes it, and applies to the body layout
     * around the content.
     */
    public MAlertDialogBuilder setMinHeight(int height){
        alertDialogBody.setMinimumHeight(height);
        return this;
    }

    /**
     * Returns the Dialog made in the constructor. Repeated calls return the same object, and
     * nothing is shown until the caller calls show.
     */
    public Dialog build() {
        return dialog;
    }

    /**
     * 确认按钮是否可点击
     *
     * @param enabled
     */
    public void setPositiveBtnEnabled(boolean enabled) {
        positiveBtn.setEnabled(enabled);
    }

    public boolean isPositiveBtnEnabled() {
        return positiveBtn.isEnabled();
    }

    /**
     * The enable and visibility methods return void, so they end a setter chain.
     */
    public void setNegativeBtnEnabled(boolean enabled) {
        negativeBtn.setEnabled(enabled);
    }

    /**
     * Takes a View visibility constant such as View.GONE. The button bar's visibility is left as
     * it is, so hiding the only visible button leaves the empty bar showing.
     */
    public void setNegativeBtnVisiable(int visiable) {
        negativeBtn.setVisibility(visiable);
    }

    public boolean isNegativeBtnEnabled() {
        return negativeBtn.isEnabled();
    }

    public void setNeutralBtnEnabled(boolean enabled) {
        neutralBtn.setEnabled(enabled);
    }

    public boolean isNeutralBtnEnabled() {
        return neutralBtn.isEnabled();
    }
    
    /**
     * The colour overloads take either a packed colour int or a ColorStateList for colours that
     * change with the button's state.
     */
    public MAlertDialogBuilder setPositiveBtnFontColor(int color) {
        positiveBtn.setTextColor(color);
        return this;
    }

    public MAlertDialogBuilder setPositiveBtnFontColor(ColorStateList color) {
        positiveBtn.setTextColor(color);
        return this;
    }
    
    public MAlertDialogBuilder setNeutralBtnFontColor(int color) {
        neutralBtn.setTextColor(color);
        return this;
    }

    public MAlertDialogBuilder setNeutralBtnFontColor(ColorStateList color) {
        neutralBtn.setTextColor(color);
        return this;
    }
    
    public MAlertDialogBuilder setNegativeBtnFontColor(int color) {
        negativeBtn.setTextColor(color);
        return this;
    }

    public MAlertDialogBuilder setNegativeBtnFontColor(ColorStateList color) {
        negativeBtn.setTextColor(color);
        return this;
    }
}
