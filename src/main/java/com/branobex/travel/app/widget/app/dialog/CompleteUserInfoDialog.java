/*
 * Shows a confirm-or-cancel prompt about completing user info, with animated entry and exit, and
 * lets the user opt out of future prompts through a checkbox. isCancel records which path closed
 * the dialog. Every close goes through the overridden dismiss, which plays the exit animation and
 * only calls Dialog.dismiss when it ends. The dismiss listener then reports cancel or confirm to
 * the OnButtonClickListener.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.branobex.travel.app.R;
import com.branobex.travel.app.effects.BaseEffect;
import com.branobex.travel.app.effects.Effects;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.util.SystemUtils;

public class CompleteUserInfoDialog extends Dialog {

    private LinearLayout ll_main, ll_dialog_main;
    private Button cancel, confirmation;
    private CheckBox checkbox;
    private TextView tv_title;

    /**
     * Applied as an absolute value unless it is -1, which leaves the effect's own duration.
     */
    private int mDuration = 400;
    /**
     * Starts true, so any close that does not go through the confirm button is reported as a
     * cancel.
     */
    private boolean isCancel;
    
    private OnButtonClickListener listener;
    private Effects effects;

    private Context context;

    public CompleteUserInfoDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_complete_userinfo);
        initLayout();
        // Runs after initLayout so that the override below finds ll_main and replaces its tap
        // handler.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // Height is 80% of the second value from SystemUtils.getResolution(); for example, 1920
        // gives 1536.
        attrs.height = (int) (SystemUtils.getResolution()[1]*0.8);
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attrs);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    public void setEffectstype(Effects effects) {
        this.effects = effects;
    }

    /**
     * Ignores null or empty titles, keeping the layout's own text.
     */
    public void setTitle(String title){
        if (!TextUtils.isEmpty(title) && tv_title != null){
            tv_title.setText(title);
        }
    }

    private void initLayout() {
        isCancel = true;
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_dialog_main = (LinearLayout) findViewById(R.id.ll_dialog_main);
        cancel = (Button) findViewById(R.id.cancel);
        confirmation = (Button) findViewById(R.id.confirmation);
        checkbox = (CheckBox) findViewById(R.id.checkbox);

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_dialog_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });

        confirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = false;
                dismiss();
            }
        });

        // Only checking stores false under "IsHintCompleteUserInfo"; unchecking writes nothing
        // back.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharePrefs.set(getContext(), "IsHintCompleteUserInfo", false);
                }
            }
        });

        // Fires only after the exit animation calls Dialog.dismiss, so the callback comes after
        // the dialog has visually closed.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isCancel) {
                    if (listener != null){
                        listener.onCanelClick();
                    }
                }else{
                    if (listener != null){
                        listener.onConfirmationClick();
                    }
                }
            }
        });

        // Falls back to scaleIn when no effect was set, matching dismiss, so entry and exit use
        // the same effect.
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (effects == null){
                    effects = Effects.scaleIn;
                }
                startInAnim(effects);
            }
        });
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (ll_main != null) {
            ll_main.setOnClickListener(cancel ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel = true;
                    dismiss();
                }
            } : null);
        }
    }

    private void startInAnim(Effects type) {
        BaseEffect animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.in(ll_main);
    }

    private void startOutAnim(Effects type) {
        BaseEffect animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.out(ll_main);
        // Dialog.dismiss is deferred to the end of the exit animation; without this listener the
        // dialog would never actually close.
        animator.mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                CompleteUserInfoDialog.super.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (effects == null){
            effects = Effects.scaleIn;
        }
        startOutAnim(effects);
    }

    public interface OnButtonClickListener{

        /**
         * Called for every close not made through the confirm button.
         */
        void onCanelClick();

        void onConfirmationClick();
    }
}
