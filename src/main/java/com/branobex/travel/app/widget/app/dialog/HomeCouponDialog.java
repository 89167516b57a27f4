/*
 * Pops up a centered dialog listing the coupons from a HomeCoupon. It can recolor the background,
 * show a header image and link to the coupon activity. ButterKnife fills the bound fields in
 * initLayout, right after setContentView, and setData then fills those views. The dialog cannot be
 * dismissed by an outside tap, only by the close button or the detail button.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.youhui.YouhuiActivity;
import com.branobex.travel.app.bean.HomeCoupon;
import com.branobex.travel.app.bean.Youhui;
import com.branobex.travel.app.holder.HomeCouponHolder;

public class HomeCouponDialog extends Dialog {

    private Context context;
    /**
     * Kept from setData; the image branch reads couponImg from this field.
     */
    private HomeCoupon mCoupon;

    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.btn_detail)
    Button btnDetail;
    @Bind(R.id.btn_close)
    ImageButton btnClose;
    @Bind(R.id.iv_head_image)
    ImageView ivHeadImage;
    @Bind(R.id.ll_bg)
    LinearLayout llBg;

    public HomeCouponDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_home_coupon);
        initLayout();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attrs);
    }

    /**
     * couponList must be non-null, and each call appends rows to llCoupon. couponColor must be a
     * format Color.parseColor accepts, or it throws. The ll_bg background must be a
     * GradientDrawable for the cast to succeed.
     */
    public void setData(HomeCoupon coupon) {
        mCoupon = coupon;
        for (Youhui datum :coupon.couponList) {
            HomeCouponHolder holder = new HomeCouponHolder(getContext(),llCoupon);
            holder.setData(datum);
            llCoupon.addView(holder.getRootView());
        }
        if(!TextUtils.isEmpty(coupon.couponColor)){
            GradientDrawable drawable = (GradientDrawable) llBg.getBackground();
            drawable.setColor(Color.parseColor(coupon.couponColor));
        }
        if(!TextUtils.isEmpty(mCoupon.couponImg)){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivHeadImage.getLayoutParams();
            // Image width is the screen width less 40dp. The height follows a 30:13 ratio so the
            // banner keeps its shape across screens.
            lp.width = ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(40);
            // Float division keeps the fraction. For example, width 1000 gives 1000/30×13 = 433.3,
            // rounded to 433.
            lp.height = (int) (lp.width/30f*13+0.5f);
            ivHeadImage.setLayoutParams(lp);
            // fit() sizes the load to the view's measured bounds, and centerCrop fills them,
            // trimming any overflow.
            Picasso.with(context).load(Uri.parse(mCoupon.couponImg)).fit().centerCrop().into(ivHeadImage);
        }
    }

    private void initLayout() {
        // Fills the @Bind fields through HomeCouponDialog$$ViewBinder. It must follow
        // setContentView, and it must precede the listeners below and setData.
        ButterKnife.bind(this);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts YouhuiActivity from the dialog's context, then closes the dialog.
                getContext().startActivity(new Intent(getContext(), YouhuiActivity.class));
                dismiss();
            }
        });
    }
}
