/*
 * Shows a bottom-anchored, full-width dialog with three share targets. The constructor inflates
 * the layout and routes taps on all three views to this dialog's onClick. onClick reports the
 * matching share code to the listener, if one is set, and then dismisses.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Share;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Codes passed to onShare: tv_share_wechat sends 0, tv_share_wechat_friend sends 1 and
     * tv_share_qq sends 2.
     */
    public static final int Share_Wechat = 0;
    public static final int Share_WechatTimeLine = 1;
    public static final int Share_QQ = 2;
    @Bind(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @Bind(R.id.tv_share_qq)
    TextView tvShareQq;
    @Bind(R.id.tv_share_wechat_friend)
    TextView tvShareWechatFriend;
    private Context context;
    private OnShareClickListener onShareClickListener;
    private Share share;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        // setContentView must run before initLayout, whose bind looks the views up in the content
        // view.
        setContentView(R.layout.dialog_share);
        initLayout();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same window setup as the payment dialog: bottom gravity, full width, height wrapping the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        ButterKnife.bind(this);
        tvShareWechat.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareWechatFriend.setOnClickListener(this);
    }

    public void setData(Share result) {
        this.share = result;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored, but the dialog still dismisses below.
        if (onShareClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_share_qq:
                    onShareClickListener.onShare(Share_QQ);
                    break;
                case R.id.tv_share_wechat:
                    onShareClickListener.onShare(Share_Wechat);
                    break;
                case R.id.tv_share_wechat_friend:
                    onShareClickListener.onShare(Share_WechatTimeLine);
                    break;
            }
        }
        // Runs after every tap on any of the three views, whatever the listener does.
        dismiss();
    }

    public interface OnShareClickListener {
        void onShare(int shareType);
    }
}
