/*
 * Shows a full-screen update prompt for a Version that the user cannot cancel. The constructor
 * inflates the layout and wires the buttons in initLayout; setData then fills the texts and picks
 * one or two buttons from the force flag. Showing plays an entry animation on the main panel, and
 * every dismiss plays the exit animation and closes the window only when it ends. The update
 * button starts DownLoadService with the download url and name, and a forced update also exits the
 * app, so the context must be a BaseActivity.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.Version;
import com.branobex.travel.app.effects.BaseEffect;
import com.branobex.travel.app.effects.Effects;
import com.branobex.travel.app.service.DownLoadService;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.dialog.ToastDialog;

public class VersionDialog extends Dialog {
    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.btn_canel)
    Button btnCanel;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    private Effects effects;
    private Version version;
    private int mDuration = 400;
    private Context context;

    public VersionDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.setContentView(R.layout.dialog_version);
        initLayout();

        // Neither a touch outside nor the back key closes the dialog, so only the buttons can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to the whole screen, so the visible panel is llMain, which the
        // effects animate.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout(){
        // Binding has to come first, because the button fields are null until ButterKnife fills
        // them.
        ButterKnife.bind(this);

        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is overridden below, so cancel plays the exit animation before the
                // window closes.
                dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // version is null until setData is called, and an empty url counts as a failure,
                // which is reported through the activity's error toast.
                if (version != null && !StringUtils.isEmpty(version.getDownloadUrl())){
                    Intent intent = new Intent(context, DownLoadService.class);
                    intent.putExtra("url", version.getDownloadUrl());
                    intent.putExtra("name", version.getName());
                    context.startService(intent);
                    Toast.makeText(context, "开始下载...", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    ((BaseActivity) context).showToastDialog("下载失败", "下载地址出错", ToastDialog.ToastType.Error);
                }

                // This check runs after either branch, so a forced update exits the app whether or
                // not the download was started.
                if (version != null && version.getIsForce().equals("1")){
                    ((BaseActivity)context).exitApp();
                }
            }
        });

        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // When no effect has been chosen, scaleIn is used for both showing and dismissing.
                if (effects == null) {
                    effects = Effects.scaleIn;
                }
                startInAnim(effects);
            }
        });
    }

    /**
     * Must get a non-null Version after construction. An isForce of "0" shows both buttons with
     * left and right backgrounds; any other value hides cancel and gives update a full-width
     * bottom background.
     */
    public void setData(Version data){
        this.version = data;
        tvVersionCode.setText(String.format("版本号: %s", data.getName()));
        tvDetail.setText(data.getRemark());
        if (data.getIsForce().equals("0")){
            btnCanel.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.VISIBLE);
            btnCanel.setBackgroundResource(R.drawable.dialog_btn_bg_left);
            btnUpdate.setBackgroundResource(R.drawable.dialog_btn_bg_right);
        } else {
            btnCanel.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            btnUpdate.setBackgroundResource(R.drawable.dialog_version_bottom_bg);
        }
    }

    private void startInAnim(Effects type) {
        BaseEffect animator = type.getAnimator();
        // A duration of -1 keeps the effect's own duration; any other value is used as its
        // absolute value, so -300 and 300 give the same length.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.in(llMain);
    }

    private void startOutAnim(Effects type) {
        BaseEffect animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.out(llMain);
        // The real Dialog.dismiss runs only when the exit animation ends, so the window stays open
        // while it plays.
        animator.mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Calling the superclass dismiss directly avoids re-entering the overridden
                // dismiss and starting another exit animation.
                VersionDialog.super.dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        if (effects == null) {
            effects = Effects.scaleIn;
        }
        startOutAnim(effects);
    }

}
